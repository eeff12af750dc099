/*
 * Date form field made of a title row showing the formatted date and an edit panel of
 * NumberPickers for month, day and year, all built eagerly in the constructor. mCalendar is the
 * shared state: null means no date. Picker changes rebuild it through updateCalendar, and
 * updateDateViews pushes it back into both texts and the pickers. Tapping the date in ADD or EDIT
 * state toggles the panel, the clear button resets the date to null, and incoming entity data is
 * parsed into the calendar. getSubmitData writes the calendar back into the data model, while
 * setState switches the layout between editable and read-only.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnScrollListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.DateFormViewPickerAdapter;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormView extends FormView implements FormView.HasSubmitData, FormView.IDateFormView {
    private final AbsTextView mDateText;
    private final ImageView mIcon;
    private final DateFormViewPickerAdapter mAdapter;
    /**
     * Formats a weekday, day, abbreviated month and year in US English, whatever the device locale
     * is.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("EEE, d MMM y", Locale.US);
    private final RelativeLayout mTitleView;
    private final TextView mTitle;
    private final View mRemoveView;
    private final RelativeLayout mEditView;
    private final View mFormTitleView;
    private final View mEditSeparator;
    private final TextView mEditDateText;
    private OnEditOpenListener mOnEditShowListener;

    /**
     * Holds one NumberPicker per adapter column, in adapter order. updateCalendar and
     * updateDateViews read the children by position, so index 0 is month, 1 is day and 2 is year.
     */
    private LinearLayout mNumberPickerLayout;
    /**
     * A single listener instance serves every picker, so the scroll state it tracks is shared
     * across all three.
     */
    private PickerListener mPickerListener = new PickerListener();

    /**
     * Null means no date is selected. The clear button sets it back to null, and opening the
     * editor with no date starts from the current time.
     */
    private Calendar mCalendar;

    public DateFormView(FormEntity field) {
        super(field);

        // Both layouts are inflated with the application context and no parent, so they exist
        // before any container and are handed out later through getTitleView and getEditView.
        LayoutInflater inflater = (LayoutInflater) AbsContext.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mEditView = (RelativeLayout) inflater.inflate(R.layout.form_view_edit_date, null);
        mTitleView = (RelativeLayout) inflater.inflate(R.layout.form_view_title_date, null);
        mFormTitleView = mTitleView.findViewById(R.id.title_layout);
        mTitle = (TextView) mTitleView.findViewById(R.id.title);
        mRemoveView = mTitleView.findViewById(R.id.clear);
        mDateText = (AbsTextView) mTitleView.findViewById(R.id.text);
        mEditSeparator = mTitleView.findViewById(R.id.edit_separator);
        mEditDateText = (TextView) mEditView.findViewById(R.id.text2);
        mNumberPickerLayout = (LinearLayout) mEditView.findViewById(R.id.number_picker_layout);
        mIcon = (ImageView) mTitleView.findViewById(R.id.icon);

        mDateText.setHintCompat(SR.select_date_text);
        mDateText.setOnClickListener(v -> {
            // Taps on the date are ignored in any state other than EDIT or ADD.
            if(getState() != ViewState.EDIT && getState() != ViewState.ADD) {
                return;
            }
            if (isEditShowed()) {
                hideEdit();
            } else {
                if (mCalendar == null) {
                    mCalendar = Calendar.getInstance();
                }
                mRemoveView.setVisibility(View.VISIBLE);
                updateDateViews();
                showEdit();
            }
        });

        mTitle.setText(getModel().getName());
        mAdapter = new DateFormViewPickerAdapter();

        // Clearing closes the panel, empties the text and drops the calendar. The pickers keep
        // their last positions until the next updateDateViews call.
        mRemoveView.setOnClickListener(v -> {
            hideEdit();
            mDateText.setText("");
            mRemoveView.setVisibility(View.GONE);
            mCalendar = null;
        });

        Glide.with(mIcon.getContext()).load(ImageData.ofImaginable(getModel())).into(mIcon);

        initDateTimeView();

        // A null data model changes nothing. An empty value leaves the current calendar as it is
        // but still refreshes the views; otherwise the string is parsed into a new calendar and
        // the clear button is shown.
        field.setOnDataSetListener((data) -> {
            StringFormDataModel dataModel = (StringFormDataModel) data;
            if (dataModel != null) {
                if (!TextUtils.isEmpty(dataModel.getValue())) {
                    mCalendar = Calendar.getInstance();
                    mCalendar.setTimeInMillis(DateTimeUtils.stringToTimestamSimple(dataModel.getValue()));
                    mRemoveView.setVisibility(View.VISIBLE);
                }
                updateView();
                updateDateViews();
            }
        });
    }


    /**
     * Builds one NumberPicker per adapter column, using the adapter's strings as displayed values
     * and indices 0..count-1 as picker values. All of them share mPickerListener.
     */
    private void initDateTimeView() {
        for (int i = 0; i < mAdapter.getPickerCount(); i++) {
            String[] values = new String[mAdapter.getItemCountAtPicker(i)];
            for (int j = 0; j < mAdapter.getItemCountAtPicker(i); j++) {
                values[j] = mAdapter.getValue(i, j);
            }
            NumberPicker picker = new NumberPicker(new ContextThemeWrapper(mFormTitleView.getContext(),R.style.NumberPickerTextColorStyle));
            picker.setDisplayedValues(values);
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setOnValueChangedListener(mPickerListener);
            picker.setOnScrollListener(mPickerListener);
            if (i == 120) {
                picker.setValue(120);
            }
            mNumberPickerLayout.addView(picker);
        }
    }

    /**
     * Starts from the current moment and overwrites month and day, then shifts the year. The time
     * of day stays at now. Calendar is lenient by default, so a day beyond the month's length
     * rolls into the next month. updateDateViews then moves the pickers to the normalised result.
     */
    private void updateCalendar() {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < mAdapter.getPickerCount(); i++) {
            NumberPicker picker = (NumberPicker) mNumberPickerLayout.getChildAt(i);
            switch (i) {
                case 0:
                    calendar.set(Calendar.MONTH, picker.getValue());
                    break;
                case 1:
                    // Day pickers are zero-based: value 4 means day 5.
                    calendar.set(Calendar.DAY_OF_MONTH, picker.getValue() + 1);
                    break;
                case 2:
                    // The year index is an offset from the current year: value 119 gives diff 0
                    // (this year), 120 gives +1 and 118 gives -1.
                    int diff = picker.getValue() - 120 + 1;
                    calendar.add(Calendar.YEAR, diff);
                    break;
            }
        }
        mCalendar = calendar;
        // NumberPicker.setValue does not fire onValueChange, so pushing the values back into the
        // pickers does not loop into updateCalendar again.
        updateDateViews();
    }

    private void updateDateViews() {
        if (mCalendar != null) {
            mDateText.setText(mDateFormat.format(mCalendar.getTime()));
            mEditDateText.setText(mDateFormat.format(mCalendar.getTime()));
            Calendar now = Calendar.getInstance();
            for (int i = 0; i < mAdapter.getPickerCount(); i++) {
                NumberPicker picker = (NumberPicker) mNumberPickerLayout.getChildAt(i);
                switch (i) {
                    case 0:
                        picker.setValue(mCalendar.get(Calendar.MONTH));
                        break;
                    case 1:
                        picker.setValue(mCalendar.get(Calendar.DAY_OF_MONTH) - 1);
                        break;
                    case 2:
                        // This is the inverse of the index mapping in updateCalendar: a diff of 0
                        // selects index 119, which updateCalendar maps back to an offset of 0.
                        int diff = DateTimeUtils.getYearsDiffs(mCalendar.getTimeInMillis(), now.getTimeInMillis());
                        picker.setValue(diff + 119);
                        break;
                }
            }

        }
    }

    @Override
    public boolean isEditShowed() {
        // Whether the editor is open is judged only from the visibility of the picker layout.
        return (mNumberPickerLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * The edit-open listener is called before the panel becomes visible. The date text and
     * separator take the primary colour while editing.
     */
    public void showEdit() {
        if (mOnEditShowListener != null) {
            mOnEditShowListener.onEditShow();
        }
        mEditDateText.setVisibility(View.VISIBLE);
        mNumberPickerLayout.setVisibility(View.VISIBLE);
        mDateText.setTextColor(ContextCompat.getColor(mFormTitleView.getContext(), R.color.colorPrimary));
        mEditSeparator.setBackgroundColor(ContextCompat.getColor(mFormTitleView.getContext(), R.color.colorPrimary));
    }

    @Override
    public void hideEdit() {
        mEditDateText.setVisibility(View.GONE);
        mNumberPickerLayout.setVisibility(View.GONE);
        mDateText.setTextColor(ContextCompat.getColor(mFormTitleView.getContext(), R.color.form_fields_text_color));
        mEditSeparator.setBackgroundColor(ContextCompat.getColor(mFormTitleView.getContext(), R.color.form_fields_border_gray));
    }

    @Override
    public StringFormDataModel getSubmitData() {
        StringFormDataModel data = (StringFormDataModel) getData();
        if (data == null) {
            data = new StringFormDataModel();
        }
        if (mCalendar != null) {
            data.setValue(DateTimeUtils.timestampToStringSimple(mCalendar.getTimeInMillis()));
        }
        return data;
    }

    @Override
    public void setState(ViewState state) {
        // A null state is ignored entirely, and the base state is not updated.
        if (state == null) return;
        super.setState(state);
        switch (state) {
            // When editing, the clear button appears only if a date exists, the panel starts
            // closed, and the edit-state padding and background apply.
            case ADD:
            case EDIT:
                if (mCalendar != null) {
                    mRemoveView.setVisibility(View.VISIBLE);
                } else {
                    mRemoveView.setVisibility(View.GONE);
                }
                    mEditSeparator.setVisibility(View.VISIBLE);
                    mFormTitleView.setVisibility(View.VISIBLE);
                    hideEdit();
                mFormTitleView.setBackgroundResource(R.color.form_fields_color);
                mDateText.setPadding(mDateText.getPaddingLeft(), mTitleView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_top), mDateText.getPaddingRight(), mTitleView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_editadd_text_padding_bottom));
                    getTitleView().setVisibility(View.VISIBLE);
                    getEditView().setVisibility(View.VISIBLE);

                break;
            // In read-only mode, the whole field is hidden when there is no date. Otherwise the
            // title follows hasTitle and the value is shown.
            case VIEW:
                    mRemoveView.setVisibility(View.GONE);
                    mEditSeparator.setVisibility(View.GONE);
                mFormTitleView.setBackgroundResource(R.color.white);
                mDateText.setPadding(mDateText.getPaddingLeft(), mTitleView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_top), mDateText.getPaddingRight(), mTitleView.getContext().getResources().getDimensionPixelSize(R.dimen.form_text_view_text_padding_bottom));
                if(mCalendar == null) {
                    getTitleView().setVisibility(View.GONE);
                    getEditView().setVisibility(View.GONE);
                } else {
                    getTitleView().setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
                    getEditView().setVisibility(View.VISIBLE);
                }
                hideEdit();
                break;

        }
    }

    @Override
    public String getDataName() {
        return getModel().getDataName();
    }

    @Override
    public void setOnEditOpenListener(OnEditOpenListener listener) {
        mOnEditShowListener = listener;
    }

    @Override
    public View getTitleView() {
        return mTitleView;
    }

    @Override
    public View getEditView() {
        return mEditView;
    }

    @Override
    public Date getViewDate() {
        // Returns null when no date is selected.
        return mCalendar != null ? mCalendar.getTime() : null;
    }

    /**
     * Value changes that happen while a picker is scrolling are ignored. The calendar is rebuilt
     * once scrolling goes idle, and changes made without scrolling rebuild it immediately.
     */
    private class PickerListener implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {
        private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                updateCalendar();
            }
        }

        @Override
        public void onScrollStateChange(NumberPicker view, int scrollState) {
            this.scrollState = scrollState;
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                updateCalendar();
            }
        }
    }
}
