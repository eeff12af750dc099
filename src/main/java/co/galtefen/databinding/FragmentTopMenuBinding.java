/*
 * Binds the fragment_top_menu layout's one custom TabLayout to a single variable, a tab-selection
 * listener, and delays the view update until the data binding framework calls executeBindings. The
 * setter stores the listener, sets dirty bit 0x1 under the object's lock and requests a rebind.
 * invalidateAll instead sets bit 0x2, which means a full refresh. executeBindings takes a snapshot
 * of the bits, clears them and passes the current listener to the TabLayout when either bit is
 * set. The bind factories, and the inflate overloads that call bind, end in the constructor, which
 * maps the view and forces the first full bind.
 */
package co.galtefen.databinding;

import android.view.View;

public class FragmentTopMenuBinding extends android.databinding.ViewDataBinding {
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = null;
        }
        // views
        public final co.galtefen.alsma.presentation.view.TabLayout menu;
        // variables
        private android.support.design.widget.TabLayout.OnTabSelectedListener mTabSelectListener;

        public FragmentTopMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
            super(bindingComponent, root, 0);
            // One view is collected into the array, and index 0 is the TabLayout held by menu;
            // both lookup tables are null, so only that tagged view is mapped.
            final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
            this.menu = (co.galtefen.alsma.presentation.view.TabLayout) bindings[0];
            // The tag is needed only to find the view during mapping, so it is cleared here, and
            // setRootTag then attaches this binding to the root view.
            this.menu.setTag(null);
            setRootTag(root);
            // Starts with a full refresh, so the listener reaches the TabLayout on the first
            // executeBindings even while it is still null.
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Assigning rather than OR-ing replaces any pending bits; 0x2 alone is enough
                    // because executeBindings tests the mask 0x3, which includes it.
                    mDirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                // Any nonzero bit, set by the setter or by invalidateAll, means executeBindings
                // still has work to do.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            switch(variableId) {
                // 118 is the variable id this binding answers to, the same id the setter passes to
                // notifyPropertyChanged; any other id returns false, so the caller can tell that
                // the value was not applied here.
                case 118 :
                    setTabSelectListener((android.support.design.widget.TabLayout.OnTabSelectedListener) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
        }

        /**
         * The field is written before the dirty bit is set, so executeBindings, which reads
         * mTabSelectListener after clearing the bits, sees the new value; a null listener is
         * stored and later passed to the TabLayout as is.
         */
        public void setTabSelectListener(android.support.design.widget.TabLayout.OnTabSelectedListener TabSelectListener) {
            this.mTabSelectListener = TabSelectListener;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(118);
            super.requestRebind();
        }
        public android.support.design.widget.TabLayout.OnTabSelectedListener getTabSelectListener() {
            return mTabSelectListener;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observable field is tracked (the superclass was given a count of 0), so nothing
            // except the setter and invalidateAll ever marks this binding dirty.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                // The bits are copied and cleared inside the lock, so a setter running at the same
                // time either lands before the snapshot or marks the binding again for the next
                // pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            android.support.design.widget.TabLayout.OnTabSelectedListener tabSelectListener = mTabSelectListener;

            // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x3 = 0x2, so the
            // listener is set; with a snapshot of 0 the TabLayout is left untouched.
            if ((dirtyFlags & 0x3L) != 0) {

                this.menu.setOnTabSelectedListener(tabSelectListener);
            }
        }
        // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;

        public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<FragmentTopMenuBinding>inflate(inflater, co.galtefen.R.layout.fragment_top_menu, root, attachToRoot, bindingComponent);
        }
        public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static FragmentTopMenuBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(co.galtefen.R.layout.fragment_top_menu, null, false), bindingComponent);
        }
        public static FragmentTopMenuBinding bind(android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        public static FragmentTopMenuBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
            // Only a view carrying this exact layout tag is accepted; any other tag, null
            // included, raises a RuntimeException that names the tag found.
            if (!"layout/fragment_top_menu_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FragmentTopMenuBinding(bindingComponent, view);
        }
        /* flag mapping
            flag 0 (0x1L): tabSelectListener
            flag 1 (0x2L): null
        flag mapping end*/
    }
