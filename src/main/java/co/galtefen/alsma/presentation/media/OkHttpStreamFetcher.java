/*
 * Lets Glide load a stream over OkHttp. loadData builds a request from the URL and its headers and
 * runs it synchronously. cleanup closes the stream and the body that loadData left open. cancel
 * stops the running call from another thread. The mutable fields link these three calls.
 */
package co.galtefen.alsma.presentation.media;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide fetcher that loads a URL through OkHttp, with the URL's headers.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final Call.Factory mClient;
    private final GlideUrl mUrl;
    private InputStream mStream;
    private ResponseBody mResponseBody;
    private volatile Call mCall;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        mClient = client;
        mUrl = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(mUrl.toStringUrl());
        for (Map.Entry<String, String> header : mUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        // mCall is volatile and is assigned before execute, so a cancel on another thread sees the
        // running call.
        mCall = mClient.newCall(requestBuilder.build());
        Response response = mCall.execute();
        // The body is kept before the status check, so cleanup can still close it when, for
        // example, a 404 response turns into an IOException.
        mResponseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // The wrapper gets the body's declared length, which is -1 when unknown, so Glide can
        // check how many bytes were read.
        mStream = ContentLengthInputStream.obtain(mResponseBody.byteStream(), mResponseBody.contentLength());
        return mStream;
    }

    @Override
    public void cleanup() {
        // A failed stream close is ignored so the response body is still closed afterwards.
        try {
            if (mStream != null) {
                mStream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (mResponseBody != null) {
            mResponseBody.close();
        }
    }

    @Override
    public String getId() {
        return mUrl.getCacheKey();
    }

    @Override
    public void cancel() {
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }
}
