package co.galtefen.alsma.presentation.view.drawable;

import android.content.res.ColorStateList;

/**
 * A drawable whose fill colour follows a state list.
 */
public interface ConfigurableColorDrawable {

    void setBackgroundColorRes(ColorStateList colorRes);
}
