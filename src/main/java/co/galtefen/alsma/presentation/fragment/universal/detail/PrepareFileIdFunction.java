/*
 * Rx mapping step that passes a file id string to FormViewFragment.prepareFileForSubmit and emits
 * whatever that returns.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Func1;

/**
 * Prepare file id for submit.
 */
final class PrepareFileIdFunction implements Func1<String, Object> {

    /**
     * Shared stateless instance.
     */
    private static final PrepareFileIdFunction instance = new PrepareFileIdFunction();

    /**
     * Create Func instance.
     *
     * @return Instance.
     */
    public static Func1 create() {
        return instance;
    }

    private PrepareFileIdFunction() {
    }

    @Override
    public Object call(final String fileId) {
        // Takes the String form of prepareFileForSubmit. PrepareFileResponseFunction covers the
        // BaseResponse form.
        return FormViewFragment.prepareFileForSubmit(fileId);
    }
}
