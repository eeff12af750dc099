package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;

import rx.functions.Action1;

/**
 * Set file id for form view.
 */
final class SetFileFileIdAction implements Action1<String> {

    /**
     * Fixed at creation, so every emitted id goes to this same file view, in emission order.
     */
    private final FileFormView fileView;

    /**
     * Create Action instance.
     *
     * @param fileView Target file form view.
     * @return Instance.
     */
    public static Action1<String> create(final FileFormView fileView) {
        return new SetFileFileIdAction(fileView);
    }

    private SetFileFileIdAction(final FileFormView fileView) {
        this.fileView = fileView;
    }

    @Override
    public void call(final String fileId) {
        // The id is passed through unchanged, including null.
        fileView.setFileId(fileId);
    }
}
