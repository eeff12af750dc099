/*
 * Connects the sign-in screen's layout to six bindable values: a scroll size-change listener, the
 * next and sign-up click listeners, the "new to" label text, preferences that decide whether
 * sign-up is shown, and the status bar height. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits and updates
 * only the views whose bits are set. Bit 64 means "everything", so the fixed resource texts are
 * applied once after construction or invalidateAll. Instances come from the static inflate and
 * bind methods, which check the root view's tag first.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AbsTextView forgotPassword;
    public final AbsTextView header;
    public final AbsTextView newToLabel;
    public final AbsTextView next;
    public final MatchableScrollView scrollableView;
    public final LinearLayout signUp;
    public final AbsTextView signUpLabel;
    public final AbsEditText usernameView;
    private View.OnClickListener mNextClickListener;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 belong to scrollListener, nextClickListener, newToText,
     * signUpClickListener, preferences and statusBarHeight, in that order. Bit 64 forces every
     * view to update. Access is under synchronized (this) because setters may run on a different
     * thread from executeBindings.
     */
    private long mDirtyFlags;
    private CharSequence mNewToText;
    private OnSizeChangeListener mScrollListener;
    private InstancePreferences mPreferences;
    private View.OnClickListener mSignUpClickListener;
    private int mStatusBarHeight;
    private final AbsTextView emailLabel;

    static {
        // With no included layouts and no id map, mapBindings finds the nine views only through
        // their binding tags.
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = null;

        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below replaces this with 64.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root scroll view; slots 1 to 8 are the tagged child views that are cast
        // below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.forgotPassword = (AbsTextView) bindings[5];
        // Once a view has been mapped its binding tag is cleared, so the tag does not stay on the
        // view.
        this.forgotPassword.setTag((Object) null);
        this.header = (AbsTextView) bindings[1];
        this.header.setTag((Object) null);
        this.emailLabel = (AbsTextView) bindings[2];
        this.emailLabel.setTag((Object) null);
        this.newToLabel = (AbsTextView) bindings[7];
        this.newToLabel.setTag((Object) null);
        this.next = (AbsTextView) bindings[4];
        this.next.setTag((Object) null);
        this.scrollableView = (MatchableScrollView) bindings[0];
        this.scrollableView.setTag((Object) null);
        this.signUp = (LinearLayout) bindings[6];
        this.signUp.setTag((Object) null);
        this.signUpLabel = (AbsTextView) bindings[8];
        this.signUpLabel.setTag((Object) null);
        this.usernameView = (AbsEditText) bindings[3];
        this.usernameView.setTag((Object) null);
        setRootTag(root);
        // Schedules the first executeBindings with bit 64, so every view gets its start value even
        // when no variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask tested in executeBindings
            // includes 64.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id not in the switch returns false and leaves everything unchanged. A value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 101:
                setScrollListener((OnSizeChangeListener) variable);
                break;
            case 89:
                setNewToText((CharSequence) variable);
                break;
            case 97:
                setPreferences((InstancePreferences) variable);
                break;
            case 90:
                setNextClickListener((View.OnClickListener) variable);
                break;
            case 112:
                // Unboxing means a null value here throws NullPointerException before
                // setStatusBarHeight is reached.
                setStatusBarHeight((Integer) variable);
                break;
            case 109:
                setSignUpClickListener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setScrollListener(OnSizeChangeListener ScrollListener) {
        this.mScrollListener = ScrollListener;
        synchronized (this) {
            // Each setter follows the same order: store the field, mark its bit under the lock,
            // notify listeners of the change, then request a rebind. Several setter calls before a
            // rebind are merged into one pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public OnSizeChangeListener getScrollListener() {
        return this.mScrollListener;
    }

    public void setNextClickListener(View.OnClickListener NextClickListener) {
        this.mNextClickListener = NextClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    public View.OnClickListener getNextClickListener() {
        return this.mNextClickListener;
    }

    public void setNewToText(CharSequence NewToText) {
        this.mNewToText = NewToText;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public CharSequence getNewToText() {
        return this.mNewToText;
    }

    public void setSignUpClickListener(View.OnClickListener signUpClickListener) {
        this.mSignUpClickListener = signUpClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    public View.OnClickListener getSignUpClickListener() {
        return this.mSignUpClickListener;
    }

    public void setPreferences(InstancePreferences preferences) {
        this.mPreferences = preferences;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    public InstancePreferences getPreferences() {
        return this.mPreferences;
    }

    public void setStatusBarHeight(int StatusBarHeight) {
        this.mStatusBarHeight = StatusBarHeight;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    public int getStatusBarHeight() {
        return this.mStatusBarHeight;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the variables is watched as an observable, so no field change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int preferencesSignupViewVISIBLEViewGONE = 0;
        boolean preferencesSignupFeature;
        synchronized (this) {
            // The flags are copied and reset inside the lock. A setter that runs during this pass
            // sets new bits, and those are handled in the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnSizeChangeListener scrollListener = this.mScrollListener;
        View.OnClickListener nextClickListener = this.mNextClickListener;
        CharSequence newToText = this.mNewToText;
        View.OnClickListener signUpClickListener = this.mSignUpClickListener;
        InstancePreferences preferences = this.mPreferences;
        int statusBarHeight = this.mStatusBarHeight;
        // 80 is 16 | 64: the check passes when preferences changed or on a full rebind.
        if ((dirtyFlags & 80) != 0) {
            // Null preferences count as the feature being off. The sign-up row then becomes GONE
            // instead of throwing.
            preferencesSignupFeature = preferences != null
                    ? preferences.isSignupFeature()
                    : false;
            if ((dirtyFlags & 80) != 0) {
                if (preferencesSignupFeature) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            preferencesSignupViewVISIBLEViewGONE = preferencesSignupFeature
                    ? View.VISIBLE
                    : View.GONE;
        }
        // The localized label texts and the hint depend on no variable, so they are applied only
        // when bit 64 is set.
        if ((dirtyFlags & 64) != 0) {
            BindingAdapters.setText(this.forgotPassword, SR.forgot_text);
            BindingAdapters.setText(this.header, SR.sign_in_text);
            BindingAdapters.setText(this.emailLabel, SR.email_adr_text);
            BindingAdapters.setText(this.next, SR.next_text);
            BindingAdapters.setText(this.signUpLabel, SR.sign_up_mod_text);
            BindingAdapters.setHint(this.usernameView, SR.type_here);
        }
        // 68 is 4 | 64. For example, setNewToText alone gives flags 4, and 4 & 68 is not 0, so
        // only newToLabel (and nothing from the 64 block) is updated.
        if ((dirtyFlags & 68) != 0) {
            TextViewBindingAdapter.setText(this.newToLabel, newToText);
        }
        if ((dirtyFlags & 66) != 0) {
            this.next.setOnClickListener(nextClickListener);
        }
        // 96 is 32 | 64. The status bar height becomes top padding, which pushes the scroll
        // content below the bar.
        if ((dirtyFlags & 96) != 0) {
            ViewBindingAdapter.setPaddingTop(this.scrollableView, statusBarHeight);
        }
        if ((dirtyFlags & 65) != 0) {
            this.scrollableView.setSizeChangeListener(scrollListener);
        }
        if ((dirtyFlags & 80) != 0) {
            this.signUp.setVisibility(preferencesSignupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 72) != 0) {
            this.signUpLabel.setOnClickListener(signUpClickListener);
        }
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }

    public static FragmentLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's marker. Any other view, including one whose tag is
        // null, throws.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }

}
