/*
 * Supplier of empty ArrayList<FormView> containers that start a stream collect. An accumulator
 * such as ChildrenAccumulator then fills them.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FormView;

import com.annimon.stream.function.Supplier;

import java.util.ArrayList;

/**
 * Get new empty list of form views.
 */
final class NewChildrenListSupplier implements Supplier<ArrayList<FormView>> {

    /**
     * The supplier object itself is shared, but it holds no state.
     */
    private static final NewChildrenListSupplier instance = new NewChildrenListSupplier();

    /**
     * Create Supplier instance.
     *
     * @return Instance.
     */
    public static Supplier<ArrayList<FormView>> create() {
        return instance;
    }

    private NewChildrenListSupplier() {
    }

    @Override
    public ArrayList<FormView> get() {
        // A new list on every call, so separate collections never share a container.
        return new ArrayList<>();
    }
}
