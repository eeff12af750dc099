/*
 * Tests whether a LangsEntity matches the languageId captured at creation, by passing both to
 * AlsmaRegisterFlow._lambda$findLanguage$93.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Predicate;

final class FindLanguage implements Predicate {
    /**
     * Stored as a primitive long, so it cannot be null and each test compares against the same
     * value.
     */
    private final long languageId;

    private FindLanguage(long languageId) {
        this.languageId = languageId;
    }

    public static Predicate lambdaFactory$(long languageId) {
        return new FindLanguage(languageId);
    }

    @Override
    public boolean test(Object object) {
        return AlsmaRegisterFlow._lambda$findLanguage$93(languageId, (LangsEntity) object);
    }
}
