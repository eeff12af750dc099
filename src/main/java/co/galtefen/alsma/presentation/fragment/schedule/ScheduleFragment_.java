/*
 * Wraps ScheduleFragment with lifecycle wiring for an event editing screen. onCreate registers
 * this object with its own notifier and copies the schedule and toolbar flag arguments into
 * fields. After onCreateView returns the layout, onViewCreated triggers onViewChanged. That method
 * binds every form view into the superclass fields and attaches click handlers. It then runs
 * create, setStrings, fill, setDates and getParticipants in that order. onDestroyView drops the
 * same references, and the nested builder writes the two arguments that onCreate reads back.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.presentation.view.ColorButton;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SimpleDateFormat")
public final class ScheduleFragment_
        extends ScheduleFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle keys shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them.
     */
    public static final String M_SCHEDULE_ARG = "schedule";
    public static final String M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG = "need_show_toolbar_after_destroy";
    /**
     * Swapped in as the static notifier during onCreate so the registration in init_ targets this
     * instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so registrations by other objects
        // are not routed to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null outside the window between onCreateView and onDestroyView, so lookups then return
        // null and the guarded listeners are skipped.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // event_fragment_layout is inflated only when the superclass supplies no view of its own;
        // passing false leaves attaching to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.event_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Every field bound in onViewChanged is nulled after the superclass teardown, so the old
        // view tree can be freed while the fragment instance remains.
        super.onDestroyView();
        contentView_ = null;
        mEventNameEditText = null;
        mColorButton = null;
        mDateContainer = null;
        mStartDateTextView = null;
        mEndDateTextView = null;
        mDatePicker = null;
        mTimePicker = null;
        mNotificationsLayout = null;
        mEventNotesEditText = null;
        mStartLabel = null;
        mEndLabel = null;
        mTitleLabel = null;
        mSaveLabel = null;
        mAppointmentSwitchLabel = null;
        mLocationHintLabel = null;
        mCancelLabel = null;
        mPartiesTextView = null;
        mAddNotificationLabel = null;
        mPartiesContainer = null;
        mDeleteButton = null;
        mDeleteText = null;
    }

    /**
     * Unlike onCreate in MonthFragment_, this does not call create(); here create() runs in
     * onViewChanged once the views are bound.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each lookup is cast to the field's type, so a layout element of a different class throws
     * ClassCastException here; a missing id simply leaves the field null.
     */
    public void onViewChanged(HasViews hasViews) {
        mEventNameEditText = (AbsEditText) hasViews.findViewById(R.id.eventName);
        mColorButton = (ColorButton) hasViews.findViewById(R.id.color);
        // Kept as a plain View with no cast, so any element type with this id is accepted.
        mDateContainer = hasViews.findViewById(R.id.dateContainer);
        mStartDateTextView = (TextView) hasViews.findViewById(R.id.startDate);
        mEndDateTextView = (TextView) hasViews.findViewById(R.id.endDate);
        mDatePicker = (DatePicker) hasViews.findViewById(R.id.datePicker);
        mTimePicker = (TimePicker) hasViews.findViewById(R.id.timePicker);
        mNotificationsLayout = (LinearLayout) hasViews.findViewById(R.id.notificationsContainer);
        mEventNotesEditText = (AbsEditText) hasViews.findViewById(R.id.notes);
        mStartLabel = (AbsTextView) hasViews.findViewById(R.id.startLabel);
        mEndLabel = (AbsTextView) hasViews.findViewById(R.id.endLabel);
        mTitleLabel = (AbsTextView) hasViews.findViewById(R.id.title);
        mSaveLabel = (AbsTextView) hasViews.findViewById(R.id.save);
        mAppointmentSwitchLabel = (SwitchCompat) hasViews.findViewById(R.id.appointmentSwitch);
        mLocationHintLabel = (AbsEditText) hasViews.findViewById(R.id.location);
        mCancelLabel = (AbsTextView) hasViews.findViewById(R.id.cancel);
        mPartiesTextView = (AbsTextView) hasViews.findViewById(R.id.parties);
        mAddNotificationLabel = (AbsTextView) hasViews.findViewById(R.id.addNotificationLabel);
        mPartiesContainer = (RelativeLayout) hasViews.findViewById(R.id.partiesContainer);
        // The element with id activity_button is held as mDeleteButton, and its click calls
        // activity_button() further down.
        mDeleteButton = (LinearLayout) hasViews.findViewById(R.id.activity_button);
        mDeleteText = (AbsTextView) hasViews.findViewById(R.id.activity_button_text);
        // These two views are held only in locals; they receive listeners but are not stored in
        // fields, so onDestroyView has nothing to clear for them.
        View view_addParticipants = hasViews.findViewById(R.id.addParticipants);
        View view_addNotification = hasViews.findViewById(R.id.addNotification);
        if (mCancelLabel != null) {
            mCancelLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.cancel();
                }
            });
        }
        if (mSaveLabel != null) {
            mSaveLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.save();
                }
            });
        }
        if (mColorButton != null) {
            mColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.color();
                }
            });
        }
        // The clicked view is passed through, as it is for the end date below, unlike the other
        // handlers, which take no argument.
        if (mStartDateTextView != null) {
            mStartDateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.setStartEventDate(view);
                }
            });
        }
        if (mEndDateTextView != null) {
            mEndDateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.setEndEventDate(view);
                }
            });
        }
        if (view_addParticipants != null) {
            view_addParticipants.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.addParticipants();
                }
            });
        }
        if (view_addNotification != null) {
            view_addNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.addNotification();
                }
            });
        }
        if (mDeleteButton != null) {
            mDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScheduleFragment_.this.activity_button();
                }
            });
        }
        // Runs only after all fields and listeners are in place; create comes first, then strings,
        // field values, dates and participants.
        create();
        setStrings();
        fill();
        setDates();
        getParticipants();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Each key is checked on its own, so one can be present without the other; an absent key
     * leaves that field at its existing value.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_SCHEDULE_ARG)) {
                mSchedule = ((AlsmSchedule) args_.getParcelable(M_SCHEDULE_ARG));
            }
            if (args_.containsKey(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG)) {
                // Read only when the key exists, so getBoolean's false default never overrides the
                // field when the flag was not passed.
                mNeedShowToolbarAfterDestroy = (args_.getBoolean(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ScheduleFragment_.FragmentBuilder_, ScheduleFragment> {

        /**
         * Returns a ScheduleFragment_ typed as the base class, carrying the bundle filled by the
         * setter methods below.
         */
        @Override
        public ScheduleFragment build() {
            ScheduleFragment_ fragment_ = new ScheduleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ScheduleFragment_.FragmentBuilder_ mSchedule(AlsmSchedule mSchedule) {
            args.putParcelable(M_SCHEDULE_ARG, mSchedule);
            return this;
        }

        /**
         * Writes under M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG, and returns this so calls can be
         * chained before build().
         */
        public ScheduleFragment_.FragmentBuilder_ mNeedShowToolbarAfterDestroy(boolean mNeedShowToolbarAfterDestroy) {
            args.putBoolean(M_NEED_SHOW_TOOLBAR_AFTER_DESTROY_ARG, mNeedShowToolbarAfterDestroy);
            return this;
        }

    }

}
