/*
 * Builds a list screen on top of the filter layout: filters, search and toolbar come from the
 * parent classes, and a RecyclerView goes into the content group. A Builder collects every
 * configuration, and the constructor passes each one to the inherited setter, so all of them are
 * in place before initView. initView runs the parent classes first, so the filter panel is already
 * added through addTop. It then installs the optional empty-message view and the list into the
 * content group. The adapter and scrolling need the binding that initView creates.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.EmptyMessageConfiguration;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.databinding.LayoutListLayoutManagerBinding;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Layout manager that supports adding items in RecyclerView and filter items
 */
public class ListLayoutManager extends FiltersLayoutManager implements ListableLayoutManager{

    private LayoutListLayoutManagerBinding mListLayoutManagerBinding;

    private ListConfiguration mListConfiguration;
    private EmptyMessageDelegate mEmptyMessageDelegate;

    public static Builder builder() {
        return new Builder();
    }

    public ListLayoutManager(Builder builder) {
        // Setters run before initView, so the parent classes see their configurations when they
        // inflate.
        super();
        this.mListConfiguration = builder.mListConfiguration;
        setSearchViewConfiguration(builder.searchViewConfiguration);
        setToolbarConfiguration(builder.mToolbarConfiguration);
        setBackground(builder.background);
        setFiltersConfiguration(builder.mFiltersConfiguration);

        // The empty-message view exists only if the Builder got its configuration.
        this.mEmptyMessageDelegate = builder.emptyMessageConfiguration == null ? null : new EmptyMessageDelegate(builder.emptyMessageConfiguration);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Ignored before initView; the adapter is not kept for later.
        if (mListLayoutManagerBinding != null) {
            mListLayoutManagerBinding.setListAdapter(adapter);
            mListLayoutManagerBinding.executePendingBindings();
        }
    }


    public void setListConfiguration(ListConfiguration listConfiguration) {
        // Stored as well as applied, so a value set before initView is used when the list is
        // inflated.
        this.mListConfiguration = listConfiguration;
        if (mListLayoutManagerBinding != null) {
            this.mListLayoutManagerBinding.setListConfiguration(listConfiguration);
            this.mListLayoutManagerBinding.executePendingBindings();
        }
    }

    @Override
    public View getListView() {
        // Null until initView has inflated the binding.
        return mListLayoutManagerBinding == null ? null : mListLayoutManagerBinding.list;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        // If no top or bottom view was added, this is the root RelativeLayout itself rather than a
        // separate container.
        ViewGroup contentRoot = getContentViewGroup();
        if (mEmptyMessageDelegate != null) {
            // The empty-message view is inflated and added before the list, so it comes first in
            // child order.
            mEmptyMessageDelegate.initView(context, contentRoot);
            mEmptyMessageDelegate.installTo(contentRoot);
        }
        mListLayoutManagerBinding = LayoutListLayoutManagerBinding.inflate(
                LayoutInflater.from(context),
                contentRoot,
                false
        );

        // Gives subclasses a chance to change the list's layout params for this parent before it
        // is added.
        prepareLayoutParamsForParent(contentRoot, mListLayoutManagerBinding.getRoot());

        // Runs on the inflated RecyclerView before it is attached. A missing field or blocked
        // access is only logged, and initView continues.
        setMeasurementFix();

        contentRoot.addView(mListLayoutManagerBinding.getRoot());

        // Applies the configuration from the Builder or from an earlier setListConfiguration call.
        mListLayoutManagerBinding.setListConfiguration(mListConfiguration);
    }

    /**
     * Uses reflection to set the RecyclerView's ALLOW_SIZE_IN_UNSPECIFIED_SPEC field to false,
     * then restores the field's accessibility flag if it was changed.
     */
    private void setMeasurementFix() {
        RecyclerView recyclerView = mListLayoutManagerBinding.list;
        Class<? extends RecyclerView> viewClass = recyclerView.getClass();
        try {
            Field field = viewClass.getDeclaredField("ALLOW_SIZE_IN_UNSPECIFIED_SPEC");
            boolean accessible = field.isAccessible();
            if (!accessible) {
                field.setAccessible(true);
            }
            field.set(recyclerView, false);
            if (!accessible) {
                field.setAccessible(false);
            }
        } catch (NoSuchFieldException e) {
            Timber.e(e, "Didn't found field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        } catch (IllegalAccessException e) {
            Timber.e(e, "Didn't have access to field ALLOW_SIZE_IN_UNSPECIFIED_SPEC in recycler view");
        }
    }


    /**
     * Requires initView first, because the binding is used without a null check. smooth chooses an
     * animated scroll over an immediate jump.
     */
    public void scrollTo(int position, boolean smooth) {

        if (smooth) {
            mListLayoutManagerBinding.list.smoothScrollToPosition(position);
        } else {
            mListLayoutManagerBinding.list.scrollToPosition(position);
        }

    }

    public static class Builder {

        protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;
        protected ListConfiguration mListConfiguration;
        protected SearchViewConfiguration searchViewConfiguration;
        protected EmptyMessageConfiguration emptyMessageConfiguration;
        protected Drawable background;
        /**
         * Private, unlike the other fields, so subclasses of the Builder cannot read it directly.
         */
        private FiltersLayoutManager.FiltersConfiguration mFiltersConfiguration;

        protected Builder() {

        }

        public Builder setFiltersConfiguration(FiltersLayoutManager.FiltersConfiguration filtersConfiguration) {
            mFiltersConfiguration = filtersConfiguration;
            return this;
        }

        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration) {
            this.mToolbarConfiguration = toolbarConfiguration;
            return this;
        }

        /**
         * Takes a configuration, not a delegate; the constructor builds the delegate from it.
         */
        public Builder setEmptyMessageDelegate(EmptyMessageConfiguration configuration) {
            this.emptyMessageConfiguration = configuration;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSearchViewConfiguration(SearchViewConfiguration configuration) {
            this.searchViewConfiguration = configuration;
            return this;
        }

        public Builder setListConfiguration(ListConfiguration listConfiguration) {
            this.mListConfiguration = listConfiguration;
            return this;
        }

        public ListLayoutManager build() {
            return new ListLayoutManager(this);
        }

    }

}
