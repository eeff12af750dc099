/*
 * Shows a RecyclerView list inside a zoomable layout. A Builder collects the toolbar
 * configuration, background and list configuration, and the constructor passes them to the
 * inherited setters. initView inflates the list binding against the content group. It then places
 * the list inside the first ZoomLayout that is a direct child of that group, and applies the
 * stored list configuration. The adapter and list configuration reach the list only through the
 * binding, so calls made before initView have no effect.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.view.ZoomLayout;
import co.galtefen.databinding.LayoutListLayoutManagerBinding;

import java.lang.reflect.Field;

import timber.log.Timber;

public class ImagesListLayoutManager extends ZoomableLayoutManager implements ListableLayoutManager {

    private LayoutListLayoutManagerBinding mLayoutListManagerBinding;
    private ListConfiguration mListConfiguration;

    public static Builder builder() {
        return new Builder();
    }

    public ImagesListLayoutManager(Builder builder) {
        mListConfiguration = builder.mListConfiguration;
        setToolbarConfiguration(builder.mToolbarConfiguration);
        // A null background becomes the default white drawable through setBackground.
        setBackground(builder.background);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Without a binding, meaning before initView, the adapter is ignored and not stored.
        if (mLayoutListManagerBinding != null) {
            mLayoutListManagerBinding.setListAdapter(adapter);
            // Applies the binding change at once instead of waiting for the next frame.
            mLayoutListManagerBinding.executePendingBindings();
        }
    }

    public void setListConfiguration(ListConfiguration listConfiguration) {
        // Pushes the configuration to the binding only; the value kept for initView is the one
        // given to the Builder.
        if (mLayoutListManagerBinding != null) {
            mLayoutListManagerBinding.setListConfiguration(listConfiguration);
            mLayoutListManagerBinding.executePendingBindings();
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);


        ViewGroup contentRoot = getContentViewGroup();
        mLayoutListManagerBinding = LayoutListLayoutManagerBinding.inflate(
                LayoutInflater.from(context),
                contentRoot,
                false
        );


        setMeasurementFix();

        // Only direct children of the content group are searched, and only the first ZoomLayout is
        // used. If none is found, the list is not added to any view.
        if (contentRoot.getChildCount() > 0) {
            for (int i = 0; i < contentRoot.getChildCount(); i++) {
                View v = contentRoot.getChildAt(i);
                if (v instanceof ZoomLayout) {
                    ((ZoomLayout) v).addView(mLayoutListManagerBinding.getRoot());
                    break;
                }
            }
        }

        setListConfiguration(mListConfiguration);
    }

    /**
     * Uses reflection to set RecyclerView's ALLOW_SIZE_IN_UNSPECIFIED_SPEC field to false, and
     * restores the field's accessibility flag afterwards. A missing field or blocked access is
     * only logged, and initView continues.
     */
    private void setMeasurementFix() {
        RecyclerView recyclerView = mLayoutListManagerBinding.list;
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

    @Override
    public View getListView() {
        // Returns null until initView has inflated the binding.
        return mLayoutListManagerBinding == null ? null : mLayoutListManagerBinding.list;
    }


    public static class Builder {

        protected ToolbarLayoutManager.ToolbarConfiguration mToolbarConfiguration;
        protected ListConfiguration mListConfiguration;
        protected Drawable background;

        /**
         * Protected so instances come from builder().
         */
        protected Builder() {

        }

        public Builder setToolbarConfiguration(ToolbarLayoutManager.ToolbarConfiguration toolbarConfiguration) {
            this.mToolbarConfiguration = toolbarConfiguration;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setListConfiguration(ListConfiguration listConfiguration) {
            this.mListConfiguration = listConfiguration;
            return this;
        }

        public ImagesListLayoutManager build() {
            return new ImagesListLayoutManager(this);
        }

    }

}
