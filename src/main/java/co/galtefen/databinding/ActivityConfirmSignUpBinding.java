/*
 * Connects the confirm sign-up layout to three variables (finish listener, back listener and
 * message) plus a set of constant texts. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears all bits under the lock and
 * updates only the views whose bits are set. The static inflate and bind methods create instances,
 * and bind first checks the root view's layout tag.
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

public class ActivityConfirmSignUpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Places the toolbar, found by its id, at index 7 of the array that mapBindings returns. The
     * constructor reads it from there.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    // views
    public final co.galtefen.alsma.presentation.view.text.AbsTextView back;
    public final android.widget.ImageView backArrow;
    private final android.widget.LinearLayout mboundView0;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView3;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView4;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView5;
    private final co.galtefen.alsma.presentation.view.text.AbsTextView mboundView6;
    public final android.widget.RelativeLayout toolbar;

    // variables
    private android.view.View.OnClickListener mFinishClickListener;
    private android.view.View.OnClickListener mBackClickListener;
    private java.lang.CharSequence mMessage;

    // dirty state flags for 4 bindings
    private long mDirtyFlags = -1;
    
    public ActivityConfirmSignUpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the number of slots, indices 0 to 7. Tagged views land at their own index and the
        // toolbar at the index from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[2];
        this.back.setTag(null);
        this.backArrow = (android.widget.ImageView) bindings[1];
        this.backArrow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.toolbar = (android.widget.RelativeLayout) bindings[7];
        // setRootTag stores this binding on the root view so it can be looked up from the view.
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Only bit 0x8 is set, yet the masks 0xa, 0xc and 0x9 all
            // contain 0x8, so a full pass applies every listener and the message as well as the
            // texts.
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
        // Picks the typed setter by variable id. An unknown id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException from the cast.
        if (35 == variableId) {
            setFinishClickListener((android.view.View.OnClickListener) variable);
        }
        else if (7 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (85 == variableId) {
            setMessage((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFinishClickListener(android.view.View.OnClickListener FinishClickListener) {
        this.mFinishClickListener = FinishClickListener;
        synchronized(this) {
            // Bit 0x1 marks the finish listener dirty. requestRebind schedules executeBindings
            // rather than running it here, so several setters called in a row share one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getFinishClickListener() {
        return mFinishClickListener;
    }
    public void setBackClickListener(android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getBackClickListener() {
        return mBackClickListener;
    }
    public void setMessage(java.lang.CharSequence Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public java.lang.CharSequence getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable field is watched and there is
        // no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs after this point marks
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once, so all views in this pass see the same values.
        android.view.View.OnClickListener finishClickListener = mFinishClickListener;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        java.lang.CharSequence message = mMessage;

        // Example: setBackClickListener leaves flags at 0x2. Then 0x2 & 0xa is nonzero, so both
        // back views get the listener, while 0x2 & 0xc is 0, so the message is left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            this.back.setOnClickListener(backClickListener);
            this.backArrow.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 is set only by invalidateAll, since no setter sets it. The constant SR texts
            // are therefore written only on a full refresh.
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.back, co.galtefen.alsma.presentation.resouces.SR.back_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView3, co.galtefen.alsma.presentation.resouces.SR.sign_up_menu_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView4, co.galtefen.alsma.presentation.resouces.SR.confirm_text);
            co.galtefen.alsma.presentation.other.BindingAdapters.setText(this.mboundView6, co.galtefen.alsma.presentation.resouces.SR.finish_text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only mboundView5 shows variable text, which is the message.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, message);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Only the finish text view gets the finish listener. The check uses the finish bit or
            // a full refresh.
            this.mboundView6.setOnClickListener(finishClickListener);
        }
    }
    public static ActivityConfirmSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityConfirmSignUpBinding)DataBindingUtil.<ActivityConfirmSignUpBinding>inflate(inflater, co.galtefen.R.layout.activity_confirm_sign_up, root, attachToRoot, bindingComponent);
    }
    public static ActivityConfirmSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmSignUpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the view is returned unattached.
        return bind(inflater.inflate(co.galtefen.R.layout.activity_confirm_sign_up, null, false), bindingComponent);
    }
    public static ActivityConfirmSignUpBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityConfirmSignUpBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, or none at all, throws, so a view
        // from a different layout cannot be bound.
        if (!"layout/activity_confirm_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmSignUpBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): finishClickListener
        flag 1 (0x2L): backClickListener
        flag 2 (0x4L): message
        flag 3 (0x8L): constant texts
    flag mapping end*/
}
