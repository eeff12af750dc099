package co.galtefen.alsma.presentation.fragment.base.appearance.navigation;

/**
 * Base of the handlers that write the status bar height into a field (margin, padding) of a view.
 */
public abstract class FieldSetHandler implements StatusBarHeightHandler {
}
