/*
 * Rx no-argument action that tells the captured fragment to show its progress indicator whenever
 * the stream invokes it.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action0;

/**
 * Show progress.
 */
final class ShowProgressAction implements Action0 {

    /**
     * Fragment fixed at creation. Each create call makes a new action bound to one fragment.
     */
    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action0 create(final FormViewFragment fragment) {
        return new ShowProgressAction(fragment);
    }

    private ShowProgressAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.showProgress();
    }
}
