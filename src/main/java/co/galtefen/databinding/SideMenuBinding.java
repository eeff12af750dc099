/*
 * Binds the side menu layout's views to eight settable values and keeps them in step with those
 * values. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind;
 * executeBindings later takes and clears those bits and touches only the views whose inputs
 * changed. The user's name decides which account actions show. With an empty name, login and
 * register appear only when the preferences enable them; otherwise logout, the logged-as label and
 * the name appear. A language row gets its visibility, click listener and two labels from the
 * language values, and a list view gets the adapter and layout manager.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.binding.CustomDataBindingAdapter;

public class SideMenuBinding extends ViewDataBinding {
    
    /**
     * No other layouts are included, so mapBindings has no included bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Maps views that carry an id but no binding expression to fixed slots (10 to 12) in the
     * bindings array, so mapBindings still returns them for the public image, itemsContainer and
     * languageIcon fields.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.items_container, 10);
        sViewsWithIds.put(R.id.language_icon, 11);
        sViewsWithIds.put(R.id.image, 12);
    }
    
    public final PercentFrameLayout container;
    public final ImageView image;
    public final LinearLayout itemsContainer;
    public final ImageView languageIcon;
    public final AbsTextView login;
    public final AbsTextView logout;
    private final RecyclerView mboundView1;
    private final AbsTextView mboundView2;
    private final android.support.constraint.ConstraintLayout mboundView7;
    private final AbsTextView mboundView8;
    private final AbsTextView mboundView9;
    public final AbsTextView register;
    public final AbsTextView userName;
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x100. Bits
     * 0x1 to 0x80 belong to the eight variables, in the order of the setters below.
     */
    private long mDirtyFlags = -1L;
    
    private CharSequence mLanguageNameLocal;
    
    private RecyclerView.Adapter mListAdapter;
    
    /**
     * Defaults to false, so the language row stays GONE until setHasLangMenu(true) is called.
     */
    private boolean mHasLangMenu;
    
    private CharSequence mLanguageName;
    
    private View.OnClickListener mLanguageClickListener;
    
    private String mName;
    
    private InstancePreferences mPreferences;
    
    private RecyclerView.LayoutManager mListLayoutManager;
    
    public SideMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: indexes 0 to 9 are the views tagged for binding, and 10 to 12 come from
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.container = ((PercentFrameLayout) bindings[0]);
        // The binding tags used to locate each bound view are cleared once the view is captured in
        // its field.
        this.container.setTag(null);
        this.image = ((ImageView) bindings[12]);
        this.itemsContainer = ((LinearLayout) bindings[10]);
        this.languageIcon = ((ImageView) bindings[11]);
        this.login = ((AbsTextView) bindings[5]);
        this.login.setTag(null);
        this.logout = ((AbsTextView) bindings[6]);
        this.logout.setTag(null);
        this.mboundView1 = ((RecyclerView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((AbsTextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView7 = ((android.support.constraint.ConstraintLayout) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((AbsTextView) bindings[8]);
        this.mboundView8.setTag(null);
        this.mboundView9 = ((AbsTextView) bindings[9]);
        this.mboundView9.setTag(null);
        this.register = ((AbsTextView) bindings[4]);
        this.register.setTag(null);
        this.userName = ((AbsTextView) bindings[3]);
        this.userName.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the static texts and tints below are applied even if
        // no variable is ever set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because every view block in executeBindings also fires
                // on 0x100, so any pending variable bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, which lets a caller tell that this layout has no such
        // variable. A value of the wrong type throws ClassCastException in the cast.
        switch (variableId) {
            case 71 :
                setLanguageNameLocal((CharSequence) variable);
                break;
            case 76 :
                setListAdapter((RecyclerView.Adapter) variable);
                break;
            case 48 :
                // A null Boolean fails on unboxing with NullPointerException, because the setter
                // takes a primitive.
                setHasLangMenu((Boolean) variable);
                break;
            case 70 :
                setLanguageName((CharSequence) variable);
                break;
            case 69 :
                setLanguageClickListener((View.OnClickListener) variable);
                break;
            case 87 :
                setName((String) variable);
                break;
            case 97 :
                setPreferences((InstancePreferences) variable);
                break;
            case 78 :
                setListLayoutManager((RecyclerView.LayoutManager) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setLanguageNameLocal(CharSequence languageNameLocal) {
        this.mLanguageNameLocal = languageNameLocal;
        synchronized (this) {
            // Bit 0x1 only reaches the local-language label (mboundView8) during the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        // The view is not updated here; requestRebind only schedules executeBindings.
        super.requestRebind();
    }
    public CharSequence getLanguageNameLocal() {
        return mLanguageNameLocal;
    }
    
    public void setListAdapter(RecyclerView.Adapter listAdapter) {
        this.mListAdapter = listAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public RecyclerView.Adapter getListAdapter() {
        return mListAdapter;
    }
    
    /**
     * Bit 0x4 drives the language row's visibility: true gives VISIBLE and false gives GONE.
     */
    public void setHasLangMenu(boolean hasLangMenu) {
        this.mHasLangMenu = hasLangMenu;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public boolean getHasLangMenu() {
        return mHasLangMenu;
    }
    
    public void setLanguageName(CharSequence languageName) {
        this.mLanguageName = languageName;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public CharSequence getLanguageName() {
        return mLanguageName;
    }
    
    public void setLanguageClickListener(View.OnClickListener languageClickListener) {
        this.mLanguageClickListener = languageClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public View.OnClickListener getLanguageClickListener() {
        return mLanguageClickListener;
    }
    
    /**
     * Bit 0x20 re-evaluates every name-driven visibility and the userName text, and it also
     * re-checks login and register.
     */
    public void setName(String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    public String getName() {
        return mName;
    }
    
    /**
     * Bit 0x40 re-evaluates login and register only. Preferences are consulted only while the name
     * is empty.
     */
    public void setPreferences(InstancePreferences preferences) {
        this.mPreferences = preferences;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public InstancePreferences getPreferences() {
        return mPreferences;
    }
    
    public void setListLayoutManager(RecyclerView.LayoutManager listLayoutManager) {
        this.mListLayoutManager = listLayoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public RecyclerView.LayoutManager getListLayoutManager() {
        return mListLayoutManager;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence languageNameLocal = mLanguageNameLocal;
        int boolean1VisibilityMboundView = 0;
        RecyclerView.Adapter listAdapter = mListAdapter;
        boolean hasLangMenu = mHasLangMenu;
        boolean booleanIsEmptyNameAndPreferencesIsLoginFeature = false;
        int boolean2VisibilityLoginIsEmptyName8 = 0;
        java.lang.CharSequence languageName = mLanguageName;
        android.view.View.OnClickListener languageClickListener = mLanguageClickListener;
        boolean booleanIsEmptyName = false;
        java.lang.String name = mName;
        boolean preferencesIsSignupFeature = false;
        int int1VisibilityRegisterBooleanIsEmptyName8 = 0;
        InstancePreferences preferences = mPreferences;
        RecyclerView.LayoutManager listLayoutManager = mListLayoutManager;
        int nameVisibilityLogoutValue = 0;
        // Bit 0x100 marks a full rebind; the lower bits track each bound variable.
        if ((dirtyFlags & 0x104L) != 0) {
            if ((dirtyFlags & 0x104L) != 0) {
                if (hasLangMenu) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            boolean1VisibilityMboundView = ((hasLangMenu) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // True for both null and "", so a missing name is treated as logged out.
            booleanIsEmptyName = android.text.TextUtils.isEmpty(name);
            if ((dirtyFlags & 0x120L) != 0) {
                if (booleanIsEmptyName) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                // Bits 0x4000 and 0x100000 are added only for an empty name, and they gate the two
                // preferences reads below.
                if (booleanIsEmptyName) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                // Example: name "Ann" gives VISIBLE for logout, the logged-as label and userName;
                // null or "" gives GONE for all three.
                nameVisibilityLogoutValue = ((booleanIsEmptyName) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x104000L) != 0) {
            if ((dirtyFlags & 0x4000L) != 0) {
                // Null preferences leave both features false, so login and register stay GONE.
                if (preferences != null) {
                    booleanIsEmptyNameAndPreferencesIsLoginFeature = preferences.isLoginFeature();
                }
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (preferences != null) {
                    preferencesIsSignupFeature = preferences.isSignupFeature();
                }
            }
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // A non-empty name forces both to false whatever the preferences say. Example: name
            // "Ann" with isLoginFeature() true still hides login.
            booleanIsEmptyNameAndPreferencesIsLoginFeature = ((booleanIsEmptyName) ? (booleanIsEmptyNameAndPreferencesIsLoginFeature) : (false));
            preferencesIsSignupFeature = ((booleanIsEmptyName) ? (preferencesIsSignupFeature) : (false));
            if ((dirtyFlags & 0x160L) != 0) {
                if (booleanIsEmptyNameAndPreferencesIsLoginFeature) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                if (preferencesIsSignupFeature) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Example: empty name, isLoginFeature() true and isSignupFeature() false gives login
            // VISIBLE and register GONE.
            boolean2VisibilityLoginIsEmptyName8 = ((booleanIsEmptyNameAndPreferencesIsLoginFeature) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            int1VisibilityRegisterBooleanIsEmptyName8 = ((preferencesIsSignupFeature) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // The adapter and layout manager use separate bits, so replacing one does not reset
            // the other on the RecyclerView.
            this.mboundView1.setAdapter(listAdapter);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mboundView1.setLayoutManager(listLayoutManager);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // The whole language row (mboundView7) is the click target, not just its icon or
            // labels.
            this.mboundView7.setOnClickListener(languageClickListener);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.mboundView7.setVisibility(boolean1VisibilityMboundView);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Static texts from SR and the drawable tints are applied only on a full rebind,
            // because no variable feeds them. The colors are resolved through each view's own
            // context.
            BindingAdapters.setText(this.login, SR.login_menu_text);
            CustomDataBindingAdapter.setDrawableTint(this.login, this.getColorFromResource(this.login, R.color.side_menu_items_actions_text_color));
            BindingAdapters.setText(this.logout, SR.logout_text);
            BindingAdapters.setText(this.mboundView2, SR.logged_as_text);
            CustomDataBindingAdapter.setDrawableTint(this.mboundView8, this.getColorFromResource(this.mboundView8, R.color.side_menu_language_local_name_text_color));
            BindingAdapters.setText(this.register, SR.register_now_link_text);
            CustomDataBindingAdapter.setDrawableTint(this.register, this.getColorFromResource(this.register, R.color.side_menu_items_actions_text_color));
        }
        if ((dirtyFlags & 0x160L) != 0) {
            // Login and register share the 0x160 trigger, because both depend on the name and on
            // the preferences.
            this.login.setVisibility(boolean2VisibilityLoginIsEmptyName8);
            this.register.setVisibility(int1VisibilityRegisterBooleanIsEmptyName8);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Logout, the logged-as label and userName all share one visibility value, so they
            // always show or hide together.
            this.logout.setVisibility(nameVisibilityLogoutValue);
            this.mboundView2.setVisibility(nameVisibilityLogoutValue);
            TextViewBindingAdapter.setText(this.userName, name);
            this.userName.setVisibility(nameVisibilityLogoutValue);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The local-language label gets its text on bit 0x1 or a full rebind; the other
            // language label follows bit 0x8.
            TextViewBindingAdapter.setText(this.mboundView8, languageNameLocal);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, languageName);
        }
    }
    public static SideMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent when none is passed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SideMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SideMenuBinding)DataBindingUtil.<SideMenuBinding>inflate(inflater, R.layout.side_menu, root, attachToRoot, bindingComponent);
    }
    public static SideMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SideMenuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container; bind then
        // checks its tag.
        return bind(inflater.inflate(R.layout.side_menu, null, false), bindingComponent);
    }
    public static SideMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SideMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or a view with no tag,
        // throws with the tag it found.
        if (!"layout/side_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SideMenuBinding(bindingComponent, view);
    }
    
}
