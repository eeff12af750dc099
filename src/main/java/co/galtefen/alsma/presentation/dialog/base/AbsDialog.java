package co.galtefen.alsma.presentation.dialog.base;

import android.support.v4.app.DialogFragment;

import co.galtefen.alsma.presentation.router.IRouter;

/**
 * A dialog that returns one result (null when cancelled) to its callback and closes.
 */
public abstract class AbsDialog extends DialogFragment {
    private IRouter mCallback;

    public void setCallback(IRouter callback) {
        mCallback = callback;
    }

    protected void onData(Object data) {
        if (mCallback != null) {
            mCallback.onData(data);
        }
        dismissAllowingStateLoss();
    }
}
