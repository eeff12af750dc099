/*
 * Builds a time-range field from the first two child entities that resolve to date views: the
 * first becomes the left date and the second the right. The layout is inflated eagerly in the
 * constructor, and children are created through the view provider. Once both sides exist, their
 * title views share the title row and their edit views are appended below it. In VIEW state the
 * title row is hidden and the two dates appear as one formatted range; in ADD and EDIT the titles
 * are shown instead. Submission collects each side's data under that side's own data name.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TimeFrameFormView extends FormView implements FormView.SingleView, FormView.HasMultipleSubmitData {
    /**
     * Abbreviated weekday and month, plus date, year and time, passed to the range formatter in
     * VIEW state.
     */
    public static final int DATE_TIME_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;

    private ViewGroup mView;
    private ViewGroup mTitleViewLayout;

    private IDateFormView mLeftFormView;
    private IDateFormView mRightFormView;
    private TextView mTimeFrameTextView;
    private final FormViewProvider mFormViewProvider;
    private TextView mTitle;
    private ImageView mTitleIcon;
    private View mTitleLayout;

    public TimeFrameFormView(FormEntity field, FormViewProvider formViewProvider) {
        super(field);
        mFormViewProvider = formViewProvider;
        // Inflated once with no parent, from the context held by AbsContext. getView returns this
        // same view whatever parent it is given.
        mView = (ViewGroup) ((LayoutInflater) AbsContext.getInstance().getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.form_view_timeframe, null);
        mTitleViewLayout = (ViewGroup) mView.findViewById(R.id.title_datetime_layout);
        mTimeFrameTextView = (TextView) mView.findViewById(R.id.time_frame_label);
        mTitle = (TextView) mView.findViewById(R.id.title);
        mTitleIcon = (ImageView) mView.findViewById(R.id.image);
        mTitleLayout = mView.findViewById(R.id.title_layout);
        // Any child data change calls updateView on this view.
        field.setChildDataSetListener(data -> updateView());
        // Children are added in entity order, which decides which date goes left and which goes
        // right.
        for (FormEntity childEntity : field.getChildFormEntities()) {
            addChild(mFormViewProvider.getFormView(childEntity));
        }
        mTitle.setText(getModel().getName());
        Glide.with(mTitleIcon.getContext()).load(ImageData.ofImaginable(getModel())).into(mTitleIcon);
    }

    private void init() {
        // Does its work only once both sides are set. With two date children, addChild calls this
        // after each one, and only the second call does the wiring.
        if (mRightFormView != null && mLeftFormView != null) {
            // Equal zero-width, weight-1 params split the title row evenly between the two date
            // titles.
            mLeftFormView.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mRightFormView.getTitleView().setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Index 0 puts the left title before any existing children, and -1 appends the right
            // title at the end.
            mTitleViewLayout.addView(mLeftFormView.getTitleView(), 0);
            mTitleViewLayout.addView(mRightFormView.getTitleView(), -1);
            // Opening one side's editor closes the other's, so the two editors are not left open
            // together.
            mLeftFormView.setOnEditOpenListener(() -> {
                if (mRightFormView.isEditShowed()) {
                    mRightFormView.hideEdit();
                }
            });
            mRightFormView.setOnEditOpenListener(() -> {
                if (mLeftFormView.isEditShowed()) {
                    mLeftFormView.hideEdit();
                }
            });
            mView.addView(mLeftFormView.getEditView());
            mView.addView(mRightFormView.getEditView());
        }
    }

    @Override
    public void setState(ViewState state) {
        super.setState(state);
        // Children receive the new state before their view dates are read below.
        if (mLeftFormView != null) {
            mLeftFormView.setState(state);
        }
        if (mRightFormView != null) {
            mRightFormView.setState(state);
        }
        switch (state) {
            case VIEW:
                mTimeFrameTextView.setVisibility(View.VISIBLE);
                mTitleViewLayout.setVisibility(View.GONE);
                if (mLeftFormView != null && mRightFormView != null) {
                    Date leftDate = mLeftFormView.getViewDate();
                    Date rightDate = mRightFormView.getViewDate();
                    // If either date is missing, the label keeps whatever text it already had.
                    if (leftDate != null && rightDate != null) {
                        mTimeFrameTextView.setText(DateTimeUtils.formatDateRangeInTimeZone(mTimeFrameTextView.getContext(), leftDate.getTime(), rightDate.getTime(), null, DATE_TIME_FORMAT_FLAGS));
                    }
                }
                mTitleLayout.setBackgroundResource(R.color.white);
                break;
            // ADD leaves the title background as it was, unlike VIEW and EDIT, which both set it.
            case ADD:
                mTimeFrameTextView.setVisibility(View.GONE);
                mTitleViewLayout.setVisibility(View.VISIBLE);
                break;
            case EDIT:
                mTimeFrameTextView.setVisibility(View.GONE);
                mTitleViewLayout.setVisibility(View.VISIBLE);
                mTitleLayout.setBackgroundResource(R.color.form_fields_color);
                break;
        }
        // Applied after the switch, so hasTitle decides the title layout's visibility in every
        // state.
        mTitleLayout.setVisibility(hasTitle() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getView(ViewGroup parent) {
        return mView;
    }

    public void addChild(FormView view) {
        // Non-date views are ignored. Only the first two date views fill the left and right slots,
        // and any later ones leave both slots unchanged.
        if (view instanceof IDateFormView) {
            IDateFormView dateFormView = (IDateFormView) view;
            if (mLeftFormView == null) {
                mLeftFormView = dateFormView;
            } else if (mRightFormView == null) {
                mRightFormView = dateFormView;
            }
            init();
        }
    }

    @Override
    public Map<String, IFormDataModel> getSubmitData() {
        // A fresh map is built on each call. If both sides share a data name, the right side's
        // entry replaces the left's. A missing side adds no entry, so the map can be empty.
        Map<String, IFormDataModel> result = new HashMap<>();
        if (mLeftFormView != null) {
            result.put(mLeftFormView.getDataName(), mLeftFormView.getSubmitData());
        }
        if (mRightFormView != null) {
            result.put(mRightFormView.getDataName(), mRightFormView.getSubmitData());
        }
        return result;
    }
}
