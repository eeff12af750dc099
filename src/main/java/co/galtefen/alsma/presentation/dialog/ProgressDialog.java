/*
 * Non-cancellable themed dialog that shows a progress layout; the back key only notifies an
 * optional listener.
 */
package co.galtefen.alsma.presentation.dialog;

import android.app.Dialog;
import android.content.Context;

import co.galtefen.R;

import java.io.Serializable;

public class ProgressDialog extends Dialog implements Serializable {

    private OnBackPressListener mOnBackPressListener;

    public ProgressDialog(Context context) {
        this(context, R.style.ProgressBarDialog);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.progress_dialog);
        // Neither an outside touch nor the back key closes it, so the caller must dismiss it.
        setCancelable(false);
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        mOnBackPressListener = onBackPressListener;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never dismisses the dialog; with no listener set, the press
        // does nothing.
        if (mOnBackPressListener != null) {
            mOnBackPressListener.onProgressBackPressed();
        }
    }

    public interface OnBackPressListener {
        void onProgressBackPressed();
    }
}
