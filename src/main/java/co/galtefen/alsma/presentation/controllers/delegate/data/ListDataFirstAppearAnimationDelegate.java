/*
 * Plays an entrance animation on the list view after the first successful data load. A fuller
 * animation is chosen when the load brought at least a threshold number of items. Later loads and
 * errors trigger nothing.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.galtefen.R;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListableLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

public class ListDataFirstAppearAnimationDelegate extends BaseDelegate implements IListDataDependableDelegate {
    /**
     * The minimum number of loaded items that selects the full animation instead of the simple
     * one.
     */
    private final int mMinAmountForFull;

    public ListDataFirstAppearAnimationDelegate(int minAmountForFull) {

        mMinAmountForFull = minAmountForFull;
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, @IDataAdapterEventsListener.LoadType int type) {
        // animate only the first load
        if(type == 0) {
            LayoutManager layout = getPresenter().getLayoutManager();
            // Layout managers without a list view are skipped with no animation.
            if (layout instanceof ListableLayoutManager) {
                // The boundary counts as full. With a threshold of 10, loading 10 or 12 items
                // gives the full animation and loading 3 gives the simple one.
                int id = exploreResponse.loadedAmount() >= mMinAmountForFull ? R.anim.data_appear_animation_full : R.anim.data_appear_animation_simple;
                Animation a = AnimationUtils.loadAnimation(getPresenter().getFragment().getContext(), id);
                ((ListableLayoutManager) layout).getListView().startAnimation(a);
            }
        }
    }

    @Override
    public void onErrorDataLoad(Throwable error, @IDataAdapterEventsListener.LoadType int type) {
        //do nothing
    }
}
