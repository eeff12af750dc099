package co.galtefen.alsma.data.model.ad;

/**
 * Space type of an ad idea; values the app does not know are read as UNKNOWN.
 */
public enum SpaceType {
    UNKNOWN
}
