/*
 * Shared accumulator that appends an element to a list after casting the element to
 * IIdentificable.Stub.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.IIdentificable;

import com.annimon.stream.function.BiConsumer;

import java.util.List;

final class ListAccumulatorFirst implements BiConsumer {

    private static final ListAccumulatorFirst instance = new ListAccumulatorFirst();

    private ListAccumulatorFirst() {
    }

    public static BiConsumer create() {
        return instance;
    }

    /**
     * The list argument must be a mutable List; an element of any other type throws
     * ClassCastException before the add.
     */
    @Override
    public void accept(Object list, Object element) {
        ((List) list).add((IIdentificable.Stub) element);
    }
}
