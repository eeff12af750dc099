/*
 * Data binding adapters for custom XML attributes on TextView, ImageView and plain View: images
 * loaded with Glide into a TextView's start or top compound drawable, fixed or width-relative
 * padding, tint, font, layout gravity and compat start drawables. The two image adapters store the
 * pending Glide target in a view tag, so a rebind clears the previous request before starting a
 * new one. Percent padding keeps one layout-change listener per view in a static weak map, so
 * rebinding replaces the listener instead of stacking another.
 */
package co.galtefen.alsma.utils.binding;

import android.databinding.BindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.Map;
import java.util.WeakHashMap;

public class CustomDataBindingAdapter {

    /**
     * Holds the listener installed by setPercentPadding for each view; weak keys do not keep a
     * view alive just because it has an entry here.
     */
    private static final Map<View, View.OnLayoutChangeListener> percentPaddingListeners =
            new WeakHashMap<>();

    @BindingAdapter({"loadableStart", "loadableSize", "placeholder"})
    public static void loadableDrawableStart(final TextView textView, ImageData url,
                                             final float size, @Nullable Drawable placeholder) {

        // Clears any request still running for this view from an earlier bind, so a late result
        // for the old image does not land on the view.
        Target left = (Target)textView.getTag(co.galtefen.R.id.loadable_left);
        if (left != null){
            Glide.clear(left);
        }

        // With no image the placeholder is sized to size by size pixels and shown right away; a
        // null placeholder clears the start drawable.
        if (url == null){
            if (placeholder != null) {
                placeholder.setBounds(0, 0, (int) size, (int) size);
            }
            TextViewBindingAdapter.setDrawableStart(textView, placeholder);

        }

        // Glide is asked for a size by size image, with size truncated to int (24.6f becomes 24);
        // the placeholder is sized and shown when loading starts, and the loaded drawable is
        // wrapped in DrawablePlaceholder with size for both dimensions.
        SimpleTarget<GlideDrawable> starget =
                new SimpleTarget<GlideDrawable>((int)size, (int)size) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (placeholder != null) {
                            placeholder.setBounds(0, 0, (int) size, (int) size);
                            TextViewBindingAdapter.setDrawableStart(textView, placeholder);
                        }
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                        TextViewBindingAdapter.setDrawableStart(textView,
                                new DrawablePlaceholder((int)size, (int)size, resource));
                    }
                };

        // Storing the target under the view tag is what lets the next bind find and clear this
        // request.
        textView.setTag(co.galtefen.R.id.loadable_left, starget);
        Glide.with(textView.getContext())
             .load(url)
             .dontAnimate()
             .placeholder(placeholder)
             .into(starget);
    }


    /**
     * Same flow as loadableDrawableStart but for the top compound drawable; it uses the same tag
     * key, so a request started by either adapter is cleared by the next call of either.
     */
    @BindingAdapter({"loadableTop", "loadableSize", "placeholder"})
    public static void loadableDrawableTop(final TextView textView, ImageData url,
                                           final float size, @Nullable Drawable placeholder) {

        Target left = (Target)textView.getTag(co.galtefen.R.id.loadable_left);
        if (left != null){
            Glide.clear(left);
        }

        if (url == null){
            if (placeholder != null) {
                placeholder.setBounds(0, 0, (int) size, (int) size);
            }
            TextViewBindingAdapter.setDrawableTop(textView, placeholder);

        }

        SimpleTarget<GlideDrawable> starget =
                new SimpleTarget<GlideDrawable>((int)size, (int)size) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        if (placeholder != null) {
                            placeholder.setBounds(0, 0, (int) size, (int) size);
                            TextViewBindingAdapter.setDrawableTop(textView, placeholder);
                        }
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                        TextViewBindingAdapter.setDrawableTop(textView,
                                new DrawablePlaceholder((int)size, (int)size, resource));
                    }
                };

        textView.setTag(co.galtefen.R.id.loadable_left, starget);
        Glide.with(textView.getContext())
                .load(url)
                .dontAnimate()
                .placeholder(placeholder)
                .into(starget);
    }



    /**
     * A null rect resets all four paddings to zero; otherwise its edges are used as pixel values.
     */
    @BindingAdapter("padding")
    public static void setPadding(View v, Rect padding) {
        v.setPadding(
                padding == null ? 0 : padding.left,
                padding == null ? 0 : padding.top,
                padding == null ? 0 : padding.right,
                padding == null ? 0 : padding.bottom
        );
    }


    /**
     * autochange padding on layout change
     * @param v - view
     * @param padding params in percent of the view's current width
     */
    @BindingAdapter("percentPadding")
    public static void setPercentPadding(View v, Rect padding) {
        // A null rect leaves the view and any listener already installed as they are.
        if (padding != null) {

            // Removing the previous listener first keeps one percentage listener per view across
            // rebinds.
            View.OnLayoutChangeListener old = percentPaddingListeners.remove(v);
            if (old != null) {
                v.removeOnLayoutChangeListener(old);
            }
            View.OnLayoutChangeListener listener = (view, left, top, right, bottom, leftWas, topWas, rightWas, bottomWas) -> {
                // All four edges are percentages of the new width, e.g. width 400 and rect (5, 10,
                // 5, 0) give padding 20, 40, 20, 0; integer division truncates, so 3 percent of
                // 250 is 7.
                int w = right - left;
                view.setPadding(
                        padding.left * w / 100,
                        padding.top * w / 100,
                        padding.right * w / 100,
                        padding.bottom * w / 100
                );
            };
            // Padding is applied when the view is next laid out, not during this call.
            v.addOnLayoutChangeListener(listener);
            percentPaddingListeners.put(v, listener);
        }

    }


    @SuppressWarnings("deprecation")
    @BindingAdapter("android:tint")
    public static void setDrawableTint(TextView item, int tint){
        Drawable[] drawables;

        drawables = item.getCompoundDrawables();
        // mutate() gives each drawable its own state so the filter does not tint other users of
        // the same resource; SRC_ATOP colors only the drawable's opaque pixels, keeping its shape.
        for (Drawable element: drawables) {
            if (element != null) {
                element.mutate();
                element.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
            }
        }


        // When AndroidVersionHelper.hasJellyBeanMr1() holds, the relative start, top, end and
        // bottom drawables are tinted too.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            drawables = item.getCompoundDrawablesRelative();
            for (Drawable element: drawables) {
                if (element != null) {
                    element.mutate();
                    element.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }


    @BindingAdapter("font")
    public static void setFont(TextView item, String fontName) {
        Typeface typeface = FontsHelper.getTypeFace(item.getContext(), fontName);
        // When FontsHelper yields no typeface the view keeps its current one.
        if (typeface != null) {
            item.setTypeface(typeface);
        }
    }


    @SuppressWarnings("deprecation")
    @BindingAdapter("android:layout_gravity")
    public static void setLayoutGravity(View view, int gravity){

        ViewGroup.LayoutParams lParams = view.getLayoutParams();
        // Only FrameLayout and LinearLayout params carry a gravity field; views in other parents
        // are left unchanged, and requestLayout makes the new gravity take effect.
        if (lParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams)lParams).gravity = gravity;
            view.requestLayout();
        } else if (lParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams)lParams).gravity = gravity;
            view.requestLayout();
        }
    }


    @SuppressWarnings("deprecation")
    @BindingAdapter({"drawableStartCompat", "loadableSize"})
    public static void setDrawableStart(TextView textView,@DrawableRes int drawable, Float size){
        // AppCompatResources lets vector resources load on older versions; with a size the
        // drawable is wrapped in DrawablePlaceholder using size for both dimensions.
        Drawable res = AppCompatResources.getDrawable(textView.getContext(), drawable);
        if (size != null) {
            res = new DrawablePlaceholder(size.intValue(), size.intValue(), res);
        }

        // Current drawables are read so the top, end and bottom slots are kept and only the start
        // slot is replaced; the relative getter is paired with the relative setter, the absolute
        // ones otherwise.
        Drawable[] drawables;
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            drawables = textView.getCompoundDrawablesRelative();
        } else {
            drawables = textView.getCompoundDrawables();
        }


        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(res, drawables[1], drawables[2], drawables[3]);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(res, drawables[1], drawables[2], drawables[3]);
        }

    }

    /**
     * setColorFilter(int) applies the color in SRC_ATOP mode over the image.
     */
    @BindingAdapter("colorFilter")
    public static void setImageViewColorFilter(ImageView view, @ColorInt int colorFilter) {
        view.setColorFilter(colorFilter);
    }

}
