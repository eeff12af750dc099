/*
 * Binds a search bar layout to a SearchViewConfiguration and a hasPredefined flag. Setters and
 * observed property changes set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Clicks on the add,
 * content-type and filter views come back through _internalCallbackOnClick to the configuration's
 * events listener. Instances are created by the static inflate and bind methods, which need the
 * layout_search_view_layout_manager root tag. Dirty bits are 0x1 configuration, 0x2 hasPredefined,
 * 0x4 hided, 0x8 hasAddButton, 0x10 currentContentType, 0x20 filtersState, 0x40 hasFiltersButton
 * and 0x80 full rebind.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.controllers.delegate.content.ContentTypeDelegate;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.CheckableImageView;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Implements OnClickListener.Listener so that all three click callbacks made in the constructor
 * call back into _internalCallbackOnClick, each with its own source id.
 */
public class LayoutSearchViewLayoutManagerBinding extends ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Views that have an id but no binding tag are placed by id into the bindings array at
        // indices 7 and 8. These follow the tagged views 0 to 6, which mapBindings finds by their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_btn, 7);
        sViewsWithIds.put(R.id.predefined_filters_container, 8);
    }
    // views
    @NonNull
    public final ImageView addBtn;
    @NonNull
    public final AbsTextView cancel;
    @NonNull
    public final ImageView contentViewType;
    @NonNull
    public final CheckableImageView filter;
    @NonNull
    public final LinearLayout predefinedFiltersContainer;
    @NonNull
    public final HorizontalScrollView predefinedFiltersScrollingContainer;
    @NonNull
    public final AbsEditText search;
    @NonNull
    public final ImageView searchBtn;
    // variables
    private boolean mHasPredefined;
    /**
     * Observed through local field slot 0. It may be null, in which case executeBindings falls
     * back to false, null and 0 and every click is dropped.
     */
    private SearchViewConfiguration mSearchConfiguration;
    // listeners
    private final View.OnClickListener mCallback17;
    /**
     * mCallback19 serves the filter view (source id 3), mCallback17 serves addBtn (1) and
     * mCallback18 serves contentViewType (2). All three are attached once, on a full rebind.
     */
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback18;

    public LayoutSearchViewLayoutManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setSearchConfiguration uses as local field 0.
        super(bindingComponent, root, 1);
        // Collects the 9 views of the layout into an array whose indices are fixed by the tags and
        // by sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.addBtn = (ImageView) bindings[1];
        // Clearing the tag removes the binding marker from the view once it has been mapped.
        this.addBtn.setTag(null);
        this.cancel = (AbsTextView) bindings[6];
        this.cancel.setTag(null);
        this.contentViewType = (ImageView) bindings[2];
        this.contentViewType.setTag(null);
        this.filter = (CheckableImageView) bindings[3];
        this.filter.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // predefinedFiltersContainer and searchBtn are found by id rather than by tag, so their
        // tags are not cleared.
        this.predefinedFiltersContainer = (LinearLayout) bindings[8];
        this.predefinedFiltersScrollingContainer = (HorizontalScrollView) bindings[5];
        this.predefinedFiltersScrollingContainer.setTag(null);
        this.search = (AbsEditText) bindings[4];
        this.search.setTag(null);
        this.searchBtn = (ImageView) bindings[7];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings sets listeners, texts and all
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit, and every mask tested in executeBindings includes
                // it, so all views are refreshed. It overwrites rather than ORs because the full
                // pass already covers every other bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example between a setter call and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 and 103 are the binding ids of hasPredefined and searchConfiguration. Any other id
        // returns false, telling the caller the variable is not part of this layout.
        switch(variableId) {
            // hasPredefined
            case 50 :
                // Unboxing the Object throws NullPointerException on null and ClassCastException
                // on a non-Boolean.
                setHasPredefined((boolean) variable);
                break;
            // searchConfiguration
            case 103 :
                setSearchConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which drives only the search field and the predefined filters strip.
     */
    public void setHasPredefined(boolean HasPredefined) {
        this.mHasPredefined = HasPredefined;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public boolean getHasPredefined() {
        return this.mHasPredefined;
    }
    public void setSearchConfiguration(SearchViewConfiguration SearchConfiguration) {
        // Moves the change listener from the previous configuration to this one, so property
        // changes of the old object no longer mark this binding dirty.
        updateRegistration(0, SearchConfiguration);
        this.mSearchConfiguration = SearchConfiguration;
        synchronized(this) {
            // 0x1 means the whole configuration changed, so every view derived from the
            // configuration is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    public co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration getSearchConfiguration() {
        return this.mSearchConfiguration;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchConfiguration((co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchConfiguration(co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration SearchConfiguration, int fieldId) {
        // Maps a changed property id to its own dirty bit so only the dependent views refresh, and
        // id 0 (all properties) maps to 0x1. For example, a filtersState change sets 0x20, which
        // passes masks 0xfd and 0xa1 and refreshes only the filter tint and checked state.
        // Returning true asks for a rebind, and false ignores the change.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // currentContentType
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // filtersState
            case 34: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // hasAddButton
            case 45: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // hasFiltersButton
            case 46: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // hided
            case 57: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives during this pass then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int contentViewTypeIconRes = 0;
        int rootLayoutVisibility = 0;
        int contentViewTypeVisibility = 0;
        // Both inputs, here and searchConfiguration below, are read once into locals so the whole
        // pass works on one consistent value.
        boolean hasPredefined = mHasPredefined;
        boolean searchConfigurationHasAddButton = false;
        boolean searchConfigurationFiltersState = false;
        ContentTypeDelegate.ContentType searchConfigurationCurrentContentType = null;
        boolean searchConfigurationHasFiltersButton = false;
        int hasPredefinedVisibilityContainerViewGONEViewVISIBLE = 0;
        int filterVisibility = 0;
        int filterTintColor = 0;
        int addBtnVisibility = 0;
        co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
        boolean searchConfigurationHided = false;
        int hasPredefinedContainerViewGONEViewVISIBLESearchVISIBLESearchGONE = 0;

        // 0x82 means hasPredefined changed or a full rebind is due. With hasPredefined true the
        // predefined strip is VISIBLE and the search field GONE; with false it is the reverse, so
        // exactly one of the two shows.
        if ((dirtyFlags & 0x82L) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                if(hasPredefined) {
                        dirtyFlags |= 0x2000L | 0x200000L;
                } else {
                        dirtyFlags |= 0x1000L | 0x100000L;
                }
            }
            // read hasPredefined ? View.VISIBLE : View.GONE
            hasPredefinedVisibilityContainerViewGONEViewVISIBLE = ((hasPredefined) ? (View.VISIBLE) : (View.GONE));
            // read hasPredefined ? View.GONE : View.VISIBLE
            hasPredefinedContainerViewGONEViewVISIBLESearchVISIBLESearchGONE = ((hasPredefined) ? (View.GONE) : (View.VISIBLE));
        }
        // 0xfd is every bit except 0x2, so this block runs for any configuration change and skips
        // changes that touch only hasPredefined.
        if ((dirtyFlags & 0xfdL) != 0) {
            // 0x89 covers a full rebind, the whole configuration, or hasAddButton. A null
            // configuration leaves false, which hides the add button.
            if ((dirtyFlags & 0x89L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.hasAddButton
                    searchConfigurationHasAddButton = searchConfiguration.isHasAddButton();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if(searchConfigurationHasAddButton) {
                            dirtyFlags |= 0x80000L;
                    } else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                addBtnVisibility = ((searchConfigurationHasAddButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xa1 adds filtersState. True picks colorSynergy, while false or a null configuration
            // picks default_filters_tint, both resolved against the filter view.
            if ((dirtyFlags & 0xa1L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.filtersState
                    searchConfigurationFiltersState = searchConfiguration.isFiltersState();
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if(searchConfigurationFiltersState) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                filterTintColor = ((searchConfigurationFiltersState) ? (getColorFromResource(filter, R.color.colorSynergy)) : (getColorFromResource(filter, R.color.default_filters_tint)));
            }
            // 0x91 adds currentContentType. A null configuration or content type leaves the icon
            // resource at 0 and the view GONE; otherwise the view shows with the type's icon.
            if ((dirtyFlags & 0x91L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.currentContentType
                    searchConfigurationCurrentContentType = searchConfiguration.getCurrentContentType();
                }
                if (searchConfigurationCurrentContentType != null) {
                    // read searchConfiguration.currentContentType.iconRes
                    contentViewTypeIconRes = searchConfigurationCurrentContentType.getIconRes();
                }
                // read searchConfiguration.currentContentType != null
                boolean searchConfigurationCurrentContentTypeNull = (searchConfigurationCurrentContentType) != (null);
                if ((dirtyFlags & 0x91L) != 0) {
                    if(searchConfigurationCurrentContentTypeNull) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read searchConfiguration.currentContentType != null ? View.VISIBLE : View.GONE
                contentViewTypeVisibility = ((searchConfigurationCurrentContentTypeNull) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xc1 adds hasFiltersButton, and false or a null configuration hides the filter view.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.hasFiltersButton
                    searchConfigurationHasFiltersButton = searchConfiguration.isHasFiltersButton();
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(searchConfigurationHasFiltersButton) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                filterVisibility = ((searchConfigurationHasFiltersButton) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x85 adds hided, and the mapping is inverted: hided true makes the whole root GONE.
            // A null configuration therefore leaves the bar VISIBLE.
            if ((dirtyFlags & 0x85L) != 0) {
                if (searchConfiguration != null) {
                    // read searchConfiguration.hided
                    searchConfigurationHided = searchConfiguration.isHided();
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if(searchConfigurationHided) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                rootLayoutVisibility = ((searchConfigurationHided) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.addBtn.setOnClickListener(mCallback17);
            // Like the add button listener just above, the cancel text, the search hint and the
            // other two listeners depend on no variable. They are therefore set only when the
            // full-rebind bit 0x80 is present.
            BindingAdapters.setText(this.cancel, SR.cancel_text);
            this.contentViewType.setOnClickListener(mCallback18);
            this.filter.setOnClickListener(mCallback19);
            BindingAdapters.setHint(this.search, SR.search_text);
        }
        // Each apply block below tests the same mask as the block that computed its value, so a
        // view is touched only when its value was refreshed in this pass.
        if ((dirtyFlags & 0x89L) != 0) {
            // api target 1

            this.addBtn.setVisibility(addBtnVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // api target 1

            this.contentViewType.setVisibility(contentViewTypeVisibility);
            // Visibility and icon both come from the same single read of the content type.
            this.contentViewType.setImageResource(contentViewTypeIconRes);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // api target 1

            if (getBuildSdkInt() >= 21) {
                // Tinting is applied only on API 21 and above. On older devices only the checked
                // state below reflects filtersState.
                this.filter.setImageTintList(Converters.convertColorToColorStateList(filterTintColor));
            }
            // Uses the raw filtersState, which is false when the configuration is null.
            this.filter.setChecked(searchConfigurationFiltersState);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // api target 1

            this.filter.setVisibility(filterVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // api target 1

            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        // Both views are set in the same pass so the search field and the predefined strip swap
        // together.
        if ((dirtyFlags & 0x82L) != 0) {
            // api target 1

            this.predefinedFiltersScrollingContainer.setVisibility(hasPredefinedVisibilityContainerViewGONEViewVISIBLE);
            this.search.setVisibility(hasPredefinedContainerViewGONEViewVISIBLESearchVISIBLESearchGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the add
        // button, 2 for the content type view and 3 for the filter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // searchConfiguration
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
                // searchConfiguration.eventsListener
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = null;
                // searchConfiguration != null
                boolean searchConfigurationNull = false;
                // searchConfiguration.eventsListener != null
                boolean searchConfigurationEventsListenerNull = false;



                // If the configuration or its events listener is null, the click does nothing
                // instead of throwing.
                searchConfigurationNull = (searchConfiguration) != (null);
                if (searchConfigurationNull) {


                    searchConfigurationEventsListener = searchConfiguration.getEventsListener();

                    searchConfigurationEventsListenerNull = (searchConfigurationEventsListener) != (null);
                    if (searchConfigurationEventsListenerNull) {


                        searchConfigurationEventsListener.onAddClick();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // searchConfiguration
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
                // searchConfiguration.eventsListener
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = null;
                // searchConfiguration != null
                boolean searchConfigurationNull = false;
                // searchConfiguration.eventsListener != null
                boolean searchConfigurationEventsListenerNull = false;



                searchConfigurationNull = (searchConfiguration) != (null);
                if (searchConfigurationNull) {


                    searchConfigurationEventsListener = searchConfiguration.getEventsListener();

                    searchConfigurationEventsListenerNull = (searchConfigurationEventsListener) != (null);
                    if (searchConfigurationEventsListenerNull) {


                        // Only the content type click passes the clicked view to the listener; the
                        // add and filter callbacks take no arguments.
                        searchConfigurationEventsListener.onContentTypeClick(callbackArg_0);
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // searchConfiguration
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration searchConfiguration = mSearchConfiguration;
                // searchConfiguration.eventsListener
                co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration.EventsListener searchConfigurationEventsListener = null;
                // searchConfiguration != null
                boolean searchConfigurationNull = false;
                // searchConfiguration.eventsListener != null
                boolean searchConfigurationEventsListenerNull = false;



                searchConfigurationNull = (searchConfiguration) != (null);
                if (searchConfigurationNull) {


                    searchConfigurationEventsListener = searchConfiguration.getEventsListener();

                    searchConfigurationEventsListenerNull = (searchConfigurationEventsListener) != (null);
                    if (searchConfigurationEventsListenerNull) {


                        // Reached from the filter view through mCallback19.
                        searchConfigurationEventsListener.onFiltersClick();
                    }
                }
                break;
            }
        }
    }
    /**
     * Root ConstraintLayout at index 0 of the bindings array, whose visibility follows hided.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag bits; all set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Uses the default DataBindingComponent, as do the other overloads below that take no
     * component.
     */
    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for it.
        return (LayoutSearchViewLayoutManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_search_view_layout_manager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSearchViewLayoutManagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then binds the result.
        return bind(inflater.inflate(R.layout.layout_search_view_layout_manager, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutSearchViewLayoutManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSearchViewLayoutManagerBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout by checking the root tag. A null tag also
        // fails, because equals on the literal returns false for null.
        if (!"layout/layout_search_view_layout_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchViewLayoutManagerBinding(bindingComponent, view);
    }
}
