/*
 * Binds one agenda row: the item's name and slogan go into text views, four flags show or hide the
 * slogan, speakers row, rating bar and separator, and the item, activity and action listener are
 * passed on to the included going-action binding. Each setter stores its value, ORs one bit into
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings then takes and clears
 * those bits at once and touches only the views whose bits are set. A click on the root view is
 * sent to the item click listener. Instances come from bind or inflate, which check the root
 * view's layout tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import com.nex3z.flowlayout.FlowLayout;

public class ItemAgendaRootBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Holds nine view slots, the same count given to mapBindings; slot 0 includes the going-action
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    public final AbsTextView brief;
    public final AbsTextView durationDate;
    public final ImageView image;
    public final FlowLayout itemAgendaSpeakersContainer;
    public final AbsTextView name;
    public final RatingBar ratings;
    public final ConstraintLayout rootLayout;
    public final co.galtefen.databinding.ItemAgendaGoingActionBinding schedulabeImage;
    private final View.OnClickListener mCallback24;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the
     * full-rebind bit before any binding runs.
     */
    private long mDirtyFlags = -1L;
    private final View mboundView6;

    private IActivityClickListener mActionClickListener;
    private AlsmaActivity mActivity;
    private String mEventTimeRange;
    private boolean mHideBrief;
    private boolean mHideRatings;
    private boolean mHideSeparator;
    private boolean mHideSpeakers;
    private IAgendaItem mItem;
    private IClickableClickListener mItemClickListener;
    private float mRating;

    static {
        // The included layout sits in root slot 0 and its binding fills slot 7, which the
        // constructor reads as schedulabeImage.
        sIncludes.setIncludes(0, new String[]{"item_agenda_going_action"}, new int[]{7},
                new int[]{R.layout.item_agenda_going_action});
        sViewsWithIds = new SparseIntArray();
        // The image view is found by its id in slot 8, not by a binding tag, so the constructor
        // clears no tag on it.
        sViewsWithIds.put(R.id.image, 8);
    }

    public ItemAgendaRootBinding(DataBindingComponent bindingComponent,
            View root) {
        // Two observable local fields are reserved: 0 for the item and 1 for the included binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.brief = (AbsTextView) bindings[3];
        // Clears the tag that mapBindings used to find this view; the same is done for every
        // tagged view below.
        this.brief.setTag(null);
        this.durationDate = (AbsTextView) bindings[4];
        this.durationDate.setTag(null);
        this.image = (ImageView) bindings[8];
        this.itemAgendaSpeakersContainer = (FlowLayout) bindings[5];
        this.itemAgendaSpeakersContainer.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.name = (AbsTextView) bindings[1];
        this.name.setTag(null);
        this.ratings = (RatingBar) bindings[2];
        this.ratings.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.schedulabeImage = (co.galtefen.databinding.ItemAgendaGoingActionBinding) bindings[7];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.schedulabeImage);
        setRootTag(root);
        // listeners
        this.mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Makes the first executeBindings pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 is part of every mask tested in executeBindings,
                // so every section runs, and it is the only bit that attaches the root click
                // listener.
                mDirtyFlags = 0x800L;
        }
        // The include is invalidated as well, so a full refresh reaches its views too.
        schedulabeImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any own dirty bit means pending work; otherwise the answer depends on the included
        // binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not applied here.
        boolean variableSet = true;
        switch(variableId) {
            case 3 :
                setActionClickListener((IActivityClickListener) variable);
                break;
            case 4 :
                setActivity((AlsmaActivity) variable);
                break;
            case 30 :
                setEventTimeRange((String) variable);
                break;
            case 53 :
                // The Boolean and Float cases unbox the argument, so these ids need a non-null
                // value.
                setHideBrief((Boolean) variable);
                break;
            case 54 :
                setHideRatings((Boolean) variable);
                break;
            case 55 :
                setHideSeparator((Boolean) variable);
                break;
            case 56 :
                setHideSpeakers((Boolean) variable);
                break;
            case 64 :
                setItem((IAgendaItem) variable);
                break;
            case 65 :
                setItemClickListener((IClickableClickListener) variable);
                break;
            case 98 :
                setRating((Float) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(IAgendaItem item) {
        // Observes the new item as local field 0, so later property changes on it come back
        // through onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 drives the name, slogan text and visibility, and the item passed to the
            // include.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public IAgendaItem getItem() {
        return mItem;
    }

    public void setRating(float rating) {
        this.mRating = rating;
        synchronized(this) {
            // Bit 0x4 only updates the rating value, not the bar's visibility, which uses 0x20.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    public float getRating() {
        return mRating;
    }

    public void setHideSpeakers(boolean hideSpeakers) {
        this.mHideSpeakers = hideSpeakers;
        synchronized(this) {
            // Bit 0x8 controls the speakers container's visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public boolean getHideSpeakers() {
        return mHideSpeakers;
    }

    public void setActivity(AlsmaActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Bit 0x10 forwards the activity to the include as its action.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public AlsmaActivity getActivity() {
        return mActivity;
    }

    public void setHideRatings(boolean hideRatings) {
        this.mHideRatings = hideRatings;
        synchronized(this) {
            // Bit 0x20 controls the rating bar's visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public boolean getHideRatings() {
        return mHideRatings;
    }

    public void setActionClickListener(IActivityClickListener actionClickListener) {
        this.mActionClickListener = actionClickListener;
        synchronized(this) {
            // Bit 0x40 forwards this listener to the include.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public void setEventTimeRange(String eventTimeRange) {
        this.mEventTimeRange = eventTimeRange;
        synchronized(this) {
            // Bit 0x80 rewrites the duration/date text.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public String getEventTimeRange() {
        return mEventTimeRange;
    }

    public void setHideSeparator(boolean hideSeparator) {
        this.mHideSeparator = hideSeparator;
        synchronized(this) {
            // Bit 0x100 controls the separator view's visibility.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public boolean getHideSeparator() {
        return mHideSeparator;
    }

    public void setItemClickListener(IClickableClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        synchronized(this) {
            // No view uses this bit. The listener is read from the field at click time, so storing
            // it is enough.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public IClickableClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public void setHideBrief(boolean hideBrief) {
        this.mHideBrief = hideBrief;
    }
    public boolean getHideBrief() {
        return mHideBrief;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the two set up in the constructor; any other id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((IAgendaItem) object, fieldId);
            case 1 :
                return onChangeSchedulabeImage((co.galtefen.databinding.ItemAgendaGoingActionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(IAgendaItem Item, int fieldId) {
        // Only field id 0 marks the item dirty. Other property ids return false, so they change
        // nothing here.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 is recorded, but no mask in executeBindings tests it alone. The
                        // include's own views are refreshed through executeBindingsOn.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter that runs during this pass sets
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies each field into a local, so every view in this pass sees one consistent set of
        // values even if a setter runs meanwhile.
        co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
        float rating = mRating;
        boolean hideSpeakers = mHideSpeakers;
        co.galtefen.alsma.data.models.view.AlsmaActivity activity = mActivity;
        int hideRatingsViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyItemSloganViewGONEViewVISIBLE = 0;
        int hideSeparatorViewGONEViewVISIBLE = 0;
        boolean hideRatings = mHideRatings;
        co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener actionClickListener = mActionClickListener;
        java.lang.String itemSlogan = null;
        java.lang.String eventTimeRange = mEventTimeRange;
        java.lang.String itemName = null;
        boolean hideSeparator = mHideSeparator;
        int hideSpeakersViewGONEViewVISIBLE = 0;

        // Mask 0x801 means the item changed or everything was invalidated. For example, after
        // setItem alone the flags are 0x1, so this block and its view updates run, while the 0x880
        // date block is skipped.
        if ((dirtyFlags & 0x801L) != 0)
        {
            // With a null item both strings stay null: the name is cleared and the slogan is
            // treated as empty.
            if (item != null)
            {
                itemSlogan = item.getSlogan();
                itemName = item.getName();
            }
            // A null or empty slogan gives 8 (View.GONE) and hides the brief; otherwise 0
            // (View.VISIBLE).
            boolean textUtilsIsEmptyItemSlogan = TextUtils.isEmpty(itemSlogan);
            if ((dirtyFlags & 0x801L) != 0)
            {
                if (textUtilsIsEmptyItemSlogan)
                {
                    dirtyFlags |= 0x8000L;
                }
                else
                {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (textUtilsIsEmptyItemSlogan) {
                textUtilsIsEmptyItemSloganViewGONEViewVISIBLE = 8;
            }
            else
            {
                textUtilsIsEmptyItemSloganViewGONEViewVISIBLE = 0;
            }
        }
        if ((dirtyFlags & 0x808L) != 0)
        {
            if ((dirtyFlags & 0x808L) != 0)
            {
                if (hideSpeakers)
                {
                    dirtyFlags |= 0x80000L;
                }
                else
                {
                    dirtyFlags |= 0x40000L;
                }
            }
            // true hides the speakers container with View.GONE (8); false shows it with
            // View.VISIBLE (0).
            if (hideSpeakers) {
                hideSpeakersViewGONEViewVISIBLE = 8;
            }
            else
            {
                hideSpeakersViewGONEViewVISIBLE = 0;
            }
        }
        if ((dirtyFlags & 0x820L) != 0)
        {
            if ((dirtyFlags & 0x820L) != 0)
            {
                if (hideRatings)
                {
                    dirtyFlags |= 0x2000L;
                }
                else
                {
                    dirtyFlags |= 0x1000L;
                }
            }
            // Same rule for the rating bar: hidden gives 8, shown gives 0.
            if (hideRatings) {
                hideRatingsViewGONEViewVISIBLE = 8;
            }
            else
            {
                hideRatingsViewGONEViewVISIBLE = 0;
            }
        }
        if ((dirtyFlags & 0x900L) != 0)
        {
            if ((dirtyFlags & 0x900L) != 0)
            {
                if (hideSeparator)
                {
                    dirtyFlags |= 0x20000L;
                }
                else
                {
                    dirtyFlags |= 0x10000L;
                }
            }
            // Same rule for the separator view in slot 6.
            if (hideSeparator) {
                hideSeparatorViewGONEViewVISIBLE = 8;
            }
            else
            {
                hideSeparatorViewGONEViewVISIBLE = 0;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x801L) != 0) {
            // View writes happen only after all values are computed, and each is guarded by the
            // same mask that computed its value.
            TextViewBindingAdapter.setText(this.brief, itemSlogan);
            this.brief.setVisibility(textUtilsIsEmptyItemSloganViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.name, itemName);
            // Passes the same item instance down, so the include shows the item this row shows.
            this.schedulabeImage.setItem(item);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            TextViewBindingAdapter.setText(this.durationDate, eventTimeRange);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.itemAgendaSpeakersContainer.setVisibility(hideSpeakersViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.mboundView6.setVisibility(hideSeparatorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            // Rating and rating visibility use separate bits, so changing one leaves the other as
            // it was.
            RatingBarBindingAdapter.setRating(this.ratings, rating);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.ratings.setVisibility(hideRatingsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // The callback object never changes, so it is attached only on a full invalidation,
            // which the constructor always performs.
            this.rootLayout.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.schedulabeImage.setActionClickListener(actionClickListener);
        }

        // Runs the include's pending bindings now, after its setters above, so both layouts update
        // in the same pass.
        executeBindingsOn(schedulabeImage);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        co.galtefen.alsma.data.model.agenda.IAgendaItem item = mItem;
        // itemClickListener != null
        boolean itemClickListenerJavaLangObjectNull = false;
        // itemClickListener
        co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener itemClickListener = mItemClickListener;

        // Reads the listener and item from the fields at click time, so a click uses the newest
        // values even before a rebind. With no listener the click is ignored; a null item is
        // passed on as is.
        itemClickListenerJavaLangObjectNull = (itemClickListener) != (null);
        if (itemClickListenerJavaLangObjectNull) {

            itemClickListener.onItemClick(item);
        }
    }
    public static ItemAgendaRootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaRootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and returns the binding attached to its root.
        return (ItemAgendaRootBinding)DataBindingUtil.<ItemAgendaRootBinding>inflate(inflater, R.layout.item_agenda_root, root, attachToRoot, bindingComponent);
    }
    public static ItemAgendaRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaRootBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then binds
        // it through the tag check below.
        return bind(inflater.inflate(R.layout.item_agenda_root, null, false), bindingComponent);
    }
    public static ItemAgendaRootBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaRootBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of the item_agenda_root layout, which carries this tag. Any
        // other view, including one with no tag, throws with the tag it found.
        if (!"layout/item_agenda_root_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgendaRootBinding(bindingComponent, view);
    }
}
