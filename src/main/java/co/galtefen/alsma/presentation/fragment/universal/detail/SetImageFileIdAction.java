package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;

import rx.functions.Action1;

/**
 * Set file id for image form view.
 */
final class SetImageFileIdAction implements Action1<String> {

    /**
     * Fixed at creation, so every emitted id goes to this same view, in emission order.
     */
    private final ImageFormView imageView;

    /**
     * Create Action instance.
     *
     * @param imageView Target view.
     * @return Instance.
     */
    public static Action1<String> create(final ImageFormView imageView) {
        return new SetImageFileIdAction(imageView);
    }

    private SetImageFileIdAction(final ImageFormView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void call(final String fileId) {
        // The id is passed through unchanged, including null.
        imageView.setFileId(fileId);
    }
}
