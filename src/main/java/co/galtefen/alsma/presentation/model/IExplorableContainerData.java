package co.galtefen.alsma.presentation.model;

import android.graphics.Rect;

import co.galtefen.alsma.data.model.view.type.IViewType;

/**
 * Where a container is shown on the screen and which view it shows (for the edit-mode picker).
 */
public interface IExplorableContainerData {
    Rect getBounds();

    IViewType getViewType();
}
