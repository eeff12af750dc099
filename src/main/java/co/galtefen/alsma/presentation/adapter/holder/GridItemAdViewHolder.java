/*
 * Lays out a grid ad's child ideas inside one ConstraintLayout. bind clears the layout and adds
 * vertical guidelines at cumulative column percentages and horizontal guidelines at equal row
 * fractions. It then creates a holder for each child through getView, binds it, and pins the
 * holder's four edges either to the parent or to the guidelines named by its Dimension. A layout
 * listener turns the margin percentage into pixels whenever the width changes, so the gaps scale
 * with the width. clear forwards to every child holder that is Clearable.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.data.model.ad.GridAdIdea;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IMediaContainerViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IMediaContainerClickListener;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Utils;

import com.annimon.stream.Stream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("SameParameterValue")
public class GridItemAdViewHolder
        extends BaseViewHolder<GridAdIdea>
        implements Clearable,
                   IMediaContainerViewHolder {
    /**
     * In MODE_LIST, bind gives the grid a fixed height per occupied row; MODE_GRID leaves the
     * height to the layout params.
     */
    public static final int MODE_GRID = 0;
    public static final int MODE_LIST = 1;

    private final ConstraintLayout mConstraintLayout;

    /**
     * Child holders from the last bind, kept so that clear can reach them. The list is created
     * lazily and emptied on each bind.
     */
    private List<RecyclerView.ViewHolder> mViewHolders;

    private IClickableClickListener mClickListener;
    private IActivityClickListener mActivityClickListener;
    private IMediaContainerClickListener mMediaContainerClickListener;
    /**
     * Width that the margins were last computed for. bind resets it to 0 so the next layout pass
     * sets margins on the new children.
     */
    private int mLastWidth = 0;
    private final int mSideMarginPercent;
    private final int mMode;

    private GridItemAdViewHolder(View itemView, int mode, int sideMarginPercent) {
        super(itemView);
        mConstraintLayout = (ConstraintLayout) itemView;
        mMode = mode;
        // Half of the percentage goes on each inner edge, so two neighbouring cells together leave
        // the whole percentage between them.
        mSideMarginPercent = sideMarginPercent / 2;
        // Runs on every layout pass, but does the work only when the width has changed.
        mConstraintLayout.addOnLayoutChangeListener(((v, left, top1, right, bottom1, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (mLastWidth != right - left) {
                mLastWidth = right - left;
                ConstraintLayout container = ((ConstraintLayout) v);
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    if (!(child instanceof Guideline)) {
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                        // The multiplication comes before the division, so small percentages do
                        // not truncate to 0. With a setting of 10, the stored value is 5, and at
                        // 720 px each inner edge gets 5 * 720 / 100 = 36 px.
                        int margin = mSideMarginPercent * mLastWidth / 100;
                        // Edges attached to the parent get no margin; only edges against
                        // guidelines do.
                        if (params.leftToLeft != ConstraintLayout.LayoutParams.PARENT_ID) {
                            params.leftMargin = margin;
                        }
                        if (params.rightToRight != ConstraintLayout.LayoutParams.PARENT_ID) {
                            params.rightMargin = margin;
                        }
                        if (params.topToTop != ConstraintLayout.LayoutParams.PARENT_ID) {
                            params.topMargin = margin;
                        }
                        if (params.bottomToBottom != ConstraintLayout.LayoutParams.PARENT_ID) {
                            params.bottomMargin = margin;
                        }
                        params.validate();
                    }
                }
            }
        }));
    }

    public static GridItemAdViewHolder newInstance(ViewGroup parent, int mode, int sideMarginPercent) {
        return new GridItemAdViewHolder(LayoutInflater.from(parent.getContext())
                                                      .inflate(R.layout.item_ad_grid, parent, false),
                                        mode,
                                        sideMarginPercent);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
    }

    @Override
    public void setMediaContainerClickListener(IMediaContainerClickListener clickListener) {
        mMediaContainerClickListener = clickListener;
    }

    @Override
    public void bind(GridAdIdea item) {
        final Context context = mConstraintLayout.getContext();
        // Everything from the previous bind is removed, guidelines and children alike, and the old
        // child holders are cleared before the list is reset.
        mConstraintLayout.removeAllViews();
        mLastWidth = 0;
        clear();
        if (mViewHolders == null) {
            mViewHolders = new ArrayList<>();
        }
        mViewHolders.clear();

        int rows = item.getOccupiedRows();
        if (rows > 0) {
            if (mMode == MODE_LIST) {
                // The height is the row dimension multiplied by the number of occupied rows.
                mConstraintLayout.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.item_grid_ad_ides_default_row_size) * rows;
            }
            int[] columns = item.getColumns();
            // Null columns means a single column spanning the full width.
            if (columns == null) {
                columns = new int[]{100};
            }
            int[] columnsIds = new int[columns.length];
            //Create columns guidelines
            for (int i = 0; i < columns.length; i++) {
                Guideline guideline = new Guideline(context);
                guideline.setId(Utils.generateViewId());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                // Guideline positions are cumulative: columns {30, 70} give guidelines at 0.3 and
                // 1.0. The last guideline lies on the right edge, and cells ending in the last
                // column attach to the parent instead of to it.
                params.guidePercent = ((float) getPercent(columns, i) / 100f);
                params.orientation = ConstraintLayout.LayoutParams.VERTICAL;
                mConstraintLayout.addView(guideline, params);
                columnsIds[i] = guideline.getId();
            }
            int[] rowsIds = new int[rows];
            // Rows share the height equally: 3 rows give guidelines at about 0.33, 0.67 and 1.0.
            float rowPercent = (float) 1 / (float) rows;
            //Create rows guidelines
            for (int i = 0; i < rows; i++) {
                Guideline guideline = new Guideline(context);
                guideline.setId(Utils.generateViewId());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                params.orientation = ConstraintLayout.LayoutParams.HORIZONTAL;
                params.guidePercent = rowPercent * (i + 1);
                mConstraintLayout.addView(guideline, params);
                rowsIds[i] = guideline.getId();
            }
            List<IAdIdea> children = item.getChildren();
            for (int i = 0; i < children.size(); i++) {
                IAdIdea idea = children.get(i);
                // getDimensionsArray must hold an entry at the same index for every child.
                GridAdIdea.Dimension dimension = item.getDimensionsArray().get(i);
                //noinspection unchecked
                BaseViewHolder<IAdIdea> holder = (BaseViewHolder<IAdIdea>) getView(idea, mConstraintLayout);
                mViewHolders.add(holder);
                // Listeners are copied to the children only here, so a listener set after bind
                // does not reach children that already exist.
                holder.setClickListener(mClickListener);
                holder.setActivityClickListener(mActivityClickListener);
                if (holder instanceof IMediaContainerViewHolder) {
                    ((IMediaContainerViewHolder) holder).setMediaContainerClickListener(mMediaContainerClickListener);
                }
                holder.bind(idea);
                View view = holder.itemView;
                // ConstraintLayout resolves constraints by view id, so each child gets a fresh
                // one.
                view.setId(Utils.generateViewId());
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                //handle left and right positions
                if (dimension.left == 0) {
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                } else {
                    layoutParams.leftToRight = columnsIds[dimension.left - 1];
                }
                // With columns {25, 25, 50}, left 1 and width 2 give rightColumn 2, the last
                // column, so the right edge attaches to the parent. Left 0 and width 1 give
                // rightColumn 0, so the right edge attaches to the 25% guideline.
                int rightColumn = dimension.left + dimension.width - 1;
                if (rightColumn == columns.length - 1) {
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                } else {
                    layoutParams.rightToLeft = columnsIds[rightColumn];
                }
                //handle top and bottom positions
                if (dimension.top == 0) {
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                } else {
                    layoutParams.topToBottom = rowsIds[dimension.top - 1];
                }
                int bottomRow = dimension.top + dimension.height - 1;
                if (bottomRow == rowsIds.length - 1) {
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                } else {
                    layoutParams.bottomToTop = rowsIds[bottomRow];
                }
                layoutParams.validate();
                mConstraintLayout.addView(view);
            }
        }
    }

    /**
     * Sums the first position + 1 entries; for {30, 30, 40} at position 1 the result is 60.
     */
    private int getPercent(int[] items, int position) {
        int result = 0;
        for (int i = 0; i <= position; i++) {
            result += items[i];
        }
        return result;
    }

    /**
     * The first matching instanceof check wins. SingleItemAdIdea splits further on media type, and
     * any other idea type throws.
     */
    private BaseViewHolder<? extends IAdIdea> getView(IAdIdea idea, ViewGroup parent) {
        BaseViewHolder<? extends IAdIdea> holder;
        if (idea instanceof CarouselAdIdea) {
            holder = CarouselViewHolder.newInstance(parent);
        } else if (idea instanceof ImageAdIdea) {
            holder = ImageAdViewHolder.newInstance(parent);
        } else if (idea instanceof ObjectAdIdea) {
            holder = AdObjectViewHolder.newInstance(parent, AdObjectViewHolder.getViewType((ObjectAdIdea) idea));
        } else if (idea instanceof GridAdIdea) {
            // A nested grid gets another instance of this class with the same mode and the stored
            // margin value.
            holder = newInstance(parent, mMode, mSideMarginPercent);
        } else if (idea instanceof SingleItemAdIdea) {
            if (((SingleItemAdIdea) idea).getMediaType() == MediaType.VIDEO) {
                holder = VideoViewHolder.newInstance(parent);
            } else {
                holder = SingleItemAdIdeaViewHolder.newInstance(parent);
            }
        } else {
            throw new IllegalArgumentException("Unknown idea " + idea);
        }
        return holder;
    }

    /**
     * Source-only marker annotation with no members, so nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
    }

    /**
     * The layout id is used as the adapter view type.
     */
    public static int getViewType() {
        return R.layout.item_ad_grid;
    }

    @Override
    public void clear() {
        // The list is null before the first bind; only children that implement Clearable are
        // cleared.
        if (mViewHolders != null) {
            Stream.of(mViewHolders)
                  .filter(o -> o instanceof Clearable)
                  .forEach(o -> ((Clearable) o).clear());
        }
    }
}
