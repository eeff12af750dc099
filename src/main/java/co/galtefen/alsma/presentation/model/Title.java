/*
 * Header entry for lists of Base models, created either for a year number stored in id or for a
 * text title.
 */
package co.galtefen.alsma.presentation.model;

import android.annotation.SuppressLint;

/**
 * It has no creator of its own, so only Base's id and items go through a parcel.
 */
@SuppressLint("ParcelCreator")
public class Title<T extends Base> extends Base<T> {
    public boolean isSelected;
    public String title;

    public static Title year(int year) {
        Title<Month> y = new Title<Month>();
        y.id = year;
        return y;
    }

    public static Title header(String text) {
        Title<Month> t = new Title<Month>();
        t.title = text;
        return t;
    }
}
