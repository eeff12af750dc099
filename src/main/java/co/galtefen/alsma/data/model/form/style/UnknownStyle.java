package co.galtefen.alsma.data.model.form.style;

/**
 * Stands for a style the app does not know; it changes nothing.
 */
public final class UnknownStyle implements IFieldStyle {
    private static final UnknownStyle sInstance = new UnknownStyle();

    private UnknownStyle() {
    }

    public static UnknownStyle instance() {
        return sInstance;
    }
}
