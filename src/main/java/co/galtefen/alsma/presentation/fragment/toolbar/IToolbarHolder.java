package co.galtefen.alsma.presentation.fragment.toolbar;

import android.support.annotation.Nullable;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

/**
 * The toolbar's slots. A null view empties its slot. An update runs between onStartUpdate and
 * onFinishUpdate.
 */
public interface IToolbarHolder {

    void onStartUpdate();

    void onFinishUpdate();

    void setLeft(@Nullable ToolbarView toolbarView);

    void setCenter(@Nullable ToolbarView toolbarView);

    void setRight(@Nullable ToolbarView toolbarView);

    /**
     * Adds to the right slot, keeping the views already there.
     */
    void addRight(@Nullable ToolbarView toolbarView);

    void setLangsSelector(@Nullable ToolbarView toolbarView);
}
