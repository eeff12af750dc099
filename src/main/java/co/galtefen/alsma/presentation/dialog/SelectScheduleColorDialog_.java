/*
 * Runs the AndroidAnnotations setup of SelectScheduleColorDialog in two steps tied to the fragment
 * lifecycle. During onCreate, before the superclass runs, the schedule argument is copied into
 * mSchedule and inject() is called. After onViewCreated the instance notifier calls onViewChanged,
 * which binds the three views, hooks the cancel label and then calls setStrings() followed by
 * create(). onDestroyView drops the view references, so every newly created view goes through the
 * binding again.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the schedule argument, binds views and the cancel click for SelectScheduleColorDialog.
 * Create instances through builder() or with a "schedule" argument, because inject() reads it.
 */
public final class SelectScheduleColorDialog_
    extends SelectScheduleColorDialog
    implements HasViews, OnViewChangedListener
{

    public static final String M_SCHEDULE_ARG = "schedule";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this fragment's own while init_ runs, so that
        // registerOnViewChangedListener attaches this fragment to onViewChangedNotifier_. The
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The argument is injected and inject() builds the adapter before super.onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the current content view, so they return null before onCreateView and
        // after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence, and the dialog layout is inflated
        // only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.select_event_color_dialog_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mAdapter and mSchedule are kept, so a recreated view reuses them.
        contentView_ = null;
        mCancelLabel = null;
        mSelectColorLabel = null;
        mRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        inject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listeners of this fragment's notifier, which includes this
        // fragment through its registration in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mCancelLabel = ((AbsTextView) hasViews.findViewById(R.id.cancel));
        mSelectColorLabel = ((AbsTextView) hasViews.findViewById(R.id.selectColorLabel));
        mRecyclerView = ((RecyclerView) hasViews.findViewById(android.R.id.list));
        // If the layout has no R.id.cancel view, no click handler is set, but setStrings and
        // create still run.
        if (mCancelLabel!= null) {
            mCancelLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectScheduleColorDialog_.this.cancel();
                }
            });
        }
        // Both calls run only after all three view fields are assigned, so either one can read
        // them.
        setStrings();
        create();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing key leaves mSchedule null, and inject() then fails on it.
            if (args_.containsKey(M_SCHEDULE_ARG)) {
                mSchedule = ((AlsmSchedule) args_.getParcelable(M_SCHEDULE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SelectScheduleColorDialog>
    {


        @Override
        public SelectScheduleColorDialog build() {
            SelectScheduleColorDialog_ fragment_ = new SelectScheduleColorDialog_();
            // The builder's Bundle becomes the fragment arguments, which injectFragmentArguments_
            // reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
            // Uses the same key that injectFragmentArguments_ reads, so the value reaches
            // mSchedule.
            args.putParcelable(M_SCHEDULE_ARG, mSchedule);
            return this;
        }

    }

}
