package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.ad.IAdIdea;

import com.annimon.stream.function.Consumer;

/**
 * Install the ad.
 */
final class InstallAdConsumer implements Consumer<IAdIdea> {

    private final FormViewFragment fragment;
    /**
     * Both values are fixed at creation and sent with every ad this consumer accepts.
     */
    private final int first;
    private final int second;

    /**
     * Create Consumer instance.
     *
     * @param fragment Target fragment.
     * @param first First integer value.
     * @param second Second integer value.
     * @return Instance.
     */
    public static Consumer<IAdIdea> create(final FormViewFragment fragment, final int first, final int second) {
        return new InstallAdConsumer(fragment, first, second);
    }

    private InstallAdConsumer(final FormViewFragment fragment, final int first, final int second) {
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(final IAdIdea ad) {
        // The arguments go in the order first, second, ad. Swapping first and second still
        // compiles because both are int.
        FormViewFragment.installAd(fragment, first, second, ad);
    }
}
