/*
 * Recolours one shape layer inside the button's image. The image must be a LayerDrawable with a
 * colorPickerShape GradientDrawable layer.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import co.galtefen.R;

public class ColorButton extends ImageButton {
    public ColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        // mutate keeps the colour change from reaching other views that share this drawable.
        LayerDrawable layerDrawable = (LayerDrawable) getDrawable().mutate();
        GradientDrawable colorPickerDrawable = (GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.colorPickerShape);
        colorPickerDrawable.setColor(color);
    }
}
