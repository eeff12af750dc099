/*
 * Offsets and drawing both go through hasDivider, so space is reserved exactly under the rows that
 * get painted; getItemOffsets adds the space and onDraw fills it.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal divider under every row of a vertical list, except under rows whose holder
 * is an INoRequireDividerHolder. By default the divider is the theme's listDivider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    /**
     * Reused for every child so onDraw allocates no rectangle per frame.
     */
    private final Rect mBounds = new Rect();

    public DividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // Null when the theme sets no listDivider; hasDivider then rejects every row.
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Drawable divider) {
        mDivider = divider;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        return mDivider != null && !(parent.getChildViewHolder(view) instanceof INoRequireDividerHolder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, to the height that onDraw paints.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? mDivider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider spans the list inside its horizontal padding, not the child's width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the translation keeps the divider with its row during item animations;
                // the divider ends on the decorated bottom, inside the reserved space.
                final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(left, bottom - mDivider.getIntrinsicHeight(), right, bottom);
                mDivider.draw(c);
            }
        }
    }

    /**
     * Holders of rows that draw no divider under themselves.
     */
    public interface INoRequireDividerHolder {
    }
}
