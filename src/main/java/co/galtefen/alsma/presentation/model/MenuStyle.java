/*
 * Holds a menu's colours, fixed at construction, together with an all-caps flag that can be
 * changed afterwards.
 */
package co.galtefen.alsma.presentation.model;

import android.content.res.ColorStateList;

/**
 * Colours of a menu: its background, the item text selector and the item background selector.
 */
public class MenuStyle {
    private final int mBackgroundColor;
    private final ColorStateList mTextColorSelector;
    private final ColorStateList mItemBackgroundColorSelector;
    /**
     * This field is not final and is not a constructor argument, so it starts false and only
     * setTextAllCaps changes it.
     */
    private boolean mTextAllCaps;

    public MenuStyle(int backgroundColor, ColorStateList textColorSelector, ColorStateList itemBackgroundColorSelector) {
        mBackgroundColor = backgroundColor;
        mTextColorSelector = textColorSelector;
        mItemBackgroundColorSelector = itemBackgroundColorSelector;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public ColorStateList getTextColorSelector() {
        return mTextColorSelector;
    }

    public ColorStateList getItemBackgroundColorSelector() {
        return mItemBackgroundColorSelector;
    }

    public boolean isTextAllCaps() {
        return mTextAllCaps;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        mTextAllCaps = textAllCaps;
    }
}
