/*
 * Rx mapping step that sends an image file id string to FormViewFragment.prepareImageForSubmit and
 * emits the result.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Func1;

/**
 * Prepare image file id for submit.
 */
final class PrepareImageFileIdFunction implements Func1<String, Object> {

    /**
     * Shared instance that holds no state.
     */
    private static final PrepareImageFileIdFunction instance = new PrepareImageFileIdFunction();

    /**
     * Create Func1 instance.
     *
     * @return Instance.
     */
    public static Func1 create() {
        return instance;
    }

    private PrepareImageFileIdFunction() {
    }

    @Override
    public Object call(final String fileId) {
        // Takes the String form of prepareImageForSubmit. PrepareImageResponseFunction uses the
        // BaseResponse form.
        return FormViewFragment.prepareImageForSubmit(fileId);
    }
}
