package co.galtefen.alsma.data.model.change;

/**
 * A change of app data published to the screens.
 */
public interface IChange {
    boolean isCreate();

    boolean isChange();

    boolean isDelete();
}
