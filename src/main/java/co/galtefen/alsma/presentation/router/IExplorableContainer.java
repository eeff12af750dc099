package co.galtefen.alsma.presentation.router;

import co.galtefen.alsma.presentation.model.IExplorableContainerData;

import java.util.List;

/**
 * A screen (activity or fragment) that routes its children and can show itself in the edit-mode
 * picker.
 */
public interface IExplorableContainer {
    /**
     * The router the children of this container use.
     */
    IExplorableRouter getExplorableRouter();

    /**
     * The router of the container above; null at the root.
     */
    IExplorableRouter getParentExplorableRouter();

    /**
     * Bounds and view type of this container, or null when it has none to show.
     */
    IExplorableContainerData getExplorableContainerData();

    List<IExplorableContainer> getNestedChildren();
}
