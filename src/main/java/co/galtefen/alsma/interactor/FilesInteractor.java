/*
 * Starts file downloads through the device data provider and reads a stored file's name and mime
 * type over HTTP. The id-based paths first turn a file id into a URL with the SDK's file URL
 * provider, while startFileLoadByUrl skips that step. getFileInfo returns a cold Observable that
 * sends its HEAD request only when subscribed, on the io scheduler, and wraps the result in the
 * immutable FileInfo holder.
 */
package co.galtefen.alsma.interactor;

import android.webkit.URLUtil;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.error.ApiError;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FilesInteractor {
    private final AlsmSDK mAlsmSDK;
    private final IDeviceDataProvider mDeviceDataProvider;

    @Inject
    public FilesInteractor(AlsmSDK alsmSDK, IDeviceDataProvider deviceDataProvider) {
        mAlsmSDK = alsmSDK;
        mDeviceDataProvider = deviceDataProvider;
    }

    /**
     * Resolves the id to a URL first, then hands off exactly as startFileLoadByUrl does.
     */
    public void startFileLoad(String fileId) {
        mDeviceDataProvider.startLoadFile(mAlsmSDK.getFileUrProvider().provideFileUrlById(fileId), null, null);
    }

    public void startFileLoadByUrl(String fileUrl) {
        mDeviceDataProvider.startLoadFile(fileUrl, null, null);
    }

    /**
     * Name and mime type of a stored file, from the headers of a HEAD request on its URL, the way
     * DownloadFileJob names a download.
     */
    public Observable<FileInfo> getFileInfo(long fileId) {
        // The URL is resolved at call time, but the request waits inside defer until subscription,
        // so each subscription sends its own HEAD request.
        final String url = mAlsmSDK.getFileUrProvider().provideFileUrlById(Long.toString(fileId));
        return Observable.defer(() -> {
            // try-with-resources closes the response on every path, including the error branch.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).head().build()).execute()) {
                final String mimeType = response.header("Mime-type");
                // A status outside 200-299, for example 404, becomes an ApiError carrying that
                // code. A network failure surfaces as the IOException below instead.
                return response.isSuccessful()
                        ? Observable.just(new FileInfo(Long.toString(fileId),
                                URLUtil.guessFileName(url, response.header("Content-Disposition"), mimeType), mimeType))
                        : Observable.<FileInfo>error(new ApiError(response.code(), "Error load file info"));
            } catch (IOException e) {
                return Observable.error(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static class FileInfo {
        private final String mItemId;
        private final String mName;
        private final String mSubName;

        FileInfo(String itemId, String name, String subName) {
            mItemId = itemId;
            mName = name;
            mSubName = subName;
        }

        public String getItemId() {
            return mItemId;
        }

        public String getName() {
            return mName;
        }

        /**
         * The mime type.
         */
        public String getSubName() {
            return mSubName;
        }
    }
}
