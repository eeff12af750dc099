/*
 * Binds an agenda row layout to seven variables; the row holds a ViewPager, left and right arrow
 * images, an indicator text and an included going-action layout. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits, pushes only the affected values into the views and the included binding, then runs that
 * binding's own pass. The current item is observed through a registration, so its property changes
 * also mark it dirty. Instances come from the static inflate and bind methods, which require the
 * root view to carry this layout's tag.
 */
package co.galtefen.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;

public class ItemAgendaScrollingContainerBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root index 0 includes the going-action layout, whose binding is placed in slot 5 of a
        // seven-slot bindings array that the constructor indexes into.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_agenda_going_action"},
            new int[] {5},
            new int[] {co.galtefen.R.layout.item_agenda_going_action});
        sViewsWithIds = new android.util.SparseIntArray();
        // The indicator container has no bound expression, so it is located by its id and placed
        // in slot 6 instead of being found through a tag.
        sViewsWithIds.put(co.galtefen.R.id.indicator_container, 6);
    }
    // views
    public final android.widget.ImageView arrowRight;
    public final android.widget.LinearLayout indicatorContainer;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView indicatorText;
    // variables
    private AlsmaActivity mActivity;
    private boolean mHasRight;
    private CharSequence mSliderSelectorText;
    private boolean mHasLeft;
    private IAgendaItem mCurrentItem;
    private android.support.v4.view.PagerAdapter mAdapter;
    private IActivityClickListener mActionClickListener;
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView4;
    /**
     * One bit per source of change: 0x1 included binding, 0x2 current item, 0x4 activity, 0x8
     * hasRight, 0x10 slider text, 0x20 hasLeft, 0x40 adapter, 0x80 action listener, 0x100 full
     * refresh; starting at -1 sets every bit, so nothing is skipped before the first pass.
     */
    private long mDirtyFlags = -1L;
    public final ItemAgendaGoingActionBinding schedulabeImage;
    public final android.support.v4.view.ViewPager viewPager;

    public ItemAgendaScrollingContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-object slots: slot 0 for the included binding and slot 1 for
        // the current item, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns views and the included binding by slot index; the
        // casts below depend on these fixed indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.arrowRight = (android.widget.ImageView) bindings[2];
        // The tag was only needed to find the view during mapping, so it is cleared here; the same
        // is done for each tagged view below.
        this.arrowRight.setTag(null);
        this.indicatorContainer = (android.widget.LinearLayout) bindings[6];
        this.indicatorText = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.indicatorText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.schedulabeImage = (ItemAgendaGoingActionBinding) bindings[5];
        // Registers the included binding as a child, so it is tracked together with this binding.
        setContainedBinding(this.schedulabeImage);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewPager.setTag(null);
        setRootTag(root);
        // Queues the first full pass so the views show the initial variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so the next pass rewrites
                // every view and forwards every value.
                mDirtyFlags = 256L;
        }
        // The included binding is refreshed too, since part of this row's content lives there.
        schedulabeImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in the included binding also counts, because executeBindings runs that
            // binding as its last step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (schedulabeImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id; an unknown id sets nothing and returns false, so the caller
        // can tell the variable does not belong to this layout.
        boolean variableSet = true;
            if (4 == variableId) {
                setActivity((AlsmaActivity) variable);
            }
            else if (51 == variableId) {
                setHasRight((boolean) variable);
            }
            else if (110 == variableId) {
                setSliderSelectorText((CharSequence) variable);
            }
            else if (49 == variableId) {
                setHasLeft((boolean) variable);
            }
            else if (18 == variableId) {
                setCurrentItem((IAgendaItem) variable);
            }
            else if (5 == variableId) {
                setAdapter((android.support.v4.view.PagerAdapter) variable);
            }
            else if (3 == variableId) {
                setActionClickListener((IActivityClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setActivity(@Nullable AlsmaActivity Activity) {
        this.mActivity = Activity;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a bit set during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property listeners on this binding are notified first, then a pass is scheduled instead
        // of touching the views now; every setter follows this order.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public AlsmaActivity getActivity() {
        return mActivity;
    }
    public void setHasRight(boolean HasRight) {
        this.mHasRight = HasRight;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getHasRight() {
        return mHasRight;
    }
    public void setSliderSelectorText(@Nullable CharSequence SliderSelectorText) {
        this.mSliderSelectorText = SliderSelectorText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Nullable
    public CharSequence getSliderSelectorText() {
        return mSliderSelectorText;
    }
    public void setHasLeft(boolean HasLeft) {
        this.mHasLeft = HasLeft;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public boolean getHasLeft() {
        return mHasLeft;
    }
    public void setCurrentItem(@Nullable IAgendaItem CurrentItem) {
        // Moves the observer in slot 1 from the previous item to the new one, so later property
        // changes of the item reach onChangeCurrentItem.
        updateRegistration(1, CurrentItem);
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public IAgendaItem getCurrentItem() {
        return mCurrentItem;
    }
    public void setAdapter(@Nullable android.support.v4.view.PagerAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public android.support.v4.view.PagerAdapter getAdapter() {
        return mAdapter;
    }
    public void setActionClickListener(@Nullable IActivityClickListener ActionClickListener) {
        this.mActionClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public IActivityClickListener getActionClickListener() {
        return mActionClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed object by the slot it was registered in; returning true
        // means the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSchedulabeImage((ItemAgendaGoingActionBinding) object, fieldId);
            case 1 :
                return onChangeCurrentItem((IAgendaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchedulabeImage(ItemAgendaGoingActionBinding SchedulabeImage, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the bit and reports a change; any other field id is ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCurrentItem(IAgendaItem CurrentItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Sets the same bit as setCurrentItem, so a change inside the item rebinds
                        // the same views as replacing the item.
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
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a setter called while views are
            // being updated sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlsmaActivity activity = mActivity;
        boolean hasRight = mHasRight;
        CharSequence sliderSelectorText = mSliderSelectorText;
        int hasRightViewVISIBLEViewINVISIBLE = 0;
        boolean hasLeft = mHasLeft;
        IAgendaItem currentItem = mCurrentItem;
        int hasLeftViewVISIBLEViewINVISIBLE = 0;
        android.support.v4.view.PagerAdapter adapter = mAdapter;
        IActivityClickListener actionClickListener = mActionClickListener;

        // Example: setHasRight(false) sets 0x8, which matches mask 0x108, so the right arrow
        // becomes INVISIBLE. INVISIBLE, unlike GONE, keeps the arrow's space in the layout.
        if ((dirtyFlags & 0x108L) != 0) {
            if((dirtyFlags & 0x108L) != 0) {
                if(hasRight) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            hasRightViewVISIBLEViewINVISIBLE = hasRight ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // Applies the same rule to hasLeft through bit 0x20, driving the left image in slot 4.
        if ((dirtyFlags & 0x120L) != 0) {
            if((dirtyFlags & 0x120L) != 0) {
                if(hasLeft) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            hasLeftViewVISIBLEViewINVISIBLE = hasLeft ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        if ((dirtyFlags & 0x108L) != 0) {

            this.arrowRight.setVisibility(hasRightViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // A null slider text leaves the indicator empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.indicatorText, sliderSelectorText);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.mboundView4.setVisibility(hasLeftViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            // Activity, action listener and item are forwarded into the included binding. Each is
            // forwarded only when its own bit or the full-refresh bit is set.
            this.schedulabeImage.setAction(activity);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.schedulabeImage.setActionClickListener(actionClickListener);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.schedulabeImage.setItem(currentItem);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // Passing the adapter only on bit 0x40 or a full refresh avoids setting the pager's
            // adapter again on unrelated changes.
            this.viewPager.setAdapter(adapter);
        }
        // Runs the included binding's pending pass now, so the values just forwarded appear in the
        // same frame as this row's views.
        executeBindingsOn(schedulabeImage);
    }

    public static ItemAgendaScrollingContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default binding component; the other overloads without a component
        // do the same.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaScrollingContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemAgendaScrollingContainerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, co.galtefen.R.layout.item_agenda_scrolling_container, root, attachToRoot, bindingComponent);
    }
    public static ItemAgendaScrollingContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaScrollingContainerBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(co.galtefen.R.layout.item_agenda_scrolling_container, null, false), bindingComponent);
    }
    public static ItemAgendaScrollingContainerBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemAgendaScrollingContainerBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag identifies the inflated layout; a view from any other layout fails here
        // with a RuntimeException before any cast.
        if (!"layout/item_agenda_scrolling_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgendaScrollingContainerBinding(bindingComponent, view);
    }
}
