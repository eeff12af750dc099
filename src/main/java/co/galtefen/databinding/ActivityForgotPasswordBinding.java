/*
 * Connects the forgot-password layout to a back listener, a send listener and an email string,
 * plus constant texts and a hint. Setters store a value, set one dirty bit and request a rebind.
 * executeBindings takes and clears the bits under a lock and updates only the affected views. The
 * email only flows into the edit text. getEmail returns the last value passed to setEmail, not
 * what the user typed, because nothing here reads the edit text back. The static inflate and bind
 * methods create instances after checking the layout tag.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;

public class ActivityForgotPasswordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the toolbar, found by its id, at index 9 of the mapped array. It is the only view
        // looked up this way.
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    // views
    public final android.widget.ImageView backArrow;
    public final co.galtefen.alsma.presentation.view.text.AbsEditText emailView;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView2;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView5;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView8;
    public final co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView scrollableView;
    public final co.galtefen.alsma.presentation.view.text.AbsTextView title;
    public final co.galtefen.alsma.presentation.view.AbsToolbar toolbar;

    // variables
    private android.view.View.OnClickListener mBackClickListener;
    private java.lang.String mEmail;
    private android.view.View.OnClickListener mSendClickListener;

    // dirty state flags for 4 bindings
    private long mDirtyFlags = -1;
    
    public ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots, indices 0 to 9. The scroll view root is at 0 and the toolbar at 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.backArrow = (android.widget.ImageView) bindings[1];
        this.backArrow.setTag(null);
        this.emailView = (co.galtefen.alsma.presentation.view.text.AbsEditText) bindings[7];
        this.emailView.setTag(null);
        this.mboundView2 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollableView = (co.galtefen.alsma.presentation.view.scrollable_layout.MatchableScrollView) bindings[0];
        this.scrollableView.setTag(null);
        this.title = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.title.setTag(null);
        // The toolbar keeps its tag because it was found by id rather than by a binding tag.
        this.toolbar = (co.galtefen.alsma.presentation.view.AbsToolbar) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x8 is set. The masks 0x9, 0xa and 0xc each include it, so the first pass
            // also applies both listeners and the email, even when they are still null.
            mDirtyFlags = 0x8L;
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
        // Dispatches on the ids this layout accepts: 7, 27 and 107. Any other id returns false,
        // and a mistyped value throws ClassCastException.
        if (7 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setEmail((java.lang.String) variable);
        }
        else if (107 == variableId) {
            setSendClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBackClickListener(android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    public void setEmail(java.lang.String Email) {
        this.mEmail = Email;
        synchronized(this) {
            // Bit 0x2 marks the email dirty. notifyPropertyChanged informs callbacks registered on
            // this binding, and requestRebind schedules the update of the view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public java.lang.String getEmail() {
        return mEmail;
    }
    public void setSendClickListener(android.view.View.OnClickListener SendClickListener) {
        this.mSendClickListener = SendClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        // requestRebind schedules the pass rather than running it, so setting all three variables
        // in a row leads to one executeBindings call.
        super.requestRebind();
    }
    public android.view.View.OnClickListener getSendClickListener() {
        return mSendClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the superclass was given 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock. A setter that runs during this pass
        // sets new bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so this pass uses one consistent snapshot.
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        java.lang.String email = mEmail;
        android.view.View.OnClickListener sendClickListener = mSendClickListener;

        // Example: after setBackClickListener the flags are 0x1. 0x1 & 0x9 is nonzero, so the
        // arrow and the back text share the listener, while 0x1 & 0xa and 0x1 & 0xc are 0, so the
        // email and send views are left alone.
        if ((dirtyFlags & 0x9L) != 0) {
            this.backArrow.setOnClickListener(backClickListener);
            this.mboundView2.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh, because no setter sets 0x8. It writes the edit text's
            // hint and all fixed labels from SR through the project's BindingAdapters.
            co.galtefen.alsma.presentation.other.BindingAdapters.setHint(this.emailView, co.galtefen.alsma.presentation.resouces.SR.type_here);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView2, co.galtefen.alsma.presentation.resouces.SR.back_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView4, co.galtefen.alsma.presentation.resouces.SR.forgot_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView5, co.galtefen.alsma.presentation.resouces.SR.enter_your_email_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView6, co.galtefen.alsma.presentation.resouces.SR.email_adr_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView8, co.galtefen.alsma.presentation.resouces.SR.send_pass_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.title, co.galtefen.alsma.presentation.resouces.SR.reset_password);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Writes the bound email into the edit text on each email change or full refresh.
            // Input typed afterwards is not copied back into mEmail.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, email);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The send listener goes only on the send text view, mboundView8.
            this.mboundView8.setOnClickListener(sendClickListener);
        }
    }
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityForgotPasswordBinding)DataBindingUtil.<ActivityForgotPasswordBinding>inflate(inflater, co.galtefen.R.layout.activity_forgot_password, root, attachToRoot, bindingComponent);
    }
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgotPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result, so the returned view is not attached to
        // any container.
        return bind(inflater.inflate(co.galtefen.R.layout.activity_forgot_password, null, false), bindingComponent);
    }
    public static ActivityForgotPasswordBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgotPasswordBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The view's tag must name this layout. A missing or different tag throws, so a view from
        // another layout cannot be bound by mistake.
        if (!"layout/activity_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgotPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): backClickListener
        flag 1 (0x2L): email
        flag 2 (0x4L): sendClickListener
        flag 3 (0x8L): constant texts
    flag mapping end*/
}
