/*
 * Callback with a view's new width and height in pixels.
 */
package co.galtefen.alsma.presentation.view.scrollable_layout;

public interface OnSizeChangeListener {

    void onSizeChanged(int w, int h);
}
