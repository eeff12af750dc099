/*
 * Wraps a single-file FilePickerDialog in an RxJava Observable built by a fluent Builder that
 * holds the context and optional listeners. Each subscription builds its own dialog on the main
 * thread and shows it. The selection callback and the cancel callback each end the stream with
 * onCompleted, and a subscription registered on the subscriber dismisses the dialog.
 */
package co.galtefen.alsma.presentation.dialog.file;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

/**
 * Lets the user choose one file from the device storage (the angads25 file picker dialog) and
 * emits it as a FilePickResult of source ImageSource.FILES. Cancelling completes without a value.
 */
public class FileChooserPopup {

    public interface OnProgressListener {
        /** A file was chosen and is now being processed. */
        void onProgress();
    }

    public static class FilePickResult {
        /**
         * Holds an ImageSource constant, and this popup only ever sets FILES.
         */
        public final int mSource;
        private final String mPath;

        public FilePickResult(int source, String path) {
            mSource = source;
            mPath = path;
        }

        public String getPath() {
            return mPath;
        }
    }

    public static class Builder {
        private final Context mContext;
        private final List<ImageSource> mSources = new ArrayList<>();
        private String mRequestApiKey;
        private DialogInterface.OnCancelListener mOnCancelListener;
        private OnProgressListener mOnProgressListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addSource(ImageSource source) {
            mSources.add(source);
            return this;
        }

        public Builder addRequestApiKey(String requestApiKey) {
            mRequestApiKey = requestApiKey;
            return this;
        }

        public Builder addOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder addOnProgressListener(OnProgressListener onProgressListener) {
            mOnProgressListener = onProgressListener;
            return this;
        }

        /**
         * Shows the picker on subscribe; unsubscribing closes it.
         */
        public Observable<FilePickResult> createObservable() {
            // subscribeOn(mainThread) runs this body on the main thread whatever thread
            // subscribes, which the dialog needs. A separate dialog is created for every
            // subscriber.
            return Observable.<FilePickResult>create(subscriber -> {
                DialogProperties properties = new DialogProperties();
                // One file can be picked, and directories cannot be selected as the result.
                properties.selection_mode = DialogConfigs.SINGLE_MODE;
                properties.selection_type = DialogConfigs.FILE_SELECT;
                properties.root = Environment.getExternalStorageDirectory();
                properties.error_dir = properties.root;
                FilePickerDialog dialog = new FilePickerDialog(mContext, properties);
                dialog.setDialogSelectionListener(files -> {
                    // A null or empty selection emits nothing and only completes, and unlike a
                    // cancel it does not call the cancel listener. Only files[0] is used, which in
                    // single mode is the one chosen path.
                    if (files != null && files.length > 0) {
                        // onProgress fires before onNext, so the listener hears about the pick
                        // before the subscriber handles the path.
                        if (mOnProgressListener != null) {
                            mOnProgressListener.onProgress();
                        }
                        subscriber.onNext(new FilePickResult(ImageSource.FILES, files[0]));
                    }
                    subscriber.onCompleted();
                });
                // The cancel listener runs first and the stream completes after it, with no value
                // emitted.
                dialog.setOnCancelListener(dialogInterface -> {
                    if (mOnCancelListener != null) {
                        mOnCancelListener.onCancel(dialogInterface);
                    }
                    subscriber.onCompleted();
                });
                // Registered before show(), so an unsubscribe at any later point dismisses the
                // dialog through this hook.
                subscriber.add(Subscriptions.create(dialog::dismiss));
                dialog.show();
            }).subscribeOn(AndroidSchedulers.mainThread());
        }
    }
}
