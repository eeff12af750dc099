package co.galtefen.alsma.data.model;

/**
 * An item that can be picked in a picker list.
 */
public interface IPickable extends IIdentificable {
    boolean isPicked();

    void setPicked(boolean picked);

    /**
     * Resets the pick without notifying bound views.
     */
    void clearPick();
}
