/*
 * Builds a request for one image, and convert then decodes it through ImageUtils with the size
 * limits, writes it as JPEG into the file FileUtils names, and emits that file. with fixes the
 * application context and from fixes the source. The two limits can be set in any order before
 * convert.
 */
package co.galtefen.alsma.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Makes a scaled-down, upright JPEG copy of an image:
 * {@code ImageManager.with(fragment).from(file).maxWidth(w).maxHeight(h).convert()}.
 */
public class ImageManager {
    private final Context mContext;

    private ImageManager(Context context) {
        mContext = context;
    }

    public static ImageManager with(Fragment fragment) {
        // The application context is kept, so a pending request holds no reference to the
        // fragment's activity.
        return new ImageManager(fragment.getContext().getApplicationContext());
    }

    public Request from(File file) {
        return from(Uri.fromFile(file));
    }

    public Request from(Uri uri) {
        return new Request(uri);
    }

    public class Request {
        private final Uri mUri;
        /**
         * Both limits stay Integer.MAX_VALUE unless their setters are called.
         */
        private int mMaxWidth = Integer.MAX_VALUE;
        private int mMaxHeight = Integer.MAX_VALUE;

        private Request(Uri uri) {
            mUri = uri;
        }

        public Request maxWidth(int maxWidth) {
            mMaxWidth = maxWidth;
            return this;
        }

        public Request maxHeight(int maxHeight) {
            mMaxHeight = maxHeight;
            return this;
        }

        /**
         * Emits the new file once written, on the io scheduler.
         */
        public Observable<File> convert() {
            // Nothing runs until subscription, and each subscriber repeats the decode and the
            // write.
            return Observable.fromCallable(() -> {
                Bitmap bitmap = ImageUtils.handleSamplingAndRotationBitmap(mContext, mUri, mMaxWidth, mMaxHeight);
                File file = FileUtils.getCameraPicturesLocation(mContext);
                // try-with-resources closes the stream even when compress throws, and fromCallable
                // then passes the error to the subscriber.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                return file;
            }).subscribeOn(Schedulers.io());
        }
    }
}
