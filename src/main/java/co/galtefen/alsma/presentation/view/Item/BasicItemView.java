/*
 * Subclasses supply the layout id, the view type and bind; the base class gives each row
 * full-width, wrap-content list layout params and routes both gestures through dispatchAction,
 * tagged with the id from setItemId.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-width chat row. The constructor inflates getLayoutId() (when not 0) into the row and
 * calls init(). A click or long click on the row goes to the ItemActionListener with the item id.
 */
public abstract class BasicItemView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    private int mItemId;
    private ItemActionListener mItemActionListener;

    public BasicItemView(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        // init runs inside this constructor, before a subclass's own field initializers; a
        // subclass field with an initializer would overwrite what init assigned, so the rows leave
        // such fields uninitialised.
        init();
    }

    protected abstract int getLayoutId();

    public abstract ItemViewType getViewType();

    public abstract void bind(Object item);

    /**
     * An override must call super.init() to keep the click and long click listeners.
     */
    protected void init() {
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        mItemActionListener = itemActionListener;
    }

    /**
     * Without a listener this returns false, so a long click is reported as unhandled; the item id
     * is 0 until setItemId is called.
     */
    protected boolean dispatchAction(ItemActionType actionType, Object payload) {
        if (mItemActionListener == null) return false;
        mItemActionListener.onAction(mItemId, actionType, payload);
        return true;
    }

    @Override
    public void onClick(View v) {
        dispatchAction(ItemActionType.ON_ITEM_CLICK, null);
    }

    @Override
    public boolean onLongClick(View v) {
        return dispatchAction(ItemActionType.ON_ITEM_LONG_CLICK, null);
    }
}
