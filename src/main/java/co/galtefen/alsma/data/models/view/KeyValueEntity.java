package co.galtefen.alsma.data.models.view;

/**
 * An entry of an explored item's values, emails or phones; no value of it is read.
 */
public class KeyValueEntity {
}
