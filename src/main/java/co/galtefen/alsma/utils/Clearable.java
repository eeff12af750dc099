package co.galtefen.alsma.utils;

/**
 * Something that holds state (images, bindings, values) it can release or reset.
 */
public interface Clearable {
    void clear();
}
