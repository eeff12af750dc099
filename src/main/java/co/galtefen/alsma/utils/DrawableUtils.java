/*
 * Builds shape drawables (vertical gradient rectangles, solid rectangles and ovals) and applies
 * backgrounds, tints and scaling to views. Version checks choose setBackground on Jelly Bean and
 * later and setBackgroundDrawable before it. Methods taking a text view index its compound
 * drawables in left, top, right, bottom order.
 */
package co.galtefen.alsma.utils;

import android.annotation.TargetApi;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import co.galtefen.alsma.presentation.view.text.AbsTextView;

public class DrawableUtils {

    public static PaintDrawable getGradientRect(final int[] colors, float[] percentage, float[] cornerRadius) {
            // The shader is rebuilt from the drawable's current size, so the gradient runs from
            // the top edge down to the bottom. colors and percentage go straight to
            // LinearGradient, so percentage must be null or match colors in length.
            ShapeDrawable.ShaderFactory sf = new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height)
                {
                    LinearGradient lg = new LinearGradient(0, 0, 0, height,
                            colors, percentage, Shader.TileMode.REPEAT);
                    return lg;
                }
            };

            // initialise the paint drawable
            PaintDrawable p = new PaintDrawable();
            p.setShape(new RectShape());
            p.setShaderFactory(sf);
            // PaintDrawable takes eight radii, one x/y pair per corner.
            p.setCornerRadii(cornerRadius);
            return p;
    }

    /**
     * Solid-colour rectangle whose single radius cornersR is used for all four corners.
     */
    public static GradientDrawable getRect(@ColorInt int color, int cornersR) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornersR);
        return drawable;
    }

    public static ShapeDrawable getRect(int w, int h, @ColorInt int color) {
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        // Intrinsic sizes are set only for positive values, while the bounds below still use w and
        // h as given.
        if (h > 0)
            shape.setIntrinsicHeight(h);
        if (w > 0)
            shape.setIntrinsicWidth(w);
        shape.setBounds(new Rect(0, 0, w, h));
        shape.getPaint().setColor(color);
        return shape;
    }

    public static ShapeDrawable getCircle(int w, int h, @ColorInt int color) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        // Unlike getRect, sizes are applied without a positive check.
        shape.setIntrinsicHeight(h);
        shape.setIntrinsicWidth(w);
        shape.setBounds(new Rect(0, 0, w, h));
        shape.getPaint().setColor(color);
        return shape;
    }

    public static void setDrawable(View v, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(drawable);
        } else {
            v.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void scaleDrawableForTextView(AbsTextView v, float scaleFactor) {
        if (v != null) {
            Drawable newBm;
            // Only the top drawable (index 1) is scaled and must be non-null, or scaleDrawable
            // throws. The other three are set again unchanged.
            newBm = scaleDrawable(v.getCompoundDrawables()[1], scaleFactor);
            v.setCompoundDrawables(v.getCompoundDrawables()[0], newBm, v.getCompoundDrawables()[2], v.getCompoundDrawables()[3]);
            v.invalidate();
        }

    }

    public static void changeDrawableColor(AbsTextView v, int position, @ColorInt int color) {
        // position indexes left, top, right, bottom from 0 to 3, and an empty slot yields null and
        // throws. SRC_IN keeps the drawable's alpha shape and fills it with color.
        Drawable drawable = v.getCompoundDrawables()[position];
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        v.invalidate();
    }

    public static void changeDrawableColor(ImageView view, @ColorRes int color) {
        // Here color is a resource id resolved through the view's context, unlike the overload
        // above, which takes a colour value.
        view.setColorFilter(ContextCompat.getColor(view.getContext(), color));
    }

    public static void removeColorFilter(ImageView view) {
        view.setColorFilter(null);
    }

    public static Drawable scaleDrawable(Drawable drawable, float scaleFactor) {
        // Only the bounds change, and the cast drops fractions. For example, a 48x32 intrinsic
        // size with factor 1.5 gives bounds 0,0,72,48. The same instance is returned.
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scaleFactor), (int) (drawable.getIntrinsicHeight() * scaleFactor));
        return drawable;
    }
}
