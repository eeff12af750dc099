/*
 * Wraps one of four concrete holders, chosen by the type of the ad's inner model, so ad items can
 * share a list with other rows under their own view type ids. getViewType maps each inner holder
 * type to a private id, starting at 1, in a static map shared by all instances; newInstance reads
 * that map back to build the wrapped holder, so getViewType must run first. bind and click
 * listeners are forwarded to the wrapped holder, while pick-mode calls are ignored.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.BannerItem;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.LinksItem;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.ad.ObjectAdIdea;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IPickViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.BannerViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicLinksViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AdObjectViewHolder extends BaseViewHolder<ObjectAdIdea> implements IPickViewHolder, DividerItemDecoration.INoRequireDividerHolder {

    /**
     * Private view type id to wrapped holder type; created lazily by getViewType.
     */
    private static SparseIntArray sIdsMap;
    private static AtomicInteger sNextId;
    private final RecyclerView.ViewHolder mViewHolder;

    public static AdObjectViewHolder newInstance(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // An id missing from the map yields 0 from SparseIntArray.get; unless that matches a known
        // type, the method throws below.
        int actualAdHolderType = sIdsMap.get(viewType);
        if (actualAdHolderType == BannerViewHolder.getViewType())
            viewHolder = BannerViewHolder.newInstance(parent);
        else if (actualAdHolderType == ListItemViewHolder.getViewType())
            viewHolder = ListItemViewHolder.newInstance(parent);
        else if (actualAdHolderType == MosaicLinksViewHolder.getViewType())
            viewHolder = MosaicLinksViewHolder.newInstance(parent, 2);
        else if (actualAdHolderType == StructuredListViewHolder.getViewType())
            viewHolder = StructuredListViewHolder.newInstance(parent);

        if (viewHolder == null)
            throw new IllegalArgumentException("Unknown viewholder type error. Type " + actualAdHolderType);
        return new AdObjectViewHolder(viewHolder);
    }

    public AdObjectViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Adopts the wrapped holder's itemView, so both holders share one view.
        super(viewHolder.itemView);
        mViewHolder = viewHolder;
        Context context = mViewHolder.itemView.getContext();
        mViewHolder.itemView.setBackgroundDrawable(ResourcesUtils.getDrawableCompat(context, R.drawable.ad_serp_view_bg));

        // Requires the item view to already carry margin layout params; other params fail the
        // cast.
        ViewGroup.MarginLayoutParams errorLayoutParams = (ViewGroup.MarginLayoutParams) mViewHolder.itemView.getLayoutParams();
        errorLayoutParams.topMargin = errorLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.item_ad_idea_vert_margin);
        errorLayoutParams.leftMargin = errorLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.item_ad_idea_side_margin);

    }

    @Override
    public void setClickListener(IClickableClickListener clickableClickListener) {
        // Only wrapped holders that extend BaseViewHolder receive the listener; others get none.
        if (mViewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) mViewHolder).setClickListener(clickableClickListener);
        }
    }

    @Override
    public void setActivityClickListener(IActivityClickListener clickableClickListener) {
        if (mViewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) mViewHolder).setActivityClickListener(clickableClickListener);
        }
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {

    }

    @Override
    public void setIsPickMode(boolean isPickMode) {

    }

    @Override
    public void bind(ObjectAdIdea item) {
        // The wrapped holder receives the ad's inner model, not the ad itself.
        final IExploreListModel model = item.getItem();
        ((IBindableHolder)mViewHolder).bind(model);
    }

    public static int getViewType(ObjectAdIdea model) {
        // The first call sets up the shared map and counter.
        if (sIdsMap == null) {
            sIdsMap = new SparseIntArray();
            sNextId = new AtomicInteger();
        }

        final IExploreListModel exploreListModel = model.getItem();

        int actualType;
        // Any inner model that is not a banner, list or links item falls back to the structured
        // list holder.
        if (exploreListModel instanceof BannerItem)
            actualType = BannerViewHolder.getViewType();
        else if (exploreListModel instanceof ListItem)
            actualType = ListItemViewHolder.getViewType();
        else if (exploreListModel instanceof LinksItem)
            actualType = MosaicLinksViewHolder.getViewType();
        else
            actualType = StructuredListViewHolder.getViewType();

        // The first banner ad finds no entry, so id 1 is assigned and stored; later banner ads
        // find the value and return key 1, and a first list item ad gets id 2.
        int index = sIdsMap.indexOfValue(actualType);
        if (index < 0) {
            index = sNextId.incrementAndGet();
            sIdsMap.put(index, actualType);
        } else {
            index = sIdsMap.keyAt(index);
        }
        return index;
    }


    public static boolean isViewType(int itemViewType) {
        // True only for ids handed out by getViewType; false before any were assigned.
        return sIdsMap != null && sIdsMap.indexOfKey(itemViewType) >= 0;
    }
}
