/*
 * A delegate that loads a list and can be asked to reload it.
 */
package co.galtefen.alsma.presentation.controllers.delegate.load;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IListLoadDelegate extends IDelegate {
    void reload();
}
