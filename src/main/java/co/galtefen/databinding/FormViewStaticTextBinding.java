/*
 * Binds the static-text layout, whose root is a single text view, to a string. setText sets bit
 * 0x2 and requests a rebind. executeBindings copies the string into the view when bit 0x2 or the
 * full-refresh bit 0x4 is pending. setFontName sets no bit and executeBindings never reads the
 * font name, so it has no effect on the view. No model is observed, so text changes arrive only
 * through setText or setVariable.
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

public class FormViewStaticTextBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final co.galtefen.alsma.presentation.view.text.AbsTextView textView;
    // variables
    private java.lang.String mFontName;
    private java.lang.String mText;


    public FormViewStaticTextBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so no model is ever registered.
        super(bindingComponent, root, 0);
        // The layout's one tagged view is the root itself, the text view at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (co.galtefen.alsma.presentation.view.text.AbsTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // Field initializers run before this constructor body, so the all-bits start value of
        // mDirtyFlags is overwritten here by invalidateAll's 0x4.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x4 makes the next pass write the text even if setText was never called, when
                // mText is still null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 39 goes to setFontName and id 119 to setText; any other id returns false.
        if (39 == variableId) {
            setFontName((java.lang.String) variable);
        }
        else if (119 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFontName(java.lang.String FontName) {
        // Only stores the value: no dirty bit, no notification and no rebind follow.
        this.mFontName = FontName;
    }
    public java.lang.String getFontName() {
        return mFontName;
    }
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding hear that variable 119 changed before the rebind is requested.
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public java.lang.String getText() {
        return mText;
    }

    public static FormViewStaticTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewStaticTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FormViewStaticTextBinding)DataBindingUtil.inflate(inflater, R.layout.form_view_static_text, root, attachToRoot, bindingComponent);
    }
    public static FormViewStaticTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewStaticTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.galtefen.R.layout.form_view_static_text, null, false), bindingComponent);
    }
    public static FormViewStaticTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FormViewStaticTextBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/form_view_static_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FormViewStaticTextBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a setText during this pass schedules
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        // 0x6 covers new text or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
