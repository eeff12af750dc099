/*
 * Draws the avatars of up to four chat group participants, either as one full-size image or as
 * cells of a 2x2 grid. bind() rebuilds the children from the list returned by
 * getParticipantsWithOutMe. It reuses four pre-inflated image views and one "+N" text view, and
 * records each child's slot in this class's LayoutParams. onMeasure and onLayout read
 * mMaxPositions, which bind sets, to choose full-size or half-size cells, so bind must run before
 * children are laid out. The view rejects UNSPECIFIED measure specs.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;

import com.bumptech.glide.Glide;

import java.util.List;

public class GroupUsersView extends ViewGroup implements Clearable {

    /**
     * Number of grid slots; when the list has more users, the last slot shows a "+N" text instead
     * of an avatar.
     */
    private static final int MAX_USERS_VIEW_COUNT = 4;
    /**
     * Created once and reused on every bind; index i is the image view for slot i.
     */
    private ImageView[] mUserViews;
    private TextView mMoreTextView;
    /**
     * Extra space taken off each half-size child in the grid cases, leaving a gap at the right and
     * bottom of each cell.
     */
    private int mPaddingUsers;
    /**
     * Count of occupied slots (0–4) from the last bind; measuring and layout switch on it.
     */
    private int mMaxPositions;

    public GroupUsersView(Context context) {
        this(context, null);
    }

    public GroupUsersView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupUsersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false, so the views exist but are only added as children by
        // bind.
        mUserViews = new ImageView[MAX_USERS_VIEW_COUNT];
        for (int i = 0; i < MAX_USERS_VIEW_COUNT; i++) {
            mUserViews[i] = (ImageView) layoutInflater.inflate(R.layout.item_group_users_image, this, false);
        }
        mMoreTextView = (TextView) layoutInflater.inflate(R.layout.item_group_users_more, this, false);
        mPaddingUsers = getResources().getDimensionPixelSize(R.dimen.chat_group_indicator_users_padding);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // All three overrides return this class's LayoutParams, ignoring the given params and
        // attributes, so the casts in onLayout and addViewToLayout hold for every child.
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams();
    }


    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams();
    }

    public void bind(AlsmChatGroup group) {
        // Dropping old children and cancelling pending Glide loads first means a rebound view
        // shows no stale avatars; with a null group or list it stays empty.
        removeAllViews();
        clear();
        if (group == null) return;
        List<AlsmUser> alsmUsers = group.getParticipantsWithOutMe();
        if (alsmUsers == null) return;
        // Example: with 6 users mMaxPositions is 4 and diff is 2, so slots 0–2 get the first three
        // users' images and slot 3 shows "+2"; with 3 users diff is negative and every slot is an
        // image.
        mMaxPositions = (alsmUsers.size() > MAX_USERS_VIEW_COUNT) ? MAX_USERS_VIEW_COUNT : alsmUsers.size();
        int diff = alsmUsers.size() - MAX_USERS_VIEW_COUNT;
        for (int i = 0; i < mMaxPositions; i++) {
            View view;
            // Only the last slot, and only when the list overflows, is replaced by the count text.
            if (i == mMaxPositions - 1 && diff > 0) {
                mMoreTextView.setText("+" + diff);
                view = mMoreTextView;
            } else {
                ImageView imageView = mUserViews[i];
                AlsmUser alsmUser = alsmUsers.get(i);
                // Glide shows the initials drawable until the image for the file id loads, and
                // crops the result to a circle.
                Glide.with(getContext())
                        .load(ImageData.ofId(alsmUser.getImgFileId()))
                        .placeholder(new InitialsDrawable(getContext(), alsmUser.getAvaLine()))
                        .bitmapTransform(new CircleStrokeTransformation(getContext(), 0, 0))
                        .into(imageView);
                view = imageView;
            }
            addViewToLayout(view, i, mMaxPositions);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass call sets this view's measured size from the specs; AT_MOST sizes pass
        // the check and are used as if exact.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("GroupUsersView supports only exact size");
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // A single child fills the view minus padding; otherwise each child gets half the size
            // minus padding and mPaddingUsers, e.g. 100x100 with no padding and mPaddingUsers 4
            // gives 46x46 children.
            if (mMaxPositions == 1) {
                int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                view.measure(
                        getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.MATCH_PARENT)
                );
            } else {
                int widthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.EXACTLY);
                view.measure(
                        getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + mPaddingUsers, LayoutParams.MATCH_PARENT),
                        getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + mPaddingUsers, LayoutParams.MATCH_PARENT)
                );
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            int left = getPaddingLeft();
            int right = r - l - getPaddingRight();
            int top = getPaddingTop();
            int bottom = b - t - getPaddingBottom();
            // Cell size is half the content area, so with 100px content the second column and row
            // start at 50.
            int sizeWidth = (r - l - getPaddingLeft() - getPaddingRight()) / 2;
            int sizeHeight = (b - t - getPaddingTop() - getPaddingBottom()) / 2;
            switch (mMaxPositions) {
                case 1:
                    // One participant: the child covers the whole content area.
                    view.layout(left, top, right, bottom);
                    break;
                case 2:
                    // Two participants sit side by side and are centred vertically, e.g. content
                    // height 100 and child height 46 give y = 50 - 23 = 27; this case does not
                    // mirror for RTL.
                    boolean availableLeftTop = layoutParams.position == 0;
                    int x = (availableLeftTop) ? 0 : sizeWidth;
                    int y = sizeHeight - (view.getMeasuredHeight() / 2);
                    view.layout(left + x, top + y, left + x + view.getMeasuredWidth(), top + y + view.getMeasuredHeight());
                    break;
                case 3:
                case 4:
                    // Even slots go in the left column and odd slots in the right, swapped under
                    // RTL; slots 0–1 form the top row, so with three users the bottom-right cell
                    // (bottom-left under RTL) stays empty.
                    boolean availableLeft = layoutParams.position % 2 == 0;
                    if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        availableLeft = !availableLeft;
                    }
                    int x1 = (availableLeft) ? 0 : sizeWidth;
                    int y1 = (layoutParams.position / 2 == 0) ? 0 : sizeHeight;
                    view.layout(left + x1, top + y1, left + x1 + view.getMeasuredWidth(), top + y1 + view.getMeasuredHeight());
                    break;
            }
        }
    }


    /**
     * The slot index is stored on the child so onLayout can place it; the cast works because the
     * view was inflated with this view as its parent.
     */
    private void addViewToLayout(View view, int position, int maxPositions) {
        LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        layoutParams.setPosition(position);
        addView(view);
    }

    @Override
    public void clear() {
        // Cancels pending image loads on all four image views; the count text view has no image
        // load.
        for (ImageView imageView : mUserViews) {
            Glide.clear(imageView);
        }
    }

    /**
     * Holds the child's grid slot, 0 to 3, always sized WRAP_CONTENT since measuring ignores the
     * width and height here.
     */
    public class LayoutParams extends ViewGroup.LayoutParams {

        private int position;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }


}
