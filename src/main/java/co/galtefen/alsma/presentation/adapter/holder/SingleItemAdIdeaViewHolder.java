/*
 * Wraps the single item of an ad idea in a container row and builds a fresh mosaic holder for that
 * item on every bind. bind clears the container, picks a horizontal, simple or vertical mosaic
 * holder from the StructuredListItem's occupied rows and columns, binds the item into it and adds
 * its view. Unset proportions are defaulted by writing them back into the item.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ad.SingleItemAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicSimpleViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicVerticalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;

public class SingleItemAdIdeaViewHolder extends BaseViewHolder<SingleItemAdIdea> {

    private ViewGroup container;

    public static SingleItemAdIdeaViewHolder newInstance(ViewGroup parent) {
        return new SingleItemAdIdeaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_ad_idea, parent, false));
    }

    public SingleItemAdIdeaViewHolder(View itemView) {
        super(itemView);
        // The inflated root is itself the container, so the layout's root must be a ViewGroup or
        // this cast throws.
        container = (ViewGroup) itemView;
    }

    @Override
    public void bind(SingleItemAdIdea item) {
        // The holder is recycled, so the inner view from the previous bind is removed before a new
        // one is added.
        container.removeAllViews();
        RecyclerView.ViewHolder viewHolder = null;
        IExploreListModel subItem = item.getItem();
        if (subItem != null && subItem instanceof StructuredListItem) {
            int rows = ((StructuredListItem) subItem).getOccupiedRows();
            int columns = ((StructuredListItem) subItem).getOccupiedColumns();
            // -1 counts as a single cell. Example: rows -1 and columns 3 become 1×3, and columns >
            // rows picks the horizontal mosaic; 2×2 and 3 rows by 1 column both fall to the
            // vertical branch.
            if (rows == -1) rows = 1;
            if (columns == -1) columns = 1;
            if (columns > rows) {
                // An unset horizontal proportion is written back into the item as 50, so the model
                // itself changes on bind.
                if (((StructuredListItem) subItem).getHorizontalProportion() == -1) {
                    ((StructuredListItem) subItem).setHorizontalProportion(50);
                }
                viewHolder = MosaicHorizontalViewHolder.newInstance(container);
            } else if (columns == 1 && rows == 1) {
                // Only a 1×1 item reaches the simple mosaic.
                viewHolder = MosaicSimpleViewHolder.newInstance(container);
            } else {
                // Same default as the horizontal case, this time for the vertical proportion.
                if (((StructuredListItem) subItem).getVerticalProportion() == -1) {
                    ((StructuredListItem) subItem).setVerticalProportion(50);
                }
                viewHolder = MosaicVerticalViewHolder.newInstance(container);
            }
        }
        // viewHolder stays null when the sub item is null or not a StructuredListItem, leaving the
        // row empty. The raw cast requires each mosaic holder to implement IBindableHolder.
        if (viewHolder != null) {
            ((IBindableHolder) viewHolder).bind(subItem);
            container.addView(viewHolder.itemView);
        }
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {

    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    public static int getViewType() {
        // Returns the layout resource id, used as this row's view-type value.
        return R.layout.item_single_ad_idea;
    }
}
