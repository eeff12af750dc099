package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

/**
 * Receives the height of the system status bar when a window behaviour is applied.
 */
public interface StatusBarHeightHandler {
    void onHandleStatusBarHeight(int height);
}
