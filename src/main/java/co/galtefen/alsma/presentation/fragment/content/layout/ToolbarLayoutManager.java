/*
 * Adds a toolbar, bound to a ToolbarConfiguration, to the container layout that
 * ContainerLayoutManager provides. The configuration must be set before initView; without it no
 * toolbar is inflated and getToolbarView returns null. Subclasses call this initView before adding
 * their own views.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.databinding.LayoutToolbarLayoutManagerBinding;

public class ToolbarLayoutManager extends ContainerLayoutManager {
    private ToolbarConfiguration mConfiguration;
    private LayoutToolbarLayoutManagerBinding mBinding;

    public void setToolbarConfiguration(ToolbarConfiguration configuration) {
        mConfiguration = configuration;
    }

    @Nullable
    public ToolbarHolder getToolbarView() {
        return mBinding == null ? null : mBinding.toolbarHolder;
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);

        if (mConfiguration != null) {
            // Inflated without attaching so it can be added through addTop; executePendingBindings
            // then applies the configuration at once instead of on the next frame.
            mBinding = LayoutToolbarLayoutManagerBinding.inflate(
                    LayoutInflater.from(context),
                    (ViewGroup) getRoot(),
                    false
            );
            addTop(mBinding.getRoot());
            mBinding.setToolbarConfiguration(mConfiguration);
            mBinding.executePendingBindings();
        }
    }

    public static class ToolbarConfiguration {
        private ToolbarStyle toolbarStyle;

        public ToolbarConfiguration(ToolbarStyle mToolbarStyle) {
            this.toolbarStyle = mToolbarStyle;
        }

        public ToolbarStyle getToolbarStyle() {
            return toolbarStyle;
        }
    }

    public static class ToolbarStyle {
        private Drawable background;
        private int contentColor;

        public ToolbarStyle() { }

        /**
         * Wraps the color in a ColorDrawable; the no-argument constructor leaves the background
         * null until setBackground is called.
         */
        public ToolbarStyle(@ColorInt int toolbarColor) {
            this.background = new ColorDrawable(toolbarColor);
        }

        public void setBackground(Drawable background) {
            this.background = background;
        }

        public Drawable getBackground() {
            return background;
        }
    }
}
