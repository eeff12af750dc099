/*
 * Binds the sign-up layout's views to four variables: a back click listener, a header title, a
 * sign-up click listener and a status bar height. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies observers and asks for a rebind. executeBindings later takes and clears
 * the flags under the lock and pushes only the changed values onto the views. Bit 0x10 means a
 * full invalidation; the constructor sets it through invalidateAll, and it is the only bit that
 * applies the fixed SR texts and hints.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.other.BindingAdapters;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class FragmentSignupBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views carry no binding expression, so they are located by view id into slots
        // 14 to 17 of the bindings array instead of by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.agree_layout, 15);
        sViewsWithIds.put(R.id.agree_switch, 16);
        sViewsWithIds.put(R.id.agree_label, 17);
    }
    // views
    @NonNull
    public final AbsTextView agreeLabel;
    @NonNull
    public final RelativeLayout agreeLayout;
    @NonNull
    public final CheckBox agreeSwitch;
    @NonNull
    public final AbsTextView back;
    @NonNull
    public final ImageView backArrow;
    @NonNull
    public final AbsTextView continueBtn;
    @NonNull
    public final AbsEditText email;
    @NonNull
    public final AbsEditText firstName;
    @NonNull
    public final AbsTextView header;
    @NonNull
    public final AbsEditText lastName;
    @NonNull
    private final AbsTextView mboundView11;
    @NonNull
    private final AbsTextView mboundView5;
    @NonNull
    private final AbsTextView mboundView7;
    @NonNull
    private final AbsTextView mboundView9;
    @NonNull
    public final AbsEditText password;
    @NonNull
    public final ScrollView scrollableView;
    @NonNull
    public final AbsTextView title;
    @NonNull
    public final AbsToolbar toolbar;
    // variables
    @Nullable
    private View.OnClickListener mBackClickListener;
    @Nullable
    private CharSequence mTitleText;
    @Nullable
    private View.OnClickListener mSignUpClickListener;
    private int mStatusBarHeight;
    /**
     * Bits are 0x1 back listener, 0x2 title, 0x4 sign-up listener, 0x8 status bar height and 0x10
     * full invalidation. The initial -1 has every bit set, but the constructor's invalidateAll
     * replaces it with 0x10 before any pass.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and then passed through bind, so the root tag check
        // there still applies.
        return bind(inflater.inflate(R.layout.fragment_signup, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static FragmentSignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static FragmentSignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this exact layout is accepted; any other view, including one with
        // no tag, throws.
        if (!"layout/fragment_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignupBinding(bindingComponent, view);
    }
    public FragmentSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 18 slots: tagged views land at their tag index 0 to 13, and the id-only views land
        // at 14 to 17 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.agreeLabel = (AbsTextView) bindings[17];
        this.agreeLayout = (RelativeLayout) bindings[15];
        this.agreeSwitch = (CheckBox) bindings[16];
        this.back = (AbsTextView) bindings[2];
        // Once a tagged view is stored in its field, its lookup tag is cleared. Views found by id,
        // such as the toolbar and the agree views, keep their tags.
        this.back.setTag(null);
        this.backArrow = (ImageView) bindings[1];
        this.backArrow.setTag(null);
        this.continueBtn = (AbsTextView) bindings[13];
        this.continueBtn.setTag(null);
        this.email = (AbsEditText) bindings[10];
        this.email.setTag(null);
        this.firstName = (AbsEditText) bindings[6];
        this.firstName.setTag(null);
        this.header = (AbsTextView) bindings[4];
        this.header.setTag(null);
        this.lastName = (AbsEditText) bindings[8];
        this.lastName.setTag(null);
        this.mboundView11 = (AbsTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView5 = (AbsTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (AbsTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (AbsTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.password = (AbsEditText) bindings[12];
        this.password.setTag(null);
        this.scrollableView = (ScrollView) bindings[0];
        this.scrollableView.setTag(null);
        this.title = (AbsTextView) bindings[3];
        this.title.setTag(null);
        this.toolbar = (AbsToolbar) bindings[14];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass sets the listeners, texts, hints and padding in
        // one go.
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because every check in executeBindings also
                // tests 0x10, so a full invalidation covers every per-variable bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Ids 7, 123, 109 and 112 route to the four setters; any other id leaves the binding unchanged
     * and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 7 :
                setBackClickListener((View.OnClickListener) variable);
                break;
            case 123 :
                setTitleText((CharSequence) variable);
                break;
            case 109 :
                setSignUpClickListener((View.OnClickListener) variable);
                break;
            case 112 :
                setStatusBarHeight((Integer) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            // Only the dirty bit is updated under the lock; the field itself is written just
            // before it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // The rebind is requested through the base class, which schedules executeBindings rather
        // than running it here.
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    public void setTitleText(@Nullable CharSequence TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Nullable
    public CharSequence getTitleText() {
        return mTitleText;
    }
    public void setSignUpClickListener(@Nullable View.OnClickListener SignUpClickListener) {
        this.mSignUpClickListener = SignUpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getSignUpClickListener() {
        return mSignUpClickListener;
    }
    public void setStatusBarHeight(int StatusBarHeight) {
        this.mStatusBarHeight = StatusBarHeight;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    public int getStatusBarHeight() {
        return mStatusBarHeight;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setter that runs during
        // this pass sets a fresh bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener backClickListener = mBackClickListener;
        CharSequence titleText = mTitleText;
        View.OnClickListener signUpClickListener = mSignUpClickListener;
        int statusBarHeight = mStatusBarHeight;
    
        // Mask 0x11 means back listener or full invalidation. For example, setBackClickListener
        // sets 0x1, and 0x1 & 0x11 is nonzero, so back and backArrow both get the same listener;
        // setTitleText alone gives 0x2 & 0x11 = 0, so both are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {
            this.back.setOnClickListener(backClickListener);
            this.backArrow.setOnClickListener(backClickListener);
        }
        // The labels and hints depend on no variable, so they are set only on a full invalidation
        // and never again after a single setter call.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setText(this.back, SR.back_text);
            BindingAdapters.setText(this.continueBtn, SR.continue_text);
            BindingAdapters.setHint(this.email, SR.type_here);
            BindingAdapters.setHint(this.firstName, SR.type_here);
            BindingAdapters.setHint(this.lastName, SR.type_here);
            BindingAdapters.setText(this.mboundView11, SR.password_text);
            BindingAdapters.setText(this.mboundView5, SR.first_name_text);
            BindingAdapters.setText(this.mboundView7, SR.last_name_text);
            BindingAdapters.setText(this.mboundView9, SR.email_adr_text);
            BindingAdapters.setHint(this.password, SR.type_here);
            BindingAdapters.setText(this.title, SR.sign_up_menu_text);
        }
        // Mask 0x14: the continue button is rewired when the sign-up listener changes or on a full
        // invalidation, and a null listener is passed straight through.
        if ((dirtyFlags & 0x14L) != 0) {
            this.continueBtn.setOnClickListener(signUpClickListener);
        }
        // Mask 0x12: the header shows titleText as given, including null, whenever the title
        // changes or everything is invalidated.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.header, titleText);
        }
        // Mask 0x18: statusBarHeight becomes the scroll view's top padding; it is 0 until
        // setStatusBarHeight is called.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.scrollableView, statusBarHeight);
        }
    }
}
