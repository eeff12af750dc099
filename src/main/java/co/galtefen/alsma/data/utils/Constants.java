package co.galtefen.alsma.data.utils;

/**
 * Constants shared by the calendar model classes (presentation.model.Base).
 */
public interface Constants {
}
