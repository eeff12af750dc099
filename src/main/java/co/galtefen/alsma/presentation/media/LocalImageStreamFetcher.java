/*
 * Gives Glide a stream for an image bundled as a raw resource, opened through the ContentResolver
 * by an android.resource URI. loadData opens the stream and cleanup closes it.
 */
package co.galtefen.alsma.presentation.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

class LocalImageStreamFetcher implements DataFetcher<InputStream> {

    private final ContentResolver mContentResolver;
    private final Uri mFileUri;
    private InputStream mInputStream;

    LocalImageStreamFetcher(Context context, String fileName){
        mContentResolver = context.getContentResolver();
        mFileUri = Uri.parse(String.format("%s://%s/raw/%s",
                ContentResolver.SCHEME_ANDROID_RESOURCE,
                context.getPackageName(),
                fileName));
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // The stream is kept in a field so cleanup can close it once Glide has decoded it.
        mInputStream = mContentResolver.openInputStream(mFileUri);
        return mInputStream;
    }

    @Override
    public void cleanup() {
        // Close errors are ignored. Resetting the field makes a second cleanup call a no-op.
        if (mInputStream != null){
            try {
                mInputStream.close();
            } catch (IOException e) {
                // ignored
            }
            finally {
                mInputStream = null;
            }
        }
    }

    @Override
    public String getId() {
        // The URI is unique for each bundled file, so Glide can use it as the cache identity.
        return mFileUri.toString();
    }

    @Override
    public void cancel() {
        // nothing to cancel
    }
}
