/*
 * Accumulator for collecting LangsEntity items into an ArrayList. Paired with a fresh-list
 * supplier such as NewListSupplier, it lets a stream collect languages into a mutable list.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.BiConsumer;

import java.util.ArrayList;

/**
 * Add language to the given list.
 */
final class LangListAccumulator implements BiConsumer<ArrayList<LangsEntity>, LangsEntity> {

    /**
     * Stateless shared instance returned by create.
     */
    private static final LangListAccumulator instance = new LangListAccumulator();

    /**
     * Create BiConsumer instance.
     *
     * @return Instance.
     */
    public static BiConsumer<ArrayList<LangsEntity>, LangsEntity> create() {
        return instance;
    }

    private LangListAccumulator() {
    }

    @Override
    public void accept(final ArrayList<LangsEntity> list, final LangsEntity element) {
        // Adds in encounter order and keeps duplicates.
        list.add(element);
    }
}
