/*
 * Supplier of empty ArrayList<LangsEntity> containers for collecting languages, matched with
 * LangListAccumulator to fill them.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Supplier;

import java.util.ArrayList;

/**
 * Get new empty list of languages.
 */
final class NewListSupplier implements Supplier<ArrayList<LangsEntity>> {

    /**
     * One shared supplier instance, which create returns each time.
     */
    private static final NewListSupplier instance = new NewListSupplier();

    /**
     * Create Supplier instance.
     *
     * @return Instance.
     */
    public static Supplier<ArrayList<LangsEntity>> create() {
        return instance;
    }

    private NewListSupplier() {
    }

    @Override
    public ArrayList<LangsEntity> get() {
        // Each call builds a new list, so no two collect operations write into the same one.
        return new ArrayList<>();
    }
}
