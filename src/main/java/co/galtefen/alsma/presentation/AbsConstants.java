package co.galtefen.alsma.presentation;

/**
 * Marker of the support fragments; it holds no constants of its own yet.
 */
public interface AbsConstants {
}
