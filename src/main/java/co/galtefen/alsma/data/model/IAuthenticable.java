package co.galtefen.alsma.data.model;

/**
 * Something that can be used only by a logged-in user when needAuth is true.
 */
public interface IAuthenticable {
    boolean needAuth();
}
