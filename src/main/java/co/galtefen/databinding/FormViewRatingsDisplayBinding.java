package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FormViewRatingsDisplayBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.constraint.ConstraintLayout rootLayout;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView writeReview;
    public final RatingBar ratings;
    public final AbsTextView reviewsCount;
    public final AbsTextView yourRating;
    // variables
    private co.galtefen.alsma.data.model.form.data.model.RateFormDataModel mRating;
    /**
     * These three values are only stored; they reach the views when their setter sets its bit and
     * requests a rebind.
     */
    private View.OnClickListener mClickListener;
    private java.lang.String mTitle;
    private boolean mHideRatings;
    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;


    public FormViewRatingsDisplayBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field: slot 0, the rating model.
        super(bindingComponent, root, 1);
        // Five tagged views by index: 0 root, 1 ratings bar, 2 own-score text, 3 review count, 4
        // write-review text.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.writeReview = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.writeReview.setTag(null);
        this.ratings = (RatingBar) bindings[1];
        this.ratings.setTag(null);
        this.reviewsCount = (AbsTextView) bindings[3];
        this.reviewsCount.setTag(null);
        this.yourRating = (AbsTextView) bindings[2];
        this.yourRating.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is the full-refresh bit; it is also the only bit that sets the drawables on
                // the write-review text.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 98, 13, 120 and 54 go to the four setters; unknown ids return false. For id 54 a null
     * value throws NullPointerException when the Boolean is unboxed for setHideRatings.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (98 == variableId) {
            setRating((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) variable);
        }
        else if (13 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (120 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setHideRatings((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRating(co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating) {
        // The slot-0 registration follows the model, so its property changes reach onChangeRating.
        updateRegistration(0, Rating);
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public co.galtefen.alsma.data.model.form.data.model.RateFormDataModel getRating() {
        return mRating;
    }
    /**
     * No registration here: only the reference is kept, and bit 0x2 re-applies the listener on the
     * next pass.
     */
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    public java.lang.String getTitle() {
        return mTitle;
    }
    public void setHideRatings(boolean HideRatings) {
        this.mHideRatings = HideRatings;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public boolean getHideRatings() {
        return mHideRatings;
    }

    public static FormViewRatingsDisplayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRatingsDisplayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FormViewRatingsDisplayBinding)DataBindingUtil.inflate(inflater, R.layout.form_view_ratings_display, root, attachToRoot, bindingComponent);
    }
    public static FormViewRatingsDisplayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRatingsDisplayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_ratings_display, null, false), bindingComponent);
    }
    public static FormViewRatingsDisplayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewRatingsDisplayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only the root view of form_view_ratings_display; any other tag, or none, fails
        // with RuntimeException.
        if (!"layout/form_view_ratings_display_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewRatingsDisplayBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRating((co.galtefen.alsma.data.model.form.data.model.RateFormDataModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field 0 sets 0x1, which refreshes average, review count, own score and its visibility. Field
     * 133 sets 0x10, which refreshes only the own score and its visibility. Other field ids return
     * false and schedule nothing.
     */
    private boolean onChangeRating(co.galtefen.alsma.data.model.form.data.model.RateFormDataModel Rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes arriving during this pass set
        // fresh bits for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ratingUserValueInt0 = false;
        boolean ratingUserValueInt0Float00 = false;
        float ratingUserValue = 0;
        co.galtefen.alsma.data.model.form.data.model.RateFormDataModel rating = mRating;
        android.view.View.OnClickListener clickListener = mClickListener;
        int ratingUserValueBooleanViewINVISIBLEViewVISIBLE = 0;
        int hideRatingsBooleanViewVISIBLEViewGONE = 0;
        java.lang.String title = mTitle;
        float ratingAvgValue = 0;
        boolean hideRatings = mHideRatings;

        // Mask 0x39 covers model, field 133, hide flag or full refresh; each of these can change
        // the own-score visibility, which needs the user value; a null model counts as 0.
        if ((dirtyFlags & 0x39L) != 0) {


                if (rating != null) {
                    // read rating.userValue
                    ratingUserValue = rating.getUserValue();
                }
                // read rating.userValue == 0
                ratingUserValueInt0Float00 = (ratingUserValue) == (0f);
            if((dirtyFlags & 0x39L) != 0) {
                if(ratingUserValueInt0Float00) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // The average is re-read only for a new model or a full refresh (0x21).
                if((dirtyFlags & 0x21L) != 0) {

                        if (rating != null) {
                            // read rating.avgValue
                            ratingAvgValue = rating.getAvgValue();
                        }

                }
        }

        // Mask 0x28 covers the hide flag or a full refresh; hiding gives the ratings bar and
        // review count 8 (GONE), otherwise 0 (VISIBLE).
        if ((dirtyFlags & 0x28L) != 0) {

            if((dirtyFlags & 0x28L) != 0) {
                if(hideRatings) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read hideRatings ? View.GONE : View.VISIBLE
                hideRatingsBooleanViewVISIBLEViewGONE = (hideRatings) ? 8 : 0;
       }
        if((dirtyFlags & 0x400L) != 0) {
            if((dirtyFlags & 0x28L) != 0) {
                if(hideRatings) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // The own-score text is GONE when the user value is 0 or ratings are hidden. User value 4
        // with hideRatings false gives 0 (VISIBLE); user value 4 with hideRatings true, or user
        // value 0, gives 8 (GONE).
        if ((dirtyFlags & 0x39L) != 0) {



                // read ratingUserValue == 0 || hideRatings
                ratingUserValueInt0 = (ratingUserValueInt0Float00) || (hideRatings);
            if((dirtyFlags & 0x39L) != 0) {
                if(ratingUserValueInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (ratingUserValue == 0 || hideRatings) ? View.GONE : View.VISIBLE
                ratingUserValueBooleanViewINVISIBLEViewVISIBLE = (ratingUserValueInt0) ? 8 : 0;
        }

        // Left and start drawables get the same icon, once per full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.writeReview, getDrawableFromResource(this.writeReview, R.drawable.ic_write_review_action));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.writeReview, getDrawableFromResource(this.writeReview, R.drawable.ic_write_review_action));
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.writeReview.setOnClickListener(clickListener);
        }
        // The title variable is shown as the text of the write-review view itself.
        if ((dirtyFlags & 0x24L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.writeReview, title);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            android.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratings, ratingAvgValue);
            co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView.setReviews(this.reviewsCount, rating);
        }
        // Both rating widgets share one visibility, so they always hide and show together.
        if ((dirtyFlags & 0x28L) != 0) {
            this.ratings.setVisibility(hideRatingsBooleanViewVISIBLEViewGONE);
            this.reviewsCount.setVisibility(hideRatingsBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            this.yourRating.setVisibility(ratingUserValueBooleanViewINVISIBLEViewVISIBLE);
        }
        // Mask 0x31 leaves out the hide flag: hiding changes the own score's visibility but not
        // its content, so setScore runs only for model changes or a full refresh.
        if ((dirtyFlags & 0x31L) != 0) {
            co.galtefen.alsma.presentation.fragment.universal.form.RatingsDisplayFormView.setScore(this.yourRating, ratingUserValue);
        }
    }

}
