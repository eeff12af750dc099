/*
 * Builds a fixed form toolbar that shows a title text and a left image with a placeholder
 * drawable. Values come only from the Builder and are copied into the view once. On its first call
 * getView inflates the binding and hands it those values; later calls return the cached root. The
 * class has no setters, so nothing shown changes after build.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.LayoutFormToolabrViewBinding;

public class FormTitleView extends ToolbarView {
    private LayoutFormToolabrViewBinding mBinding;
    String title;
    ImageData leftImage;
    Drawable placeholder;

    /**
     * Package-private, so instances come through Builder.build; the builder's fields are read once
     * here, and later calls on the same builder do not reach this view.
     */
    FormTitleView(Builder builder) {
        this.title = builder.title;
        this.leftImage = builder.leftImage;
        this.placeholder = builder.placeholder;
    }

    @Override
    public void copyParameters(ToolbarView toolbarView) {
        // no support
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates only once; the binding is the single source of what is shown, so repeated
        // getView calls return one shared root.
        if (mBinding == null) {
            mBinding = LayoutFormToolabrViewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            mBinding.setText(title);
            mBinding.setLeftImage(leftImage);
            mBinding.setPlaceholder(placeholder);
        }
        return mBinding.getRoot();
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_form_toolabr_view;
    }

    /**
     * Every field is optional and stays null when its setter is never called; the binding then
     * receives null for it.
     */
    public static final class Builder {
        String title;
        ImageData leftImage;
        Drawable placeholder;

        public Builder() {
        }

        public Builder setPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setLeftImage(ImageData leftImage) {
            this.leftImage = leftImage;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public FormTitleView build() {
            return new FormTitleView(this);
        }
    }
}
