/*
 * Adds a collapsible filter panel above the content of the layout inherited from the parent class.
 * The panel is inflated only when a FiltersConfiguration was set before initView. It is then
 * placed through addTop, so the content container ends up below it. setFilters rebuilds the filter
 * rows inside the panel, and setOnFilterAddClickListener passes the listener to existing rows and
 * to rows created later. Visibility is stored at any time, and changes are animated only once the
 * panel exists.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.presentation.adapter.holder.FilterRowViewHolder;
import co.galtefen.databinding.LayoutFiltersLayoutManagerBinding;

import java.util.List;

/**
 * Base layout manager that supports filters
 */
public class FiltersLayoutManager extends SearchViewLayoutManager {

    private LayoutFiltersLayoutManagerBinding mBinding;
    /**
     * Acts only as a presence switch: a non-null value before initView makes the panel exist.
     */
    private FiltersConfiguration mFiltersConfiguration;
    private OnFilterAddClickListener mOnFilterAddClickListener;

    public void setFiltersConfiguration(FiltersConfiguration filtersConfiguration) {
        this.mFiltersConfiguration = filtersConfiguration;
    }

    /**
     * Sets filter items
     *
     * @param items filter items
     */
    public void setFilters(List<? extends IFilterItem> items) {
        // Before initView, or without a configuration, the items are dropped rather than stored.
        // The list must not be null once the panel exists.
        if (mBinding != null) {
            // Walks backwards so removeViewAt does not shift the indices of children not yet
            // visited.
            for (int i = mBinding.container.getChildCount() - 1; i >= 0; i--) {
                View v = mBinding.container.getChildAt(i);
                if (mBinding.container.getChildCount() == 0) {
                    break;
                }
                // Only views tagged with a FilterRowViewHolder are removed, so other children of
                // the container survive a rebuild.
                if (v.getTag() != null && v.getTag() instanceof FilterRowViewHolder) {
                    mBinding.container.removeViewAt(i);
                }
            }

            for (IFilterItem item : items) {
                // Each new row gets the listener current at this moment.
                FilterRowViewHolder holder = FilterRowViewHolder.newInstance(mBinding.container, mOnFilterAddClickListener);
                holder.bind(item);
                mBinding.container.addView(holder.getRoot());
            }
        }
    }

    /**
     * Sets listener for filter add click
     *
     * @param onFilterAddClickListener listener
     */
    public void setOnFilterAddClickListener(OnFilterAddClickListener onFilterAddClickListener) {
        this.mOnFilterAddClickListener = onFilterAddClickListener;
        // Rows that already exist get the new listener here, and rows added later get it in
        // setFilters.
        if (mBinding != null) {
            for (int i = 0; i < mBinding.container.getChildCount(); i++) {
                View v = mBinding.container.getChildAt(i);
                if (v.getTag() != null && v.getTag() instanceof FilterRowViewHolder) {
                    FilterRowViewHolder holder = (FilterRowViewHolder) v.getTag();
                    holder.setListener(mOnFilterAddClickListener);
                }
            }
        }
    }

    public boolean isFiltersVisible() {
        return mVisible;
    }

    private boolean mVisible = false;

    /**
     * Sets filters visible
     *
     * @param visible visible
     */
    public void setFiltersVisible(boolean visible) {
        // Skips repeated calls, so no empty transition is started.
        if (this.mVisible == visible) {
            return;
        }

        this.mVisible = visible;
        if (mBinding != null) {
            // The delayed transition on the root animates the panel collapsing or expanding and
            // the views moving with it.
            TransitionManager.beginDelayedTransition((ViewGroup) getRoot());
            mBinding.getRoot().setVisibility(mVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);

        // Without a configuration, mBinding stays null, and every filter method then only stores
        // state or does nothing.
        if (mFiltersConfiguration != null) {

            mBinding = LayoutFiltersLayoutManagerBinding.inflate(
                    LayoutInflater.from(context),
                    (ViewGroup) getRoot(),
                    false
            );

            View filtersRoot = mBinding.getRoot();
            // Applies any visibility chosen before initView.
            filtersRoot.setVisibility(mVisible ? View.VISIBLE : View.GONE);
            addTop(filtersRoot);
        }
    }

    /**
     * Listener for filter add click
     */
    public interface OnFilterAddClickListener {

        void onFilterAddClick(IFilterItem item);

    }

    /**
     * Configuration for filters
     */
    public static class FiltersConfiguration {

    }

}
