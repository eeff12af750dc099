/*
 * Binding adapter that lets a layout expression move a ConstraintLayout Guideline by setting its
 * guide percentage at runtime.
 */
package co.galtefen.alsma.utils.binding;

import android.databinding.BindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.ViewGroup;

public class ConstraintLayoutBindingAdapter {
    @BindingAdapter("layout_constraintGuide_percent")
    public static void setGuidelineVerticalPercentage(Guideline item, float value){
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).guidePercent = value;
            ((ConstraintLayout.LayoutParams) layoutParams).validate();
            item.requestLayout();
        }
    }
}
