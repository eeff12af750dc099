/*
 * Runs the AndroidAnnotations setup of MonthAgendaFragment in two lifecycle steps. During
 * onCreate, before the superclass runs, mMonth is copied from the arguments and create() is
 * called. After onViewCreated the instance notifier calls onViewChanged, which binds the calendar
 * and the list and then runs the view hooks. onDestroyView clears those references, so each new
 * view is bound again while create() is not called again. The builder stores the month under
 * "data", the same key that SchedulesListFragment_ uses.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.CalendarView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of MonthAgendaFragment: injects the month argument, runs create()
 * after injection, then binds the calendar and the list and runs the @AfterViews hooks.
 */
public final class MonthAgendaFragment_
    extends MonthAgendaFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Also serves as the argument key of the builder below.
     */
    public static final String M_MONTH_ARG = "data";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes the registration in init_ attach to
        // onViewChangedNotifier_, and the old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mMonth is read and the adapter exists first.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null whenever no content view is held, so onViewChanged would then bind null
        // fields.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view takes precedence, and the agenda layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.month_agenda_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view references are dropped, and mMonth together with the state built by
        // create() survives to the next view.
        contentView_ = null;
        mCalendarView = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Runs before any view exists, so create() cannot rely on mCalendarView or mRecyclerView.
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the notifier registered in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field is null if the layout lacks that id, and fill() then receives it as null.
        mCalendarView = ((CalendarView) hasViews.findViewById(R.id.calendar));
        mRecyclerView = ((RecyclerView) hasViews.findViewById(android.R.id.list));
        // The @AfterViews methods run in declaration order: fill() sets up the calendar and the
        // list, then callGetSchedules() loads the month.
        fill();
        callGetSchedules();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves mMonth unchanged, which is null on a new instance.
            if (args_.containsKey(M_MONTH_ARG)) {
                mMonth = ((Month) args_.getParcelable(M_MONTH_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MonthAgendaFragment>
    {


        @Override
        public MonthAgendaFragment build() {
            MonthAgendaFragment_ fragment_ = new MonthAgendaFragment_();
            // The builder's Bundle becomes the arguments that injectFragmentArguments_ reads in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mMonth(Month mMonth) {
            // Writes under M_MONTH_ARG, matching the key that injectFragmentArguments_ reads.
            args.putParcelable(M_MONTH_ARG, mMonth);
            return this;
        }

    }

}
