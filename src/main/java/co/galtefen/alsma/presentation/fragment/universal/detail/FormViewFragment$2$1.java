/*
 * Nammu permission callback that starts a file load once permission is granted: it keeps the
 * FormViewFragment$2 it belongs to and a file id, and on grant reaches that object's this$0 to
 * call mFilesInteractor.startFileLoad with the id.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import pl.tajchert.nammu.PermissionCallback;

class FormViewFragment$2$1 implements PermissionCallback {
    final FormViewFragment$2 outer;
    final String val$fileId;

    FormViewFragment$2$1(final FormViewFragment$2 outer, final String val$fileId) {
        this.outer = outer;
        this.val$fileId = val$fileId;
    }
    
    @Override
    public void permissionGranted() {
        this.outer.this$0.mFilesInteractor.startFileLoad(this.val$fileId);
    }
    
    /**
     * Refusal does nothing: no load starts and no message is shown.
     */
    @Override
    public void permissionRefused() {
    }
}
