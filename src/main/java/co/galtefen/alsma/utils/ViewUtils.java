/*
 * Defines an int annotation, kept only in source, that limits annotated values to VISIBLE,
 * INVISIBLE or GONE.
 */
package co.galtefen.alsma.utils;

import android.support.annotation.IntDef;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewUtils {

    @IntDef({View.VISIBLE, View.INVISIBLE, View.GONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {
    }
}
