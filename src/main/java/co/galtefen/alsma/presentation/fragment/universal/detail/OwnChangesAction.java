package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

/**
 * Call get own changes subscriber.
 */
final class OwnChangesAction implements Action1<Boolean> {

    /**
     * Strong reference: the fragment stays reachable for as long as any subscription holds this
     * action.
     */
    private final FormViewFragment fragment;

    /**
     * Create Action instance.
     *
     * @param fragment Target fragment.
     * @return Instance.
     */
    public static Action1<Boolean> create(final FormViewFragment fragment) {
        return new OwnChangesAction(fragment);
    }

    private OwnChangesAction(final FormViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(final Boolean value) {
        // Each emitted value is passed on unchanged, together with the fragment captured at
        // creation.
        FormViewFragment.getOwnChangesSubscriber(fragment, value);
    }
}
