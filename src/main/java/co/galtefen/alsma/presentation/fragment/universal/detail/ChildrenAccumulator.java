/*
 * Accumulator step for collecting FormView items into an ArrayList. It is paired with a supplier
 * of new lists in a stream collect, and it appends each view to the list it is given.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import com.annimon.stream.function.BiConsumer;

import java.util.ArrayList;

/**
 * Add form view to the given list.
 */
final class ChildrenAccumulator implements BiConsumer<ArrayList<FormView>, FormView> {

    /**
     * Single shared instance. The class holds no per-instance state, so one object serves every
     * caller.
     */
    private static final ChildrenAccumulator instance = new ChildrenAccumulator();

    /**
     * Create BiConsumer instance.
     *
     * @return Instance.
     */
    public static BiConsumer<ArrayList<FormView>, FormView> create() {
        return instance;
    }

    private ChildrenAccumulator() {
    }

    @Override
    public void accept(final ArrayList<FormView> formViews, final FormView view) {
        // Appends without checking, so duplicates and nulls are kept in arrival order.
        formViews.add(view);
    }
}
