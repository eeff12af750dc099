/*
 * Builds Glide model-loader factories that fetch image streams through an OkHttp Call.Factory.
 * GlideUrl models go straight to OkHttpStreamFetcher. ImageData models are first looked up in a
 * JSON map read from a raw resource. A hit is served from a bundled raw resource by
 * LocalImageStreamFetcher; a miss is turned into a full URL by the app's FileUrProvider and
 * fetched over the network. Without a client given, every instance uses one lazily built static
 * client, and both factories from one instance share its client.
 */
package co.galtefen.alsma.presentation.media;

import android.content.Context;

import co.galtefen.R;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrProvider;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class GlideOkHttpLoadFactory {

    /**
     * Seconds, applied to both the read and the connect timeout.
     */
    private static final int TIMEOUT = 20;

    /**
     * volatile is needed for the double-checked locking below, so a thread that skips the lock
     * still sees a fully built client.
     */
    private static volatile Call.Factory internalClient;

    private Call.Factory client;

    /**
     * Package-private entry point used by the Glide module. It falls back to the shared client.
     */
    GlideOkHttpLoadFactory() {
        this(getInternalClient());
    }

    public GlideOkHttpLoadFactory(Call.Factory client) {
        this.client = client;
    }

    /**
     * Returns a single static client to use if the user does not supply
     * their own constructor arg.
     */
    private static Call.Factory getInternalClient() {
        // The outer null check avoids locking once the client exists. The inner check stops two
        // threads that both saw null from each building a client.
        if (internalClient == null) {
            synchronized (GlideOkHttpLoadFactory.class) {
                if (internalClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Header-level logging is added only outside release builds. As a network
                    // interceptor it logs the requests actually sent, including redirects.
                    if (!Config.Build.isRelease())
                        builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS));
                    internalClient = builder
                            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return internalClient;
    }

    /**
     * Each call returns a new factory that wraps this instance's client.
     */
    ModelLoaderFactory<GlideUrl, InputStream> provideUrlLoadFactory(){
        return new UrlLoadFactory(client);
    }

    ModelLoaderFactory<ImageData, InputStream> provideImageDataLoadFactory(){
        return new ImageDataLoadFactory(client);
    }

    private static class UrlLoadFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        private Call.Factory client;

        UrlLoadFactory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            // Glide calls build to get a loader, and every loader reuses the same client.
            return new UrlModelLoader(client);
        }

        @Override
        public void teardown() {
            // no op
        }

        private static class UrlModelLoader implements ModelLoader<GlideUrl, InputStream> {
            private final Call.Factory client;

            UrlModelLoader(Call.Factory client) {
                this.client = client;
            }

            @Override
            public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
                // A new fetcher per request, because a fetcher holds the state of one load.
                return new OkHttpStreamFetcher(client, model);
            }
        }
    }

    private static class ImageDataLoadFactory implements ModelLoaderFactory<ImageData, InputStream> {

        private Call.Factory networkClient;

        ImageDataLoadFactory(Call.Factory networkClient) {
            this.networkClient = networkClient;
        }
        @Override
        public ModelLoader<ImageData, InputStream> build(Context context, GenericLoaderFactory factories) {
            // The URL provider comes from the application object, so every loader resolves ids the
            // same way.
            return new ImageDataModelLoader(context, networkClient, App.getApplication(context).getFileUrlProvider());
        }

        @Override
        public void teardown() {

        }

        /**
         * Parses the local-icon map once when constructed, then answers each request from memory.
         */
        private static class ImageDataModelLoader implements ModelLoader<ImageData, InputStream>{

            private final Call.Factory client;
            private final FileUrProvider mUrlProvider;
            private Map<String, String> mLocalImagesList;
            private Context mContext;

            ImageDataModelLoader(Context context, Call.Factory client,
                                 FileUrProvider urlProvider) {
                this.client = client;
                mUrlProvider = urlProvider;
                // The application context is kept so local fetchers built later do not hold on to
                // a shorter-lived context.
                mContext = context.getApplicationContext();

                // Any failure, such as a missing resource or bad JSON, is logged. The map then
                // becomes empty, so every ImageData falls back to the network.
                try {
                    Gson gson = new Gson();
                    JsonReader reader = new JsonReader(
                            new InputStreamReader(
                                    context.getResources().openRawResource(R.raw.icons),
                                    "UTF-8"
                            )
                    );
                    try {
                        mLocalImagesList = gson.fromJson(
                                reader,
                                new TypeToken<Map<String, String>>() {}.getType()
                        );
                    } finally {
                        // Closing the reader in finally also closes the raw resource stream, even
                        // when parsing throws.
                        reader.close();
                    }
                } catch (Exception e) {
                    Timber.e(e, "Error parsing icons file");
                    mLocalImagesList = Collections.emptyMap();
                }
            }

            @Override
            public DataFetcher<InputStream> getResourceFetcher(ImageData model, int width, int height) {

                // The key is the relative URL if one is set, otherwise the image id, so both kinds
                // of model can hit the local map.
                final String localFileName = mLocalImagesList.get(model.getUsedId());
                DataFetcher<InputStream> fetcher;
                if (localFileName == null){
                    // With ignoreSize, Glide's target width and height are replaced by -1 for both
                    // before the URL is built.
                    if (model.isIgnoreSize()){
                        width = height = -1;
                    }
                    final String url = model.getFullUrl(mUrlProvider, width, height);
                    fetcher = new OkHttpStreamFetcher(client, new GlideUrl(url));
                } else {
                    Timber.i("Used local image %s", localFileName);
                    // Raw resources are addressed without an extension. For example, "logo.png"
                    // splits to ["logo", "png"] and opens raw/logo. With "a.b.png", only "a" is
                    // kept.
                    final String[] parts = localFileName.split("\\.");
                    final String fileWithoutExtension = parts[0];
                    fetcher = new LocalImageStreamFetcher(mContext, fileWithoutExtension);
                }
                return fetcher;
            }
        }
    }
}
