/*
 * Stream mapping function that replaces each LangsEntity with its id, for example to build a list
 * of language ids.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

/**
 * Return id of the language entity.
 */
final class LangIdFunction implements Function<LangsEntity, Object> {

    /**
     * Single reused instance, and create returns this same object on each call.
     */
    private static final LangIdFunction instance = new LangIdFunction();

    /**
     * Create Function instance.
     *
     * @return Instance.
     */
    public static Function create() {
        return instance;
    }

    private LangIdFunction() {
    }

    @Override
    public Object apply(final LangsEntity langsEntity) {
        // The id comes back as Object, matching the declared Function result type.
        return langsEntity.getId();
    }
}
