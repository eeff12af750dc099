/*
 * Subclass of the support Toolbar that adds no behaviour. Its constructors only pass through, so
 * it can be built in code or inflated from XML with or without a style attribute.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The app's Toolbar for layouts.
 */
public class AbsToolbar extends Toolbar {

    public AbsToolbar(Context context) {
        super(context);
    }

    public AbsToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
