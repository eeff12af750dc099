package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.router.INestedChild;

import com.annimon.stream.function.Consumer;

/**
 * Notify the nested child about the language update.
 */
final class NotifyChildrenLangConsumer implements Consumer<INestedChild> {

    /**
     * Captured at creation, so every nested child passed in is notified through this one fragment.
     */
    private final FormViewFragment fragment;

    /**
     * Create Consumer instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Consumer<INestedChild> create(final FormViewFragment fragment) {
        return new NotifyChildrenLangConsumer(fragment);
    }

    private NotifyChildrenLangConsumer(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(final INestedChild item) {
        // Runs once per nested child, in the order the stream delivers them.
        FormViewFragment.notifyChildrenLangUpdate(fragment, item);
    }
}
