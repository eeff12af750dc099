/*
 * Receives a tap on a predefined search filter, given by its list position.
 */
package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IPredefinedSearchFilterClickDelegate extends IDelegate {
    void onItemClick(int position);
}
