/*
 * Shows a date-time form field as a collapsible title row (date, time, dropdown arrow) above an
 * edit panel of NumberPickers. The adapter supplies the pickers' labels, and mCalendar holds the
 * chosen moment. Data set on the form entity is parsed into mCalendar. Picker changes rebuild
 * mCalendar through updateCalendar, and updateViews then rewrites every label and moves the
 * pickers to match. getSubmitData turns mCalendar back into a string, shifting it by the data's
 * own zone in EDIT state or by the device zone in ADD state.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.DateTimeFormViewPickerAdapter;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

import java.util.Calendar;
import java.util.Date;

public class DateTimeFormView extends FormView
        implements FormView.HasSubmitData, FormView.IDateFormView {
    /**
     * One listener instance serves every picker, so its scroll state is shared across all of them.
     */
    private PickerListener mPickerListener;
    private FormView.OnEditOpenListener mOnEditShowListener;

    /* Date formatting flags */
    private static final int TIME_FORMAT = 1;
    private static final int DATE_FORMAT = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR;
    private static final int DATE_TIME_FORMAT = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;

    private final TextView mTitleDate;
    private final TextView mTitleTime;
    private final View mDropDownImageView;
    private final TextView mTitle;
    private final View mTitleView;
    private final View mEditView;

    private final LinearLayout mPickerLayout;
    private final TextView mEditTimeTextView;
    private final DateTimeFormViewPickerAdapter mAdapter;
    /**
     * Holds the selected moment. The data-set listener and updateCalendar replace it; updateViews,
     * getSubmitData and getViewDate read it.
     */
    private Calendar mCalendar;

    public DateTimeFormView(FormEntity formEntity){
        super(formEntity);
        mPickerListener = new PickerListener();
        mCalendar = Calendar.getInstance();

        // Accepts either a string model or a zone-aware model and parses its string value into
        // mCalendar.
        formEntity.setOnDataSetListener(formDataModel -> {
            if (formDataModel != null) {
                String time = null;
                if (formDataModel instanceof StringFormDataModel) {
                    time = ((StringFormDataModel) formDataModel).getValue();
                } else if (formDataModel instanceof DateTimeZoneFormDataModel) {
                    time = ((DateTimeZoneFormDataModel) formDataModel).getValue();
                }
                // If no string could be read, the previous calendar value is kept, but the labels
                // and pickers are still refreshed.
                if (time != null) {
                    mCalendar.setTimeInMillis(DateTimeUtils.stringToTimestampTZ(time));
                }
                updateViews();
            }
        });

        Context context = AbsContext.getInstance().getContext();

        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        mTitleView = inflater.inflate(R.layout.form_view_date_time_title, null);
        mTitle = (TextView) mTitleView.findViewById(R.id.start_label);
        mTitleDate = (TextView) mTitleView.findViewById(R.id.date_label);
        mTitleTime = (TextView) mTitleView.findViewById(R.id.time_label);
        mDropDownImageView = mTitleView.findViewById(R.id.dropdown);

        mEditView = inflater.inflate(R.layout.form_view_date_time_edit, null);
        mPickerLayout = (LinearLayout) mEditView.findViewById(R.id.root_view);
        mEditTimeTextView = (TextView) mEditView.findViewById(R.id.choosed_date_label);

        // Clicking the title row toggles the edit panel by checking its current visibility.
        mTitleView.setOnClickListener(view -> {
            if (isEditShowed()) {
                hideEdit();
            } else {
                showEdit();
            }
        });
        mTitle.setText(getModel().getName());

        mAdapter = new DateTimeFormViewPickerAdapter(context);

        // The pickers must exist before updateViews runs, because updateViews reads them as
        // children of mPickerLayout by index.
        initDateTimeView();
        updateViews();

    }

    /**
     * Builds one NumberPicker per adapter column and adds them to mPickerLayout in column order.
     * updateCalendar and updateViews rely on that order, since they map child index 0 to day, 1 to
     * hour, 2 to minute and 3 to AM/PM. Each picker's range is 0 to the column's item count minus
     * one, and it shows the adapter's strings instead of numbers.
     */
    private void initDateTimeView() {
        for (int i = 0; i < mAdapter.getPickerCount(); i++) {
            String[] displayedValues = new String[mAdapter.getItemCountAtPicker(i)];
            for (int itemIndex = 0; itemIndex < mAdapter.getItemCountAtPicker(i); itemIndex++) {
                displayedValues[itemIndex] = mAdapter.getValue(i, itemIndex);
            }
            NumberPicker picker = new NumberPicker(new ContextThemeWrapper(mTitleView.getContext(), R.style.NumberPickerTextColorStyle));

            picker.setDisplayedValues(displayedValues);
            picker.setMinValue(0);
            picker.setMaxValue(displayedValues.length - 1);
            picker.setOnValueChangedListener(mPickerListener);
            picker.setOnScrollListener(mPickerListener);
            // Value 368 is the index that updateCalendar reads as a zero-day offset from now.
            if (i == 0){
                picker.setValue(368);
            }
            mPickerLayout.addView(picker);
        }
    }

    /**
     * Rebuilds the selection from the device's current time rather than from the old mCalendar. It
     * shifts the date by the day picker's offset from 368 and then overwrites hour, minute and
     * AM/PM with the other pickers' values. Seconds and milliseconds therefore come from the
     * moment of the call.
     */
    private void updateCalendar() {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < mAdapter.getPickerCount(); i++) {
            NumberPicker picker = ((NumberPicker) mPickerLayout.getChildAt(i));
            int value = 0;

            switch (i){
                case 0:
                    // Example: a day picker value of 370 adds 2 days to now, and 365 subtracts 3.
                    calendar.add(Calendar.DATE, picker.getValue() - 368);
                    break;
                case 1:
                    // The hour picker's value is written to HOUR_OF_DAY in 24-hour mode, and to
                    // the 12-hour HOUR field otherwise.
                    value = mAdapter.is24HourFormat() ? Calendar.HOUR_OF_DAY : Calendar.HOUR;
                    calendar.set(value, picker.getValue());
                    break;
                case 2:
                    calendar.set(Calendar.MINUTE, picker.getValue());
                    break;
                case 3:
                    calendar.set(Calendar.AM_PM, picker.getValue());
            }

        }
        mCalendar = calendar;
        updateViews();

    }

    /**
     * Formats mCalendar in its own time zone into three labels: full date-time in the edit panel,
     * date and time in the title. It then sets each picker to mirror mCalendar, which makes this
     * the inverse of updateCalendar.
     */
    private void updateViews(){
        Context context = mEditTimeTextView.getContext();

        mEditTimeTextView.setText(DateTimeUtils.formatInTimeZone(context, mCalendar.getTimeInMillis(),
                mCalendar.getTimeZone(), DATE_TIME_FORMAT));

        mTitleDate.setText(DateTimeUtils.formatInTimeZone(context, mCalendar.getTimeInMillis(),
                mCalendar.getTimeZone(), DATE_FORMAT));

        mTitleTime.setText(DateTimeUtils.formatInTimeZone(context, mCalendar.getTimeInMillis(),
                mCalendar.getTimeZone(), TIME_FORMAT));

        long currentTime = Calendar.getInstance().getTimeInMillis();
        for (int i = 0; i < mAdapter.getPickerCount(); i++) {
            NumberPicker picker = (NumberPicker) mPickerLayout.getChildAt(i);
            int fieldName = 0;
            int value = 0;

            switch (i){
                case 0:
                    // This inverts the day offset. For example, a selection 2 days from now gives
                    // a day difference of 2, so the picker is set to 370.
                    value = DateTimeUtils.getDayDiffs(mCalendar.getTimeInMillis(), currentTime);
                    value += 368;
                    break;
                case 1:
                    fieldName = mAdapter.is24HourFormat() ? Calendar.HOUR_OF_DAY : Calendar.HOUR;
                    value = mCalendar.get(fieldName);
                    break;
                case 2:
                    value = mCalendar.get(Calendar.MINUTE);
                    break;
                case 3:
                    value = mCalendar.get(Calendar.AM_PM);
                    break;
                // Columns past the fourth are left untouched.
                default:
                    continue;
            }

            picker.setValue(value);
        }
    }

    @Override
    public boolean isEditShowed() {
        return mEditView.getVisibility() == View.VISIBLE;
    }

    /**
     * The open listener is notified before the panel becomes visible. Opening also switches the
     * date and time text to the primary colour and flips the arrow upward.
     */
    public void showEdit() {
        if (mOnEditShowListener != null) {
            mOnEditShowListener.onEditShow();
        }
        mEditView.setVisibility(View.VISIBLE);
        mTitleDate.setTextColor(ContextCompat.getColor(mTitleView.getContext(), R.color.colorPrimary));
        mTitleTime.setTextColor(ContextCompat.getColor(mTitleView.getContext(), R.color.colorPrimary));
        mDropDownImageView.setBackgroundResource(R.drawable.triangle_up_green);
    }

    @Override
    public void hideEdit() {
        mEditView.setVisibility(View.GONE);
        mTitleDate.setTextColor(ContextCompat.getColor(mTitleView.getContext(), R.color.form_fields_text_color));
        mTitleTime.setTextColor(ContextCompat.getColor(mTitleView.getContext(), R.color.form_fields_text_color));
        mDropDownImageView.setBackgroundResource(R.drawable.triangle_down_black);
    }

    @Override
    public View getTitleView() {
        return mTitleView;
    }

    @Override
    public View getEditView() {
        return mEditView;
    }

    /**
     * Returns a new zone-aware model whose string holds mCalendar shifted by a zone offset. The
     * offset (dataTz) is 0 unless the current data carries its own zone.
     */
    @Override
    public IFormDataModel getSubmitData() {
        IFormDataModel inputModel = getData();

        float dataTz = 0;
        if (inputModel != null && inputModel instanceof DateTimeZoneFormDataModel) {
            dataTz = ((DateTimeZoneFormDataModel) inputModel).getTz();
        }
        DateTimeZoneFormDataModel model = new DateTimeZoneFormDataModel();
        if (mCalendar != null) {
            // In VIEW state neither case matches, so the returned model has no value set.
            switch (getState()){
                case EDIT:
                    long localTime = mCalendar.getTimeInMillis();
                    // dataTz is in hours
                    model.setValue(DateTimeUtils.timestampToStringOrigin(localTime - (long) (3600000D * dataTz)));
                    break;
                case ADD:
                    long time = mCalendar.getTimeInMillis();
                    // ADD subtracts the calendar zone's offset at that instant. For example, a
                    // zone at UTC+2 removes 7,200,000 ms.
                    model.setValue(DateTimeUtils.timestampToStringOrigin(time - (mCalendar.getTimeZone().getOffset(time))));
            }
        }
        return model;
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        switch (state){
            case VIEW:
                mEditView.setVisibility(View.GONE);
                mTitleView.setVisibility(View.GONE);
                break;
            case ADD:
            case EDIT:
                mEditView.setVisibility(View.GONE);
                mTitleView.setVisibility(View.VISIBLE);
                mTitleDate.setTextColor(ContextCompat.getColor(mTitleView.getContext(), R.color.black));
                mTitleTime.setTextColor(ContextCompat.getColor(mTitleView.getContext(), R.color.black));
                break;
        }
    }

    @Override
    public String getDataName() {
        return getModel().getDataName();
    }

    @Override
    public Date getViewDate() {
        return mCalendar != null ? mCalendar.getTime() : null;
    }

    @Override
    public void setOnEditOpenListener(OnEditOpenListener listener) {
        mOnEditShowListener = listener;
    }

    /**
     * Tracks the scroll state so that value changes during a touch scroll or fling do not rebuild
     * the calendar. The rebuild happens once the picker returns to idle, and value changes that
     * arrive while idle apply at once.
     */
    private class PickerListener implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {
        private int scrollState = SCROLL_STATE_IDLE;

        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            this.scrollState = scrollState;
            if (scrollState == SCROLL_STATE_IDLE) {
                updateCalendar();
            }
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (scrollState == SCROLL_STATE_IDLE) {
                updateCalendar();
            }
        }
    }

}
