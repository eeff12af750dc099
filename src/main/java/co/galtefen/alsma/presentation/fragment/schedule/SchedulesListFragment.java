/*
 * Shows one month's schedules as an agenda list with a date header before each day, and opens a
 * tapped schedule in a child container. Once views are bound, onViewCreated builds the adapter
 * with a click router and calls callGetSchedules. callGetSchedules loads the month's range off the
 * main thread and swaps the adapter items on the main thread. The detail screen's callback either
 * drops the returned schedule from the list or redraws it. performBackClick pops that child stack
 * before handing back navigation to the parent; menu and style requests go to the parent as well.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.MonthAgendaAdapter;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.utils.Utils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@EFragment(R.layout.schedules_list_fragment_layout)
public class SchedulesListFragment extends SupportFragment implements IExplorableContainer, IExplorableRouter {

    /**
     * Supplied as the fragment argument "data"; its year and id set the date range in
     * callGetSchedules and the month used in the per-day header check.
     */
    @FragmentArg("data")
    Month mMonth;

    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;

    /**
     * Created in onViewCreated and fed a mixed list of Title headers and AlsmSchedule rows, so
     * positions from indexOf count headers too.
     */
    MonthAgendaAdapter mAdapter;

    @Override
    public IExplorableRouter getExplorableRouter() {
        return this;
    }

    @Override
    public IExplorableRouter getParentExplorableRouter() {
        // Looked up on every call, so menu and toolbar style always match whatever the host router
        // currently returns.
        return getRouter().getExplorableRouter();
    }

    @Override
    public IExplorableContainerData getExplorableContainerData() {
        return null;
    }

    @Override
    public List<IExplorableContainer> getNestedChildren() {
        return null;
    }

    @Override
    public MenuStyle getMenuStyle() {
        return getParentExplorableRouter().getMenuStyle();
    }

    @Override
    public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
        return getParentExplorableRouter().getToolbarStyle();
    }

    @AfterViews
    void onViewCreated(){

        // Starts from an empty RealmList, so the list stays blank until callGetSchedules delivers
        // the month's items.
        mAdapter = new MonthAgendaAdapter(getContext(), new RealmList(),  new IRouter() {
            @Override
            public void onData(Object data) {
                // Only data whose class matches AlsmSchedule opens a detail screen; any other
                // clicked data is ignored.
                if(Utils.isSameClass(data, AlsmSchedule.class)){

                    Bundle b = new Bundle();
                    // The cast requires AlsmSchedule to be Parcelable; the detail fragment reads
                    // it under the key "schedule".
                    b.putParcelable("schedule", (Parcelable)data);

                    // Added to the back stack in the child container, so performBackClick can pop
                    // the detail screen later.
                    showFragment(ScheduleFragment_.class, b, true, R.id.scheduleFragmentLayout1, new IRouter() {
                        @Override
                        public void onData(Object data) {

                            // When the detail screen sends back an AlsmSchedule, that row is
                            // removed at its index in the mixed list; any other reply, including
                            // null, redraws the whole list.
                            if(data != null && data instanceof AlsmSchedule){
                                int position = mAdapter.getItems().indexOf(data);
                                mAdapter.remove(position, true);
                            }else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // needBack is false, so this only forwards "hide_toolbar" to the support
                    // router and triggers no back navigation.
                    SchedulesListFragment.this.onData("hide_toolbar", false);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // Runs after setAdapter because the response handler writes straight into mAdapter.
        callGetSchedules();
    }

    @Override
    public void performBackClick() {
        // A true result means a child entry such as the detail screen was popped. Passing needBack
        // true then also asks the host's explorable router to go back.
        if (getChildFragmentManager().popBackStackImmediate()) {
            onData("hide_toolbar", true);
        } else {
            getParentExplorableRouter().performBackClick();
        }
    }

    @Override
    public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {
        getParentExplorableRouter().showMainMenu(anchor, extraItems);
    }

    /**
     * The navigation requests from here down are accepted but do nothing in this fragment; only
     * menu, back and style calls are passed to the parent.
     */
    @Override
    public void showEditModeScreen(View anchor) {

    }

    @Override
    public void showScreen(IClickable clickable) {

    }

    @Override
    public void showScreen(String viewId, Parameters parameters) {

    }

    @Override
    public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {

    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters) {

    }

    @Override
    public void showScreen(IViewType viewType, Parameters parameters, SingleSubscriber<Boolean> changesCallback) {

    }

    @Override
    public void connectChildren(INestedChild nestedBinder) {

    }

    @Override
    public void showScreen(Fragment view) {

    }

    @Override
    public void showAppModeManageScreen() {

    }

    @Override
    public void handleAction(Object itemData, AlsmaActivity activity) {

    }

    @Override
    public void showChatGroupScreen(AlsmChatGroup itemData) {

    }

    @Override
    public void showChatGroupScreen(String chatId) {

    }

    @Override
    public void showScreen(IMediaContainer mediaItem) {

    }

    @Override
    public void showScreen(List<IMediaContainer> mediaItems, IMediaContainer currentItem) {

    }

    @Override
    public int getStackPosition(Fragment view) throws IllegalArgumentException {
        // Reports position 0 for any view and never claims to be the root.
        return 0;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    @Override
    public void requestToolbarUpdate(ToolbarHandler handler) {

    }

    void callGetSchedules(){

        // Index 0 is taken as the month's start and index 1 as its end, in milliseconds, and both
        // bound the schedule request.
        long[] minMaxDate = DateTimeUtils.getStartAndEndMonthMS(mMonth.getYear(), mMonth.id);

        // Both the success and the error callback cancel this progress indicator.
        showProgress();

        // The request runs on a new thread, and results are observed on the main thread because
        // they update the adapter.
        addSubscription(AlsmSDK.getInstance().getApi().getSchedules(minMaxDate[0], minMaxDate[1])
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ScheduleResponse>() {
                            @Override
                            public void call(ScheduleResponse response) {

                                // Builds a flat list in which a Title comes before the first
                                // schedule of each new start day. For example, schedules starting
                                // on days 3, 3 and 5 give Title, schedule, schedule, Title,
                                // schedule. Only the previous day is compared, so a day that comes
                                // back again after a different day gets a second header.
                                List<Object> items = new ArrayList<>();
                                // -1 matches no real day, so the first schedule always counts as a
                                // different day.
                                int currentMonthDay = -1;
                                int selectedDay = DateTimeUtils.currentDayOfMonth();
                                for (AlsmSchedule schedule : response.getSchedules()) {
                                    Calendar fromCal = schedule.getFromCalendar();
                                    Calendar toCal = schedule.getFromCalendar();

                                    int flags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;

                                    int monthDay = fromCal.get(Calendar.DATE);

                                    boolean differentDay = currentMonthDay != monthDay;
                                    // A header is added only when the start day changes and
                                    // isSameDay, checked against the month and the last day that
                                    // got a header, returns false.
                                    if (differentDay && !schedule.isSameDay(mMonth.getYear(), mMonth.id, currentMonthDay)) {
                                        currentMonthDay = monthDay;
                                        Title title = new Title();
                                        String date = DateTimeUtils.formatDateRangeInTimeZone(getContext(), fromCal.getTimeInMillis(), toCal.getTimeInMillis(), fromCal.getTimeZone(), flags);
                                        title.title = date;

                                        // Only the day-of-month number is compared with today's;
                                        // month and year play no part in this highlight.
                                        title.isSelected = currentMonthDay == selectedDay;
                                        items.add(title);
                                    }

                                    items.add(schedule);
                                }

                                // Replaces every item at once, so reloading gives a fresh list
                                // rather than adding to the old one.
                                mAdapter.setItems(items, true);
                                cancelProgress();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the stack trace is printed and the progress
                                // cancelled; the list keeps whatever it showed before.
                                throwable.printStackTrace();
                                cancelProgress();
                            }
                        }
                ));
    }

}
