package co.galtefen.alsma.presentation.controllers.delegate;

/**
 * Told when loading the screen's data fails.
 */
public interface IDataDependableDelegate extends IDelegate {
    void onErrorDataLoad(Throwable error, int loadType);
}
