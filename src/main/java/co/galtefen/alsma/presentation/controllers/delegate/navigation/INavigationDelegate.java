package co.galtefen.alsma.presentation.controllers.delegate.navigation;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface INavigationDelegate extends IDelegate {
    /**
     * @return true when the press was consumed
     */
    boolean onBackPressed();
}
