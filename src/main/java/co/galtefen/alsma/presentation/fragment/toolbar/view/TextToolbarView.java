/*
 * Shows a text toolbar item with an optional start drawable, click listener, enabled state,
 * visibility and gravity. Every setter stores its value and, once the binding exists, also pushes
 * it to the screen; getView inflates on first call and replays the stored values. Text can come
 * from a plain String or from an SR id, which is resolved through the application's string
 * resources. The class also defines two data-binding adapters that turn drawable resource ids into
 * compound drawables for any TextView in the layouts.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.view;

import android.databinding.BindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.ViewUtils;
import co.galtefen.databinding.LayoutTextToolbarViewBinding;

public class TextToolbarView extends ToolbarView {

    private LayoutTextToolbarViewBinding mBinding;
    private String text;
    /**
     * When set, it overrides the plain text at inflation time, even if setText(String) was called
     * later.
     */
    private SR textId;
    /**
     * A resource id; 0 means no drawable.
     */
    private int drawable;
    private View.OnClickListener mOnClickListener;
    private boolean enabled = true;
    private int mVisibility = View.VISIBLE;
    /**
     * Gravity is only applied at inflation; setGravity afterwards does not change an existing
     * view.
     */
    private int gravity = Gravity.START;

    public TextToolbarView() {
    }

    /**
     * Goes through the public setters so builder values follow the same path as later setter
     * calls.
     */
    TextToolbarView(Builder builder) {
        setOnClickListener(builder.mOnClickListener);
        setDrawable(builder.drawable);
        setText(builder.text);
        setEnabled(builder.enabled);
        setVisibility(builder.mVisibility);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;

        if (mBinding != null) {
            mBinding.setClickListener(mOnClickListener);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (mBinding != null) {
            mBinding.setEnabled(enabled);
        }
    }

    public void setVisibility(@ViewUtils.Visibility int visibility) {
        mVisibility = visibility;
        if (mBinding != null) {
            mBinding.setVisibility(visibility);
        }
    }

    /**
     * Copies text and drawable only; an SR text id, listener, enabled state and visibility stay as
     * they are.
     */
    @Override
    public void copyParameters(ToolbarView toolbarView) {
        if (toolbarView instanceof TextToolbarView) {
            setText(((TextToolbarView) toolbarView).text);
            setDrawable(((TextToolbarView) toolbarView).drawable);
        }
    }

    public void setText(String text) {
        this.text = text;
        if (mBinding != null)
            mBinding.setText(text);
    }

    /**
     * Before inflation the id is only stored; getView resolves it later through the application's
     * string resources.
     */
    public void setText(SR textId) {
        this.textId = textId;
        if (mBinding != null) {
            App application = App.getApplication(mBinding.getRoot().getContext());
            mBinding.setText(application.getStringResources().getString(textId));
        }
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
        if (mBinding != null)
            mBinding.setDrawableStart(drawable);
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            mBinding = LayoutTextToolbarViewBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
            // The SR id wins over the plain text: with both set, the resolved resource string is
            // shown.
            if (textId == null) mBinding.setText(text);
            else mBinding.setText(App.getApplication(mBinding.getRoot().getContext()).getStringResources().getString(textId));
            mBinding.setEnabled(enabled);
            mBinding.setDrawableStart(drawable);
            mBinding.setClickListener(mOnClickListener);
            mBinding.setVisibility(mVisibility);
            mBinding.setGravity(gravity);
        }
        return mBinding.getRoot();
    }

    @Override
    public int getViewTypeId() {
        return R.layout.layout_text_toolbar_view;
    }

    /**
     * Data-binding adapter for the drawableStartRes attribute; it takes a resource id instead of a
     * Drawable.
     */
    @BindingAdapter(value = "drawableStartRes")
    public static void setDrawableStart(TextView view, int res){
        Drawable drawable = null;
        // Resource id 0 leaves the drawable null, which clears any start drawable already on the
        // TextView.
        if (res != 0){
            // AppCompatResources is used so vector drawables also load on older platform versions.
            drawable = AppCompatResources.getDrawable(view.getContext(),res);
            setDrawableColorTint(view, drawable);
        }
        TextViewBindingAdapter.setDrawableStart(view, drawable);
    }

    /**
     * Same as setDrawableStart, for the end side through drawableEndRes.
     */
    @BindingAdapter(value = "drawableEndRes")
    public static void setDrawableEnd(TextView view, int res){
        Drawable drawable = null;
        if (res != 0){
            drawable = AppCompatResources.getDrawable(view.getContext(),res);
            setDrawableColorTint(view, drawable);
        }
        TextViewBindingAdapter.setDrawableEnd(view, drawable);
    }

    private static void setDrawableColorTint(TextView view, Drawable drawable) {
    }

    /**
     * Unset builder fields keep Java defaults: enabled is false, drawable 0 means none, and
     * visibility 0 equals View.VISIBLE.
     */
    public static final class Builder {
        View.OnClickListener mOnClickListener;
        int drawable;
        String text;
        boolean enabled;
        int mVisibility;

        public Builder() {
        }

        public Builder mOnClickListener(View.OnClickListener val) {
            mOnClickListener = val;
            return this;
        }

        public Builder drawable(int val) {
            drawable = val;
            return this;
        }

        public Builder text(String val) {
            text = val;
            return this;
        }

        public Builder enabled(boolean val) {
            enabled = val;
            return this;
        }

        public Builder mVisibility(int val) {
            mVisibility = val;
            return this;
        }

        public TextToolbarView build() {
            return new TextToolbarView(this);
        }
    }
}
