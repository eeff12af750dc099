package co.galtefen.alsma.presentation.fragment.universal.detail;

/**
 * Fetch the form data.
 */
final class FetchDataRunnable implements Runnable {

    private final FormViewFragment fragment;

    /**
     * Create Runnable instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Runnable create(final FormViewFragment fragment) {
        return new FetchDataRunnable(fragment);
    }

    private FetchDataRunnable(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Calls the single-argument overload, not the success or error overloads that also take a
        // response or a Throwable.
        FormViewFragment.fetchData(fragment);
    }
}
