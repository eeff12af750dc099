/*
 * Connects the password screen's layout to six bindable values: a scroll size-change listener, the
 * forgot and sign-in click listeners, the email text, the title text and the status bar height. A
 * setter records its change as one bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits in one step, then pushes each changed value to its view. Bit 64, set by
 * the constructor through invalidateAll, also applies the fixed resource texts. The static inflate
 * and bind methods create instances only after checking the root tag.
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
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView;
import co.galtefen.alsma.presentation.view.scrollable_layout.OnSizeChangeListener;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentPasswordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AbsTextView emailView;
    public final AbsTextView forgotPassword;
    public final AbsTextView next;
    public final AbsEditText password;
    public final LinearLayout passwordHeaderContainer;
    public final MatchableScrollView scrollableView;
    public final AbsTextView username;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark scrollListener, forgotClickListener, email,
     * signInClickListener, titleText and statusBarHeight as changed. Bit 64 means a full rebind.
     */
    private long mDirtyFlags;
    private View.OnClickListener mForgotClickListener;
    private OnSizeChangeListener mScrollListener;
    private final AbsTextView passwordLabel;
    private String mEmail;
    private View.OnClickListener mSignInClickListener;
    private int mStatusBarHeight;
    private CharSequence mTitleText;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        // passwordHeaderContainer has no binding tag, so it is found through its view id and
        // placed in slot 7.
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.passwordHeaderContainer, 7);
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
    }

    public FragmentPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Eight slots: 0 is the root, 1 to 6 are tagged views, 7 is the container mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emailView = (AbsTextView) bindings[2];
        this.emailView.setTag((Object) null);
        this.forgotPassword = (AbsTextView) bindings[6];
        this.forgotPassword.setTag((Object) null);
        this.passwordLabel = (AbsTextView) bindings[3];
        this.passwordLabel.setTag((Object) null);
        this.next = (AbsTextView) bindings[5];
        this.next.setTag((Object) null);
        this.password = (AbsEditText) bindings[4];
        this.password.setTag((Object) null);
        // No setTag call follows this one, because this view was found by id and never held a
        // binding tag.
        this.passwordHeaderContainer = (LinearLayout) bindings[7];
        this.scrollableView = (MatchableScrollView) bindings[0];
        this.scrollableView.setTag((Object) null);
        this.username = (AbsTextView) bindings[1];
        this.username.setTag((Object) null);
        setRootTag(root);
        // Sets bit 64 and schedules the first pass, so the labels and hint are filled in before
        // any variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 64, so this single bit triggers every update.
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
        // Returns false for ids this layout does not declare, so a caller can tell the variable
        // was not accepted.
        boolean variableSet = true;
        switch (variableId) {
            case 101:
                setScrollListener((OnSizeChangeListener) variable);
                break;
            case 40:
                setForgotClickListener((View.OnClickListener) variable);
                break;
            case 27:
                setEmail((String) variable);
                break;
            case 108:
                setSignInClickListener((View.OnClickListener) variable);
                break;
            case 123:
                setTitleText((CharSequence) variable);
                break;
            case 112:
                // A null Integer throws NullPointerException here when it is unboxed.
                setStatusBarHeight((Integer) variable);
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
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public OnSizeChangeListener getScrollListener() {
        return this.mScrollListener;
    }

    public void setForgotClickListener(View.OnClickListener ForgotClickListener) {
        this.mForgotClickListener = ForgotClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public View.OnClickListener getForgotClickListener() {
        return this.mForgotClickListener;
    }

    public void setEmail(String Email) {
        this.mEmail = Email;
        // The bit is set under the lock so it cannot be lost to a concurrent reset in
        // executeBindings.
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public String getEmail() {
        return this.mEmail;
    }

    public void setSignInClickListener(View.OnClickListener signInClickListener) {
        this.mSignInClickListener = signInClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public View.OnClickListener getSignInClickListener() {
        return this.mSignInClickListener;
    }

    public void setTitleText(CharSequence TitleText) {
        this.mTitleText = TitleText;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    public CharSequence getTitleText() {
        return this.mTitleText;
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
        // No observable fields are registered, so change callbacks never add dirty bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // After the flags are taken the fields are read outside the lock. A value set in
            // between is still caught, because its bit stays set for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnSizeChangeListener scrollListener = this.mScrollListener;
        View.OnClickListener forgotClickListener = this.mForgotClickListener;
        String email = this.mEmail;
        View.OnClickListener signInClickListener = this.mSignInClickListener;
        CharSequence titleText = this.mTitleText;
        int statusBarHeight = this.mStatusBarHeight;
        // 68 is 4 | 64. The email text reaches emailView when setEmail was called or on a full
        // rebind.
        if ((dirtyFlags & 68) != 0) {
            TextViewBindingAdapter.setText(this.emailView, email);
        }
        // 66 is 2 | 64. The forgot listener goes on forgotPassword; the fixed text for that view
        // is set separately under bit 64.
        if ((dirtyFlags & 66) != 0) {
            this.forgotPassword.setOnClickListener(forgotClickListener);
        }
        // Resource-based texts and the password hint use no variable, so only a full rebind
        // reapplies them.
        if ((dirtyFlags & 64) != 0) {
            BindingAdapters.setText(this.forgotPassword, SR.forgot_text);
            BindingAdapters.setText(this.passwordLabel, SR.password_text);
            BindingAdapters.setText(this.next, SR.sign_in_btn_text);
            BindingAdapters.setHint(this.password, SR.type_here);
        }
        // 72 is 8 | 64. The sign-in listener goes on the next view. Passing null replaces any
        // earlier listener with none.
        if ((dirtyFlags & 72) != 0) {
            this.next.setOnClickListener(signInClickListener);
        }
        // 96 is 32 | 64. For example, setStatusBarHeight(24) sets bit 32, and this branch sets a
        // top padding of 24 on the scroll view.
        if ((dirtyFlags & 96) != 0) {
            ViewBindingAdapter.setPaddingTop(this.scrollableView, statusBarHeight);
        }
        if ((dirtyFlags & 65) != 0) {
            this.scrollableView.setSizeChangeListener(scrollListener);
        }
        // 80 is 16 | 64. The title text is shown in the username view.
        if ((dirtyFlags & 80) != 0) {
            TextViewBindingAdapter.setText(this.username, titleText);
        }
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPasswordBinding>inflate(inflater, R.layout.fragment_password, root, attachToRoot, bindingComponent);
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent. bind then checks the tag and builds the binding from
        // the new root.
        return bind(inflater.inflate(R.layout.fragment_password, null, false), bindingComponent);
    }

    public static FragmentPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, so the slot casts in the
        // constructor match the view types.
        if (!"layout/fragment_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPasswordBinding(bindingComponent, view);
    }

}
