/*
 * Subclass of RecyclerView that adds no behaviour. Its three standard view constructors only pass
 * through, so it can be created in code or inflated from XML with attributes and a default style.
 */
package co.galtefen.alsma.presentation.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView for layouts.
 */
public class AbsRecyclerView extends RecyclerView {

    public AbsRecyclerView(Context context) {
        super(context);
    }

    public AbsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
