/*
 * Binds the chat_user_new_request_layout view tree to two variables, a user and a subtitle text.
 * Each setter ORs in a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits, then writes only the texts whose bit, or the full-rebind bit, is set. bind and every
 * inflate overload end in the constructor, which finds the views, stores the binding on the root
 * and queues a full rebind.
 */
package co.galtefen.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Header shown above a chat with a new contact: the user's picture, name and a subtitle. The
 * picture has no binding; ChatFragment loads it into the image field.
 */
public class ChatUserNewRequestLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the array that mapBindings
     * returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no expression, so it takes slot 3 after the root and the two
        // bound texts.
        sViewsWithIds.put(R.id.image, 3);
    }
    // views
    public final ImageView image;
    private final LinearLayout mboundView0;
    public final AbsTextView name;
    public final AbsTextView subTitle;
    // variables
    private AlsmUser mUser;
    private CharSequence mSubTitleText;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ChatUserNewRequestLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // No observed fields: the user is read once per rebind, so changes inside it need a new
        // setUser call.
        super(bindingComponent, root, 0);
        // Walks the root once and returns four views by slot, and the casts below must match those
        // slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The bound views carried layout marker tags, and clearing them frees their tags after
        // mapping.
        this.mboundView0.setTag(null);
        this.name = (AbsTextView) bindings[1];
        this.name.setTag(null);
        this.subTitle = (AbsTextView) bindings[2];
        this.subTitle.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks of executeBindings, so it rebinds the name and the
                // subtitle.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            // 132 and 114 are the ids that setUser and setSubTitleText report. Any other id leaves
            // both variables unchanged and returns false.
            case 132 :
                setUser((AlsmUser) variable);
                return true;
            case 114 :
                setSubTitleText((CharSequence) variable);
                return true;
        }
        return false;
    }

    public void setUser(AlsmUser user) {
        this.mUser = user;
        synchronized(this) {
            // Bits are ORed, so several setters called before one pass share a single rebind.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the user changed, before the views update.
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public AlsmUser getUser() {
        return mUser;
    }
    public void setSubTitleText(CharSequence subTitleText) {
        this.mSubTitleText = subTitleText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    public CharSequence getSubTitleText() {
        return mSubTitleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running meanwhile leaves its bit
            // for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlsmUser user = mUser;
        java.lang.String userName = null;
        CharSequence subTitleText = mSubTitleText;

        // 0x5 is the user bit or the full-rebind bit. For example, setSubTitleText alone gives
        // 0x2, so the name is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null user clears the name.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.name, userName);
        }
        // 0x6 matches the subtitle bit or a full rebind, and a null subtitle is passed to setText
        // as is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subTitle, subTitleText);
        }
    }

    public static ChatUserNewRequestLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserNewRequestLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ChatUserNewRequestLayoutBinding>inflate(inflater, R.layout.chat_user_new_request_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatUserNewRequestLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserNewRequestLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from one.
        return bind(inflater.inflate(R.layout.chat_user_new_request_layout, null, false), bindingComponent);
    }
    public static ChatUserNewRequestLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserNewRequestLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag,
        // throws.
        if (!"layout/chat_user_new_request_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatUserNewRequestLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): subTitleText
        flag 2 (0x4L): null
    flag mapping end*/
}
