/*
 * A centred label bound to a title string, with padding 8dp across and half that vertically.
 */
package co.galtefen.alsma.presentation.view.Item;

import android.content.Context;
import android.view.Gravity;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

/**
 * Sticky header of the messages list: the title of a message group (its day), centred.
 */
public class GroupHeaderItemView extends BasicItemView {

    private AbsTextView mTitle;

    public GroupHeaderItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init() {
        // init does not call super.init(), so the header gets no click or long click listener and
        // never dispatches actions.
        final int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        mTitle = new AbsTextView(getContext());
        mTitle.setPadding(padding, padding / 2, padding, padding / 2);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public ItemViewType getViewType() {
        return ItemViewType.GROUP_HEADER_ITEM;
    }

    @Override
    public void bind(Object item) {
        // Any item that is not a String throws ClassCastException.
        mTitle.setText((String) item);
    }
}
