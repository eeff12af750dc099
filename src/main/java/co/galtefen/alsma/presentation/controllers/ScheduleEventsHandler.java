/*
 * Drives a schedule screen that lists months grouped by year. When the view attaches, it binds the
 * years adapter to the list layout manager and installs the toolbar into the manager's toolbar
 * view. It then jumps to the current year and, on the first launch only, shows a welcome dialog.
 * Both setters must run before onViewAttach, since attach and scrollToToday dereference the
 * adapter and the layout manager. Clicking a month or the add-event icon opens a new fragment
 * through the router, while the welcome dialog's positive button routes an action instead.
 */
package co.galtefen.alsma.presentation.controllers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment;
import co.galtefen.alsma.presentation.fragment.schedule.MonthFragment_;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleFragment;
import co.galtefen.alsma.presentation.fragment.schedule.ScheduleFragment_;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.MenuToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.Calendar;
import java.util.List;

public class ScheduleEventsHandler extends EventsHandler implements YearsAdapter.OnMonthClickListener {
    /**
     * Preferences key whose stored flag defaults to true, so the welcome dialog appears until the
     * flag has been written as false.
     */
    private static final String KEY_FIRST_OPEN = "FIRST_OPEN";
    private YearsAdapter mYearsAdapter;
    private ListLayoutManager listLayoutManager;

    public ScheduleEventsHandler(IViewType viewType, Parameters parameters) {
        super(viewType, parameters);
    }

    /**
     * Must be called before onViewAttach, which hands this adapter to the layout manager and scans
     * its items.
     */
    public void setYearsAdapter(YearsAdapter yearsAdapter) {
        mYearsAdapter = yearsAdapter;
    }

    @Override
    public void setListLayoutManager(ListLayoutManager listLayoutManager) {
        this.listLayoutManager = listLayoutManager;
    }

    /**
     * Set in onViewAttach; showWelcomeDialog depends on it, so the dialog can only be shown after
     * attach.
     */
    private IStringResources mStringResources;
    @Override
    public void setToolbarHandler(ToolbarHandler toolbarHandler) {
        super.setToolbarHandler(toolbarHandler);
        // The toolbar model is built once here, so the add-event icon's color and click listener
        // reflect the login state at this moment and do not follow later changes.
        toolbarHandler.setToolbarModel(provideToolbarModel());
    }

    @Override
    public void onViewAttach() {
        super.onViewAttach();

        mStringResources = App.getApplication(getContext()).getStringResources();
        listLayoutManager.setAdapter(mYearsAdapter);

        // The toolbar holder is taken from the list layout manager's view, so the layout manager
        // must already be set.
        getToolbarHandler().installToolbarHolder(listLayoutManager.getToolbarView());
        getToolbarHandler().updateToolbar(null);

        // Jumps without animation so the list opens positioned at the current year.
        scrollToToday(false);

        boolean firstOpen = Preferences.getBoolean(KEY_FIRST_OPEN, true);
        if (firstOpen) {
            // The flag is cleared before the dialog is shown, so the dialog appears once whether
            // the user confirms, stays or leaves.
            Preferences.saveBoolean(KEY_FIRST_OPEN, false);
            showWelcomeDialog();
        }
    }

    @Override
    public void onViewDetach() {
        super.onViewDetach();
        // Releases the toolbar holder installed in onViewAttach.
        getToolbarHandler().installToolbarHolder(null);
    }

    private void showWelcomeDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(mStringResources.getString(SR.schedule_welcome_text))
                .setPositiveButton(
                        mStringResources.getString(SR.schedule_welcome_goto_btn_text),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // The positive button routes an activity named events; the negative
                            // button only closes the dialog.
                            getRouter().handleAction(null, new AlsmaActivity("events", null));
                        })
                .setNegativeButton(
                        mStringResources.getString(SR.schedule_welcome_stay_btn_text),
                        (dialog, which) -> dialog.dismiss()).show();
    }


    /**
     * Puts the clicked month into the arguments under the key month, then shows it in a new
     * generated MonthFragment_ instance through the router.
     */
    @Override
    public void onMonthClick(Month month) {
        Bundle args = new Bundle();
        args.putParcelable("month", month);
        MonthFragment monthFragment = new MonthFragment_();
        monthFragment.setArguments(args);
        getRouter().showScreen(monthFragment);
    }


    private IToolbarModel provideToolbarModel() {
        MenuToolbarView menuToolbarView = new MenuToolbarView();

        TextToolbarView todayView = new TextToolbarView();
        todayView.setText(SR.today_text);
        todayView.setOnClickListener(view -> onTodayClick());

        ImageToolbarView addEventIv = new ImageToolbarView();
        addEventIv.setImage(R.drawable.ic_add_16_0);
        // Logged-out users get the icon in the disabled color with no click listener, so tapping
        // it does nothing.
        if (getAuthWatcher().isLoggedIn()) {
            addEventIv.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_color));
            addEventIv.setOnClickListener(view -> onAddEventClick());
        } else {
            addEventIv.setOverlayColor(ResourcesUtils.getColorCompat(getContext(), R.color.toolbar_content_disabled_color));
        }

        menuToolbarView.addMenuItem(todayView);
        menuToolbarView.addMenuItem(addEventIv);

        CustomToolbarModel customToolbarModel = new CustomToolbarModel();
        customToolbarModel.setRightToolbarView(menuToolbarView);

        return customToolbarModel;
    }


    private void onAddEventClick() {
        addSchedule();
    }



    private void onTodayClick() {
        scrollToToday(true);
    }


    /**
     * Linear scan of the adapter items for the first Month of the current calendar year whose id
     * is 0, skipping any non-Month rows; if nothing matches, the list does not move. For example,
     * items [header, Month(current year, id 0)] scroll to index 1.
     */
    public void scrollToToday(boolean animated) {
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        List<? extends Base> items = mYearsAdapter.getItems();
        Base base;
        for (int i = 0; i < items.size(); i++) {
            base = items.get(i);
            if (base instanceof Month) {
                if (((Month) base).year == year && base.id == 0) {
                    listLayoutManager.scrollTo(i, animated);
                    return;
                }
            }
        }
    }


    /**
     * Opens a new ScheduleFragment_ with need_show_toolbar_after_destroy set to true in its
     * arguments.
     */
    private void addSchedule() {
        Bundle args = new Bundle();
        args.putBoolean("need_show_toolbar_after_destroy", true);
        ScheduleFragment scheduleFragment = new ScheduleFragment_();
        scheduleFragment.setArguments(args);
        getRouter().showScreen(scheduleFragment);
    }

}
