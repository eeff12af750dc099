/*
 * Hooks the annotated dialog into the fragment lifecycle. In onCreate it injects the "schedule"
 * argument and calls create(). After the view is created, onViewChanged looks up the views,
 * attaches the click listeners and runs setStrings() then fill(). onCreateView keeps the content
 * view so findViewById can serve those lookups, and onDestroyView clears every view reference.
 * Instances come from builder(), which stores the schedule as a Parcelable argument.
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

public final class AddAlertsDialog_ extends AddAlertsDialog implements HasViews, OnViewChangedListener {


    public static final String M_SCHEDULE_ARG = "schedule";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this instance's notifier in place while init_ runs, so init_'s listener
        // registration lands on it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups at those times
        // yield null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates add_alert_dialog_layout, without attaching it to the container, only when the
        // parent supplied no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.add_alert_dialog_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference so the fragment does not hold destroyed views until its next
        // view is created.
        contentView_ = null;
        mRecyclerView = null;
        mDoneLabel = null;
        mCancelLabel = null;
        mAddNotificationLabel = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before create() because create() iterates mSchedule.getAlerts().
        injectFragmentArguments_();
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the view exists, which binds the views and runs the
        // view-dependent setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.findViewById(android.R.id.list));
        mDoneLabel = ((AbsTextView) hasViews.findViewById(R.id.done));
        mCancelLabel = ((AbsTextView) hasViews.findViewById(R.id.cancel));
        mAddNotificationLabel = ((AbsTextView) hasViews.findViewById(R.id.addNotificationLabel));
        // Click listeners are attached only when the layout contains the view.
        if (mCancelLabel!= null) {
            mCancelLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddAlertsDialog_.this.cancel();
                }

            });
        }
        if (mDoneLabel!= null) {
            mDoneLabel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddAlertsDialog_.this.done();
                }

            });
        }
        // Runs only after the lookups above, since both methods use the bound views.
        setStrings();
        fill();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or missing key leaves mSchedule unchanged.
        if (args_!= null) {
            if (args_.containsKey(M_SCHEDULE_ARG)) {
                mSchedule = ((AlsmSchedule) args_.getParcelable(M_SCHEDULE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, AddAlertsDialog> {


        @Override
        public AddAlertsDialog build() {
            // Returns the wiring subclass so the lifecycle hooks run, though the result is typed
            // as the parent class.
            AddAlertsDialog_ fragment_ = new AddAlertsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
            // Stored under the same key that injectFragmentArguments_ reads.
            args.putParcelable(M_SCHEDULE_ARG, mSchedule);
            return this;
        }

    }

}
