/*
 * Tracks picking on a screen: it receives taps on pick controls and reports both the picked items
 * and all items as identifiable lists.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import java.util.List;

public interface IPickChangeDelegate extends IDelegate {
    void onPickableViewClick(IPickable pickable);

    List<IIdentificable> getPicked();

    List<IIdentificable> getItems();
}
