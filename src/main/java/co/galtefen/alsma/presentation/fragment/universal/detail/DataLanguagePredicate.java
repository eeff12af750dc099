/*
 * Stream filter that keeps only LangsEntity items whose isDataLanguage flag is true, so a filtered
 * language list holds just the data languages.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Predicate;

/**
 * Check whether language entity is data language.
 */
final class DataLanguagePredicate implements Predicate<LangsEntity> {

    /**
     * One shared instance. It has no fields, so every filter can reuse it.
     */
    private static final DataLanguagePredicate instance = new DataLanguagePredicate();

    /**
     * Create Predicate instance.
     *
     * @return Instance.
     */
    public static Predicate<LangsEntity> create() {
        return instance;
    }

    private DataLanguagePredicate() {
    }

    @Override
    public boolean test(final LangsEntity value) {
        // A null element would throw here, since the method is called on it directly.
        return value.isDataLanguage();
    }
}
