/*
 * Stateless accumulator that adds each element, cast to IIdentificable.Stub, to the given list;
 * create() returns the one static instance.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.IIdentificable;

import com.annimon.stream.function.BiConsumer;

import java.util.List;

final class ListAccumulatorSecond implements BiConsumer {

    private static final ListAccumulatorSecond instance = new ListAccumulatorSecond();

    private ListAccumulatorSecond() {
    }

    public static BiConsumer create() {
        return instance;
    }

    /**
     * The first argument must be a List that accepts additions; a non-Stub element throws
     * ClassCastException before anything is added.
     */
    @Override
    public void accept(Object list, Object element) {
        ((List) list).add((IIdentificable.Stub) element);
    }
}
