package co.galtefen.alsma.presentation.controllers.delegate;

/**
 * Told when the presenter has finished setting up its screen.
 */
public interface IPostSetupDelegate extends IDelegate {
    void onSetupComplete();
}
