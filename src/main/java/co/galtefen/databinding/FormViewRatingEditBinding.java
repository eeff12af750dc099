/*
 * Binds the rating-edit form layout to one RateFormDataModel in both directions. executeBindings
 * copies the model's user value, average value and rating title into the views. The inverse
 * listener on the ratings bar writes the bar's value back through setUserValue. setData and the
 * model's property notifications set bits in mDirtyFlags under the instance lock, and
 * requestRebind later runs executeBindings, which takes and clears those bits and refreshes only
 * the views they cover. Bit 0x1 means the model was replaced or reported field 0, 0x2 means it
 * reported field 133, and 0x4 means a full refresh from invalidateAll.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import co.galtefen.R;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FormViewRatingEditBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RatingBar averageRatings;
    public final AbsTextView label;
    private final ConstraintLayout rootLayout;
    public final AbsTextView ratingLabel;
    public final RatingBar ratings;
    public final AbsTextView reviewsCount;
    // variables
    private RateFormDataModel mData;
    // Inverse Binding Event Handlers

    private InverseBindingListener ratingsRatingAttrChanged = new InverseBindingListener() {
        // Reads the bar's current rating and stores it in the bound model; when no model is bound
        // the change is dropped. Copying mData to a local before the null check keeps a concurrent
        // setData from swapping the model between the check and the call.
        @Override
        public void onChange() {
            // Inverse of model.userValue
            //         is model.setUserValue((float) value)
            float modelUserValue = FormViewRatingEditBinding.this.ratings.getRating();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            RateFormDataModel model = FormViewRatingEditBinding.this.mData;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setUserValue(((float) (modelUserValue)));
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;


    public FormViewRatingEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 given to the base class is the number of observed local fields; slot 0 is the data
        // model registered in setData.
        super(bindingComponent, root, 1);
        // mapBindings returns the 6 tagged views of the layout by index; each tag is cleared
        // afterwards so the views no longer carry binding markers.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.averageRatings = (RatingBar) bindings[4];
        this.averageRatings.setTag(null);
        this.label = (AbsTextView) bindings[3];
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingLabel = (AbsTextView) bindings[1];
        this.ratingLabel.setTag(null);
        this.ratings = (RatingBar) bindings[2];
        this.ratings.setTag(null);
        this.reviewsCount = (AbsTextView) bindings[5];
        this.reviewsCount.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the static label text and the bar listener get set
        // even before setData is called.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4, which every mask in executeBindings includes, so the
     * next pass refreshes all views.
     */
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while a change has been recorded but executeBindings has not yet consumed it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 19 is known and goes to setData through a cast, so a value of another type throws
     * ClassCastException; any other id is ignored and reported as false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setData((RateFormDataModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(RateFormDataModel Data) {
        // Moves the slot-0 registration from the old model to the new one, so later changes of the
        // new model reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read user value, average value, title and review
            // count.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public RateFormDataModel getData() {
        return mData;
    }

    public static FormViewRatingEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRatingEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FormViewRatingEditBinding)DataBindingUtil.inflate(inflater, R.layout.form_view_rating_edit, root, attachToRoot, bindingComponent);
    }
    public static FormViewRatingEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRatingEditBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_rating_edit, null, false), bindingComponent);
    }
    public static FormViewRatingEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRatingEditBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root view of form_view_rating_edit; any other tag, or none, fails with
        // RuntimeException.
        if (!"layout/form_view_rating_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewRatingEditBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the data model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeData((RateFormDataModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 sets 0x1, a refresh of all model-derived views; field 133 sets only 0x2, which skips
     * the average bar and review count. Returning true makes the base class schedule a rebind;
     * other field ids are ignored.
     */
    private boolean onChangeData(RateFormDataModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float dataUserValue = 0;
        boolean dataUserValueInt0 = false;
        float ratingsAvgValue = 0;
        java.lang.String ratingTitleTitle = null;
        java.lang.String dataUserValueInt0RatingTitleTitle = null;
        RateFormDataModel data = mData;
        RateFormDataModel.Title ratingTitle = null;

        // Every bit needs the user value, since both the rating label and the editable bar depend
        // on it; a null model leaves it at 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (data != null) {
                    // read data.userValue
                    dataUserValue = data.getUserValue();
                }
                // read data.userValue == 0
                dataUserValueInt0 = (dataUserValue) == (0f);
            // 0x10 and 0x8 record which side of "userValue == 0" applies; only 0x8 leads to the
            // title lookup below.
            if((dirtyFlags & 0x7L) != 0) {
                if(dataUserValueInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The average is read only for a new model or a full refresh (0x1 or 0x4), not for
                // a field-133 change.
                if((dirtyFlags & 0x5L) != 0) {

                        if (data != null) {
                            // read data.avgValue
                            ratingsAvgValue = data.getAvgValue();
                        }
                }
        }
        // The title is looked up only for a non-zero user value. For 3.5, getRatingTitle(3.5) is
        // called and its title kept; a null model or null title leaves the text null.
        if ((dirtyFlags & 0x8L) != 0) {

                if (data != null) {
                    // read data.getRatingTitle(data.userValue)
                    ratingTitle = data.getRatingTitle(dataUserValue);
                }
                if (ratingTitle != null) {
                    // read data.getRatingTitle(data.userValue).title
                    ratingTitleTitle = ratingTitle.getTitle();
                }
        }
        // A user value of 0 clears the rating label by passing null instead of a title.
        if ((dirtyFlags & 0x7L) != 0) {

                // read data.userValue == 0 ? null : ratingTitle.title
                dataUserValueInt0RatingTitleTitle = dataUserValueInt0 ? null : ratingTitleTitle;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            RatingBarBindingAdapter.setRating(this.averageRatings, ratingsAvgValue);
            RatingsDisplayFormView.setReviews(this.reviewsCount, data);
        }
        // The static label text and the bar's change listener are set only on a full refresh, not
        // on every pass.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setText(this.label, SR.average_score_text);
            RatingBarBindingAdapter.setListeners(this.ratings, (RatingBar.OnRatingBarChangeListener) null, ratingsRatingAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.ratingLabel, dataUserValueInt0RatingTitleTitle);
            RatingBarBindingAdapter.setRating(this.ratings, dataUserValue);
        }
    }

}
