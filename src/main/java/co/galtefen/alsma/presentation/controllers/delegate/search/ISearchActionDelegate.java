package co.galtefen.alsma.presentation.controllers.delegate.search;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface ISearchActionDelegate extends IDelegate {
    /**
     * The search text changed. @return true when consumed
     */
    boolean onSearchChanges(String searchText);

    /**
     * The search button was pressed. @return true when consumed
     */
    boolean onStartSearchClick(String searchText);
}
