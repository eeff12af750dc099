/*
 * Shows or hides an empty-message layout and wires its button from an EmptyMessageConfiguration.
 * The root LinearLayout is VISIBLE only when the configuration is non-null and its isVisible() is
 * true, and button clicks go to the configuration's onButtonClick. Setters and observed property
 * changes set bits in mDirtyFlags under the instance lock and request a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose masks match. The static
 * inflate and bind methods create instances, and bind first checks the root view's layout tag.
 */
package co.galtefen.databinding;

import android.view.LayoutInflater;
import android.view.View;

import co.galtefen.R;

public class LayoutEmptyMessageLayoutMessageBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the empty_label_text id to bindings slot 2, so mapBindings finds that view by its id;
     * the other two views have no entry here and their tags are cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.empty_label_text, 2);
    }
    // views
    public final co.galtefen.alsma.presentation.view.text.AbsTextView emptyLabelButton;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView emptyLabelText;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration mEmptyConfiguration;
    /**
     * Created on the first bind that has a non-null configuration and reused afterwards; each
     * rebind only swaps the configuration it forwards to.
     */
    private co.galtefen.databinding.LayoutEmptyMessageLayoutMessageBinding.OnClickListenerImpl mEmptyConfigurationOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEmptyMessageLayoutMessageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable registration slot, which setEmptyConfiguration uses at
        // index 0.
        super(bindingComponent, root, 1);
        // The array has 3 entries: slot 0 is the root LinearLayout, slot 1 the button and slot 2
        // the label text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyLabelButton = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[1];
        this.emptyLabelButton.setTag(null);
        this.emptyLabelText = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both the visibility and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks tested in executeBindings (0x4 & 0x7 and 0x4 & 0x5 are
                // non-zero), so a full invalidation refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 28 is accepted; any other id returns false and leaves the binding
            // unchanged.
            case 28 :
                setEmptyConfiguration((co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setEmptyConfiguration(co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration EmptyConfiguration) {
        // Observes the new configuration in slot 0, so its property notifications come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, EmptyConfiguration);
        this.mEmptyConfiguration = EmptyConfiguration;
        synchronized(this) {
            // 0x1 means the whole configuration was replaced, so both the visibility and the click
            // listener are recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration getEmptyConfiguration() {
        return mEmptyConfiguration;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyConfiguration((co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyConfiguration(co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration EmptyConfiguration, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means every property of the configuration changed and is treated like a
            // replacement. Returning true reports the change so that a rebind follows.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 137 sets only 0x2. That bit is in the visibility mask 0x7 but not in the
            // listener mask 0x5, so only the root visibility is refreshed.
            case 137: {
                synchronized(this) {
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
        // Snapshot and reset under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // emptyConfiguration
        co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration EmptyConfiguration = mEmptyConfiguration;
        // emptyConfiguration.visible
        boolean EmptyConfigurationVisible = false;
        // emptyConfiguration.visible.booleanValue()
        boolean EmptyConfigurationVisibleBooleanValue = false;
        // emptyConfiguration != null
        boolean EmptyConfigurationJavaLangObjectNull = false;
        // emptyConfiguration::onButtonClick
        android.view.View.OnClickListener EmptyConfigurationOnButtonClickAndroidViewViewOnClickListener = null;
        // emptyConfiguration.visible.booleanValue() ? VISIBLE : GONE
        int emptyConfigurationVisibleBooleanValueViewVISIBLEViewGONE = 0;

        // Runs when the configuration was replaced (0x1), its visibility changed (0x2) or
        // everything was invalidated (0x4).
        if ((dirtyFlags & 0x7L) != 0) {

                EmptyConfigurationJavaLangObjectNull = (EmptyConfiguration) != (null);
                // A null configuration leaves the visible flag false, so the root becomes GONE.
                if (EmptyConfigurationJavaLangObjectNull) {
                    // read emptyConfiguration.visible
                    EmptyConfigurationVisible = EmptyConfiguration.isVisible();
                }

                // read emptyConfiguration.visible.booleanValue()
                EmptyConfigurationVisibleBooleanValue = EmptyConfigurationVisible;
                // Records the chosen branch (0x10 VISIBLE, 0x8 GONE) in the local copy only;
                // mDirtyFlags is not touched.
                if((dirtyFlags & 0x7L) != 0) {
                    if(EmptyConfigurationVisibleBooleanValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                        // read emptyConfiguration.visible.booleanValue() ? VISIBLE : GONE
                        emptyConfigurationVisibleBooleanValueViewVISIBLEViewGONE = ((EmptyConfigurationVisibleBooleanValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a field-137 change gives 0x2, and 0x2 & 0x5 = 0, so the existing listener is
        // kept.
        if ((dirtyFlags & 0x5L) != 0) {
            if (EmptyConfigurationJavaLangObjectNull) {


                // read emptyConfiguration::onButtonClick
                    EmptyConfigurationOnButtonClickAndroidViewViewOnClickListener = (((mEmptyConfigurationOnClickListener == null) ? (mEmptyConfigurationOnClickListener = new OnClickListenerImpl()) : mEmptyConfigurationOnClickListener).setValue(EmptyConfiguration));
            }
        }
        // With a null configuration the listener stays null, which removes the button's click
        // handler.
        if ((dirtyFlags & 0x5L) != 0) {

            this.emptyLabelButton.setOnClickListener(EmptyConfigurationOnButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView0.setVisibility(emptyConfigurationVisibleBooleanValueViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration value;
        public OnClickListenerImpl setValue(co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration value) {
            this.value = value;
            // Returns null for a null configuration, so the caller installs no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the configuration held by the most recent setValue
            // call.
            this.value.onButtonClick(arg0); 
        }
    }

    public static LayoutEmptyMessageLayoutMessageBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutEmptyMessageLayoutMessageBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for it, attaching it to root
        // only when attachToRoot is true.
        return (LayoutEmptyMessageLayoutMessageBinding)android.databinding.DataBindingUtil.<LayoutEmptyMessageLayoutMessageBinding>inflate(inflater, co.galtefen.R.layout.layout_empty_message_layout_message, root, attachToRoot, bindingComponent);
    }
    public static LayoutEmptyMessageLayoutMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutEmptyMessageLayoutMessageBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind and its tag check.
        return bind(inflater.inflate(co.galtefen.R.layout.layout_empty_message_layout_message, null, false), bindingComponent);
    }
    public static LayoutEmptyMessageLayoutMessageBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutEmptyMessageLayoutMessageBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not match this layout and reports the tag that was
        // actually found.
        if (!"layout/layout_empty_message_layout_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutEmptyMessageLayoutMessageBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): emptyConfiguration
        flag 1 (0x2L): emptyConfiguration.visible
        flag 2 (0x4L): null
        flag 3 (0x8L): android.view.View.GONE
        flag 4 (0x10L): android.view.View.VISIBLE
    flag mapping end*/
}
