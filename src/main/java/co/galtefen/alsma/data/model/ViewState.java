package co.galtefen.alsma.data.model;

/**
 * The mode a screen is shown in.
 */
public enum ViewState {
    VIEW,
    EDIT,
    ADD
}
