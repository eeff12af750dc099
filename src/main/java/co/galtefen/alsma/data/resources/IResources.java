package co.galtefen.alsma.data.resources;

/**
 * Common type of the app's resource containers, e.g. IStringResources.
 */
public interface IResources {
}
