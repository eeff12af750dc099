package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Consumer;

/**
 * Call worker method to init form views.
 */
final class InitFormViewsConsumer implements Consumer<LangsEntity> {

    /**
     * Captured at creation, so every language entity accepted is applied to this same fragment.
     */
    private final FormViewFragment fragment;

    /**
     * Create Consumer instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Consumer<LangsEntity> create(final FormViewFragment fragment) {
        return new InitFormViewsConsumer(fragment);
    }

    private InitFormViewsConsumer(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final LangsEntity value) {
        // Runs once per element, so each entity in the stream triggers its own call to
        // initFormViews.
        FormViewFragment.initFormViews(fragment, value);
    }
}
