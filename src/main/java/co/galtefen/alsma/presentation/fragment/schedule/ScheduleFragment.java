/*
 * Lets the user create a new schedule entry or edit, save or delete an existing one, with its
 * name, location, notes, color, start and end times, alerts and invited participants. The
 * @AfterViews methods set the screen up from mSchedule: create decides between new and existing
 * and loads alert, color and type records into it, and the others fill labels, pickers, dates and
 * participants. Start and end live in mStartEventDate and mEndEventDate as epoch milliseconds.
 * They are edited through one shared date and time picker pair whose target is tracked by
 * mTimePickMode. Save and delete send mSchedule through the API and pass the result to onData
 * tagged "update" or "remove".
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmDatabase;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.dialog.AddAlertsDialog_;
import co.galtefen.alsma.presentation.dialog.SelectScheduleColorDialog_;
import co.galtefen.alsma.presentation.fragment.support.SupportFragment;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.ColorButton;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.Message;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@EFragment(R.layout.event_fragment_layout)
@SuppressLint("SimpleDateFormat")
public class ScheduleFragment extends SupportFragment implements TimePicker.OnTimeChangedListener {

    private static final String LOG_TAG = ScheduleFragment.class.getSimpleName();
    // Date and time separated by a marker, split later into two display lines
    private static final String DATE_PATTERN = "EEE, d LLL yyyy':split'HH:mm";
    @ViewById(R.id.title)
    AbsTextView mTitleLabel;
    @ViewById(R.id.startDate)
    TextView mStartDateTextView;
    @ViewById(R.id.endDate)
    TextView mEndDateTextView;
    @ViewById(R.id.dateContainer)
    View mDateContainer;
    @ViewById(R.id.datePicker)
    DatePicker mDatePicker;
    @ViewById(R.id.timePicker)
    TimePicker mTimePicker;
    @ViewById(R.id.save)
    AbsTextView mSaveLabel;
    @ViewById(R.id.color)
    ColorButton mColorButton;
    @ViewById(R.id.eventName)
    AbsEditText mEventNameEditText;
    @ViewById(R.id.location)
    AbsEditText mLocationHintLabel;
    @ViewById(R.id.notes)
    AbsEditText mEventNotesEditText;
    @ViewById(R.id.startLabel)
    AbsTextView mStartLabel;
    @ViewById(R.id.endLabel)
    AbsTextView mEndLabel;
    @ViewById(R.id.appointmentSwitch)
    SwitchCompat mAppointmentSwitchLabel;
    @ViewById(R.id.cancel)
    AbsTextView mCancelLabel;
    @ViewById(R.id.notificationsContainer)
    LinearLayout mNotificationsLayout;
    @ViewById(R.id.addNotificationLabel)
    AbsTextView mAddNotificationLabel;
    @ViewById(R.id.activity_button_text)
    AbsTextView mDeleteText;
    @ViewById(R.id.parties)
    AbsTextView mPartiesTextView;
    @ViewById(R.id.partiesContainer)
    RelativeLayout mPartiesContainer;
    @ViewById(R.id.activity_button)
    LinearLayout mDeleteButton;

    /**
     * Set by onSetupWithComponent and used for every database lookup and API call below.
     */
    AlsmSDK mAlsmSDK;

    /**
     * Event bounds in epoch milliseconds; save accepts them only when the end is strictly later
     * than the start.
     */
    long mStartEventDate, mEndEventDate;
    /**
     * Null means a new event; create then replaces it with a fresh AlsmSchedule and stays in
     * create mode.
     */
    @FragmentArg("schedule")
    AlsmSchedule mSchedule;
    @FragmentArg("need_show_toolbar_after_destroy")
    boolean mNeedShowToolbarAfterDestroy;

    /**
     * True when an existing schedule was passed in; it picks the update title, the field prefill
     * and whether the delete button does anything.
     */
    boolean mUpdateSchedule;
    /**
     * Which date field the shared pickers currently edit; NONE while the picker container is
     * hidden.
     */
    TimePickMode mTimePickMode = TimePickMode.NONE;
    private IStringResources mStringResources;

    @Override
    protected void onSetupWithComponent(ScreenComponent screenComponent) {
        // create and every network call read mAlsmSDK, so they rely on this having run before the
        // views are bound.
        mAlsmSDK = screenComponent.getAlsmSdk();
    }

    @AfterViews
    void create() {
        // setStrings and the alert labels below read mStringResources, so they rely on create
        // running before them.
        mStringResources = App.getApplication(getContext()).getStringResources();
        if (mSchedule == null) {
            mSchedule = AlsmSchedule.create();
            Calendar c = Calendar.getInstance();
            mStartEventDate = c.getTimeInMillis();
            // A new event starts now and lasts one hour; a start at 09:15 gives an end at 10:15.
            mEndEventDate = mStartEventDate + DateUtils.HOUR_IN_MILLIS;
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(View.GONE);
            }
        } else {
            mUpdateSchedule = true;
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(View.VISIBLE);
            }
            // Existing events carry their bounds as strings, converted here to milliseconds for
            // the pickers and labels.
            mStartEventDate = DateTimeUtils.stringToTimestamp(mSchedule.getFromDateString());
            mEndEventDate = DateTimeUtils.stringToTimestamp(mSchedule.getToDateString());
        }
        AlsmDatabase db = mAlsmSDK.getDatabase();
        db.getRecords(MsiAlertTypeEntity.class)
                .doOnNext(alerts -> mSchedule.setAlerts(alerts))
                .flatMap(next -> db.getRecords(MsiColorEntity.class))
                .doOnNext(colors -> mSchedule.setColors(colors))
                .flatMap(next -> db.getRecords(MsiTypeEntity.class))
                .doOnNext(types -> mSchedule.setTypes(types))
                .subscribe(d -> Observable.from(mSchedule.getAlerts())
                        .subscribe(alert -> {
                            CharSequence alertText = mStringResources.getStringTranslation(alert.getTrId());
                            alert.text = alertText == null ? "<none>" : alertText.toString();
                            alert.isSelected =  mSchedule.hasSelectedAlert(alert.getId());
                        })
                );
    }

    /**
     * Reads mUpdateSchedule, so it relies on create having already run.
     */
    @AfterViews
    void setStrings() {
        mStartLabel.setTextCompat(SR.from_text);
        mEndLabel.setTextCompat(SR.to_text);
        mTitleLabel.setTextCompat(mUpdateSchedule ? SR.update_event_text : SR.new_event_text);
        mSaveLabel.setTextCompat(SR.save_text);
        mAppointmentSwitchLabel.setText(mStringResources.getString(SR.appointment_text));
        mCancelLabel.setTextCompat(SR.cancel_text);
        mAddNotificationLabel.setTextCompat(SR.add_notification_text);
        mDeleteText.setTextCompat(SR.delete_event_text);
        mPartiesTextView.setTextCompat(SR.invite_people);
        if(mUpdateSchedule) {
            mEventNameEditText.setText(mSchedule.getName());
            mLocationHintLabel.setText(mSchedule.getLocation());
            mEventNotesEditText.setText(mSchedule.getNotes());
            mColorButton.setColor(mSchedule.getParsedColor());
            // fillAlerts runs 300 ms later on the main thread and builds its rows from the alert
            // flags that create's database chain sets on mSchedule.
            addSubscription(Observable
                    .timer(300, TimeUnit.MILLISECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong ->
                            fillAlerts()
                    )
            );
        } else {
            // New events show prompts as hints rather than as prefilled text.
            mEventNameEditText.setHintCompat(SR.new_event_text);
            mLocationHintLabel.setHintCompat(SR.location_text);
            mEventNotesEditText.setHintCompat(SR.notes_text);
        }
    }

    @AfterViews
    void fill() {
        mTimePicker.setOnTimeChangedListener(this);
        // The time picker follows the device's 12 or 24 hour setting; getCurrentHour still returns
        // 0 to 23 either way, which fillCalendarFromPickers relies on.
        mTimePicker.setIs24HourView(DateFormat.is24HourFormat(getContext()));
        // Toggling the switch changes the stored type and shows or hides the participants row;
        // getParticipants turns it on in code, which also fires this listener.
        mAppointmentSwitchLabel.setOnCheckedChangeListener((buttonView, isChecked) -> {
            updateScheduleType(isChecked ? AlsmSchedule.ScheduleType.APPOINTMENT : AlsmSchedule.ScheduleType.GENERAL);
            mPartiesContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Every screen starts with the GENERAL type id, existing schedules included, until the
        // switch changes it.
        updateScheduleType(AlsmSchedule.ScheduleType.GENERAL);
    }

    private void updateScheduleType(AlsmSchedule.ScheduleType type) {
        // Looks up the type record whose string matches the enum name and stores its id, as a
        // string, on mSchedule; a failed lookup only prints the stack trace and leaves the
        // previous type in place.
        mAlsmSDK.getDatabase().getMsiTypeByString(type.toString())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mSchedule.setType(String.valueOf(response.getId())), error -> error.printStackTrace());
    }

    @AfterViews
    void setDates() {
        // Formatting with DATE_PATTERN and splitting at the marker gives a date part and an HH:mm
        // part for buildSpan; this relies on create having set the millisecond values.
        String[] startTime = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
        buildSpan(mStartDateTextView, startTime);

        String[] endTime = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
        buildSpan(mEndDateTextView, endTime);
    }

    @AfterViews
    void getParticipants() {
        // Only schedules that already have an id can have participants to fetch.
        if(mSchedule.hasId()) {
            addSubscription(mAlsmSDK.getApi().getParticipants(String.valueOf(mSchedule.getScheduleId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // An empty answer changes nothing, so the switch stays off. A non-empty
                        // one stores the list, shows the names and turns the switch on, which sets
                        // the APPOINTMENT type.
                        if (response.hasItems()) {
                            mSchedule.setPartiesTemp(response.getItems());
                            mPartiesTextView.setText(mSchedule.getParticipantsNames());
                            mAppointmentSwitchLabel.setChecked(response.hasItems());
                        }
                    }, error -> error.printStackTrace()));
        }
    }

    /**
     * Picker changes are not applied as they happen. A date field only takes the picker value when
     * an editor is closed or switched to the other field, or the event is saved.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }

    /**
     * Shows parts[0] alone when there is no second part or it is empty. Otherwise the text becomes
     * parts[0], a line break and parts[1], with parts[0] drawn at half size, so a date sits small
     * above its full-size time.
     */
    private void buildSpan(TextView textView, String... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(parts[0]);
        if (parts.length == 1 || parts[1].isEmpty()) {
            textView.setText(builder);
            return;
        }

        builder.append("\n");
        builder.append(parts[1]);
        builder.setSpan(new RelativeSizeSpan(0.5f), 0, parts[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    @Click
    void cancel() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // Leaves without saving, and the date fields and pickers are not committed.
        getRouter().getExplorableRouter().performBackClick();
    }

    @Click
    void save() {
        // An open editor's picker value is committed first, as closing the editor would.
        if (mTimePickMode != TimePickMode.NONE) {
            // fillCalendarFromPickers overwrites every field from year down to millisecond, so the
            // calendar's own current time does not carry over.
            Calendar c = Calendar.getInstance();
            fillCalendarFromPickers(c);
            if (mTimePickMode == TimePickMode.START) {
                mStartEventDate = c.getTimeInMillis();
            } else {
                mEndEventDate = c.getTimeInMillis();
            }
        }
        // The comparison is strict: equal bounds, such as start and end both at 10:00, get the
        // same toast as an end before the start.
        if (mEndEventDate > mStartEventDate) {
            DeviceUtils.hideSoftKeyboard(getActivity());
            // Text fields are copied into mSchedule only here; until save, mSchedule keeps the
            // values it was opened or loaded with.
            mSchedule.setName(mEventNameEditText.text());
            mSchedule.setStartDate(mStartEventDate);
            mSchedule.setEndDate(mEndEventDate);
            mSchedule.setNotes(mEventNotesEditText.text());
            mSchedule.setLocation(mLocationHintLabel.text());
            mSchedule.setIncludeParties(mAppointmentSwitchLabel.isChecked());
            showProgress();
            // The request runs on a new thread. On success the server's schedule replaces
            // mSchedule and goes to onData tagged "update". On failure the progress is removed and
            // the form stays as it is for another try.
            mAlsmSDK.getApi()
                    .saveSchedule(mSchedule.build())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        cancelProgress();
                        mSchedule = response.mSchedule;
                        Keyboard.hide(getContext(), getView());
                        onData(Arrays.asList("update", mSchedule), true);
                    }, error -> {
                        cancelProgress();
                        error.printStackTrace();
                    });
        } else {
            Message.shortToast(getContext(), "End Date can not be less Start Date");
        }
    }

    @Click
    void color() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Bundle b = new Bundle();
        b.putParcelable("schedule", mSchedule);
        // The dialog gets mSchedule in a bundle. When it returns an AlsmSchedule, the button is
        // repainted from mSchedule's color string, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        showDialog(SelectScheduleColorDialog_.class, b, result -> {
            if (Utils.isSameClass(result, AlsmSchedule.class)) {
                mColorButton.setColor(Color.parseColor(mSchedule.getColor()));
            }
        });
    }

    /**
     * Tapping the start field toggles its editor. Example: with no editor open, tapping start
     * gives START; tapping end next commits the start and gives END; tapping end again commits the
     * end and gives NONE.
     */
    @Click(R.id.startDate)
    void setStartEventDate(View v) {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Calendar c = Calendar.getInstance();
        // A pending end edit is committed to mEndEventDate and its label before the editor
        // switches over.
        if (mTimePickMode.equals(TimePickMode.END)) {
            fillCalendarFromPickers(c);
            mEndEventDate = c.getTimeInMillis();
            String[] date = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
            buildSpan(mEndDateTextView, date);
        }
        // END clears the start view's selection, so switching over from END always lands on START
        // here.
        v.setSelected(!v.isSelected());
        mTimePickMode = v.isSelected() ? TimePickMode.START : TimePickMode.NONE;
        c = Calendar.getInstance();
        switch (mTimePickMode) {
            case NONE:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.GONE);
                // Closing commits whatever the pickers show, even if the user changed nothing.
                fillCalendarFromPickers(c);
                mStartEventDate = c.getTimeInMillis();
                String[] startTime = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
                buildSpan(mStartDateTextView, startTime);
                break;
            case START:
                mStartDateTextView.setSelected(true);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.VISIBLE);
                c.setTimeInMillis(mStartEventDate);
                // Calendar.MONTH and DatePicker both count months from 0, so no adjustment is
                // needed.
                mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                mTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));
                break;
        }
    }

    /**
     * Mirror of setStartEventDate with the roles swapped: a pending start edit is committed first,
     * then the end editor opens, or it closes and commits the pickers to mEndEventDate.
     */
    @Click(R.id.endDate)
    void setEndEventDate(View v) {
        DeviceUtils.hideSoftKeyboard(getActivity());
        Calendar c = Calendar.getInstance();
        if (mTimePickMode.equals(TimePickMode.START)) {
            fillCalendarFromPickers(c);
            mStartEventDate = c.getTimeInMillis();
            String[] date = new SimpleDateFormat(DATE_PATTERN).format(mStartEventDate).split(":split");
            buildSpan(mStartDateTextView, date);
        }
        v.setSelected(!v.isSelected());
        mTimePickMode = v.isSelected() ? TimePickMode.END : TimePickMode.NONE;
        c = Calendar.getInstance();
        switch (mTimePickMode) {
            case NONE:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(false);
                mDateContainer.setVisibility(View.GONE);
                fillCalendarFromPickers(c);
                mEndEventDate = c.getTimeInMillis();
                String[] endTime = new SimpleDateFormat(DATE_PATTERN).format(mEndEventDate).split(":split");
                buildSpan(mEndDateTextView, endTime);
                break;
            case END:
                mStartDateTextView.setSelected(false);
                mEndDateTextView.setSelected(true);
                mDateContainer.setVisibility(View.VISIBLE);
                c.setTimeInMillis(mEndEventDate);
                mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                mTimePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
                mTimePicker.setCurrentMinute(c.get(Calendar.MINUTE));
                break;
        }
    }

    @Click
    void addParticipants() {
        DeviceUtils.hideSoftKeyboard(getActivity());

        // Opens the people picker for the "people_for_associates" view type behind an auth check,
        // with the current participants preselected, and shows the returned screen through the
        // router.
        mAlsmSDK.getViewTypeBySymbolicName("people_for_associates")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getAuthWatcher().withAuthCheckingSingle())
                .map(viewType -> {
                    // Current participants are passed as Stub ids so the picker can mark them as
                    // already selected.
                    List<IIdentificable> selected = Stream.of(mSchedule.getParticipants())
                            .map(exploreItemEntity -> (IIdentificable) new IIdentificable.Stub(Long.toString(exploreItemEntity.getIdLong())))
                            .collect(Collectors.toList());


                    // Runs when the picker returns. Stub results are earlier participants and are
                    // matched back by id to their existing entities; other results are converted
                    // fresh. A Stub with no match maps to null and is dropped, and the list
                    // replaces the temporary parties and the names shown.
                    ExceptionLogSingleSubscriber<List<IIdentificable>> subscriber = ExceptionLogSingleSubscriber.newInstance("Error pick people", selectionResult -> {
                        final List<ExploreItemEntity> structuredListItems = Stream.of(selectionResult)
                                .map(o -> {
                                    IIdentificable iIdentificable = (IIdentificable) o;
                                    ExploreItemEntity entity;
                                    if (iIdentificable instanceof IIdentificable.Stub) {
                                        long id = Long.parseLong(iIdentificable.getId());
                                        entity = Stream.of(mSchedule.getParticipants())
                                                .filter(value -> value.getIdLong() == id)
                                                .findFirst()
                                                .orElse(null);
                                    } else {
                                        entity = ModelsConverter.toExploreItemEntity(iIdentificable);
                                    }

                                    return entity;
                                }).filter(value -> value != null)
                                .collect(Collectors.toList());

                        mSchedule.setPartiesTemp(structuredListItems);
                        mPartiesTextView.setText(mSchedule.getParticipantsNames());
                    });

                    // The cast throws if the view type is not a picker; thrown inside map, the
                    // exception ends in the Timber error handler below.
                    return ((IPickerViewType) viewType)
                            .pickMultiple(Parameters.empty(), selected, null, 1, subscriber);
                })
                .subscribe(
                        fragment -> getRouter().getExplorableRouter().showScreen(fragment),
                        throwable -> Timber.e(throwable, "Error ")
                );
    }

    /**
     * Copies the pickers' date, hour and minute into c and zeroes seconds and milliseconds, so
     * committed times are whole minutes; callers read the result with getTimeInMillis in the
     * calendar's time zone.
     */
    private void fillCalendarFromPickers(final Calendar c) {
        c.set(Calendar.YEAR, mDatePicker.getYear());
        c.set(Calendar.MONTH, mDatePicker.getMonth());
        c.set(Calendar.DAY_OF_MONTH, mDatePicker.getDayOfMonth());
        c.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
        c.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    @Click
    void addNotification() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // The dialog is offered only while some alert is still unselected, and its result rebuilds
        // the rows.
        if (!mSchedule.allAlertsIsSelected()) {
            Bundle b = new Bundle();
            b.putParcelable("schedule", mSchedule);
            showDialog(AddAlertsDialog_.class, b, result ->
                    fillAlerts()
            );
        }
    }

    private void fillAlerts() {
        // Rows are rebuilt from scratch, one per selected alert, so repeated calls never duplicate
        // them.
        mNotificationsLayout.removeAllViews();
        for (MsiAlertTypeEntity alert : mSchedule.getAlerts()) {
            if (alert.isSelected) {
                final LinearLayout childNotification = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.notification_child_item_layout, null);
                final TextView textView = (TextView) childNotification.findViewById(android.R.id.text1);
                final ImageButton deleteButton = (ImageButton) childNotification.findViewById(R.id.deleteNotification);
                textView.setText(alert.text);
                // The alert is kept on the delete button's tag; deleting removes the row and
                // clears the flag on that alert, so the next fillAlerts leaves it out.
                deleteButton.setTag(alert);
                deleteButton.setOnClickListener(v -> {
                    mNotificationsLayout.removeView(childNotification);
                    ((MsiAlertTypeEntity) v.getTag()).isSelected = false;
                });
                childNotification.setOnClickListener(v -> {
                });
                mNotificationsLayout.addView(childNotification);
            }
        }
    }

    @Click
    void activity_button() {
        DeviceUtils.hideSoftKeyboard(getActivity());
        // Only existing schedules can be deleted; for new ones create hides the button and a tap
        // does nothing.
        if (mUpdateSchedule) {
            new AlertDialog.Builder(getContext())
                    .setMessage(mStringResources.getString(SR.are_you_sure_text))
                    .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> {
                        dialog.dismiss();
                        showProgress();
                        // After confirmation the request runs on a new thread. Success passes the
                        // schedule to onData tagged "remove"; failure only removes the progress
                        // and logs.
                        addSubscription(mAlsmSDK.getApi().deleteSchedule(mSchedule.getScheduleId(), false)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                    cancelProgress();
                                    Keyboard.hide(getContext(), getView());
                                    onData(Arrays.asList("remove", mSchedule), true);
                                    dialog.dismiss();
                                }, error -> {
                                    cancelProgress();
                                    Timber.e("Error delete event");
                                })
                        );
                    })
                    .setNegativeButton(mStringResources.getString(SR.cancel_text), (dialog, which) ->
                            dialog.dismiss()
                    ).show();
        }
    }

    /**
     * NONE means the picker container is hidden; START and END say which bound the shared pickers
     * load from and commit to.
     */
    private enum TimePickMode {
        NONE, START, END

    }
}
