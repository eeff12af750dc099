/*
 * Downloads a file through the system DownloadManager, either at once or as a persisted background
 * job that waits for a network. getJobRequest packs the URL, optional headers and optional name
 * into job extras, and onRunJob unpacks them again. Both paths end in the instance executeJobNow,
 * which first sends a HEAD request with OkHttp to learn the URL after redirects and a file name,
 * then enqueues the download into the public Downloads folder and returns the DownloadManager id.
 */
package co.galtefen.alsma.data.service;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.utils.Preconditions;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class DownloadFileJob extends Job {

    public static final String NAME = "DownloadFileJob";

    /**
     * Keys of the job extras bundle; onRunJob reads back the same keys.
     */
    private static final String KEY_FILE_URL = "FILE_URL";
    private static final String KEY_OPTIONAL_NAME = "OPTIONAL_NAME";
    private static final String KEY_HEADERS = "HEADERS";

    /**
     * Holds the application context, so the job keeps no reference to the caller's context.
     */
    private final Context mContext;

    private static JobRequest getJobRequest(@NonNull String url, @Nullable Map<String,String> headers, @Nullable String fileName){
        final PersistableBundleCompat extras = new PersistableBundleCompat();

        url = Preconditions.checkNotNull(url, "DownloadFileJob. File url is null!");

        extras.putString(KEY_FILE_URL, url);

        // Headers go into a nested bundle, one string entry per header; an empty map is left out,
        // so onRunJob then passes null headers.
        if(headers != null && !headers.isEmpty()){
            final PersistableBundleCompat extraHeaders = new PersistableBundleCompat();
            for(String key : headers.keySet()){
                extraHeaders.putString(key, headers.get(key));
            }
            extras.putPersistableBundleCompat(KEY_HEADERS, extraHeaders);
        }

        if(fileName != null) {
            extras.putString(KEY_OPTIONAL_NAME, fileName);
        }

        // The job runs only with a network connection, may start from 100 ms up to one day after
        // scheduling, and stays scheduled across reboots.
        return new JobRequest.Builder(NAME)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(100L, TimeUnit.DAYS.toMillis(1))
                .setPersisted(true)
                .setExtras(extras)
                .build();
    }

    public static void scheduleJob(@NonNull String url, @Nullable Map<String,String> headers, @Nullable String fileName){
        JobManager.instance().schedule(getJobRequest(url, headers, fileName));
    }

    public static long executeJobNow(Context context, @NonNull String url, @Nullable Map<String,String> headers, @Nullable String fileName)
            throws NetworkError, ApiError {
        return new DownloadFileJob(context).executeJobNow(url, headers, fileName);
    }

    public DownloadFileJob(Context context){
        mContext = context.getApplicationContext();
    }

    public long executeJobNow(@NonNull String url, @Nullable Map<String,String> headers, @Nullable String optionalName)
            throws NetworkError, ApiError {
        // Redirects are followed so that the response's request URL is the final one.
        final OkHttpClient httpClient = new OkHttpClient().newBuilder().followRedirects(true).build();

        // Will take url from redirected response or filename from Content-Disposition header

        /* ------------- Get real url & filename from response -------------- */
        Response response = getFileResponse(httpClient, url, headers);

        // A null response means the HEAD call threw an IOException; it becomes a NetworkError,
        // which onRunJob turns into a reschedule.
        if (response == null){
            throw new NetworkError("Error load file due to connectivity problems");
        }

        // A status outside 200 to 299 becomes an ApiError with that code, which onRunJob treats as
        // a final failure.
        if(!response.isSuccessful()){
            throw new ApiError(response.code(), "Error load file due to backend error");
        }

        final String realUri = response.request().url().toString();

        // Guess filename
        final String contentDisposition = response.header("Content-Disposition");
        final String mimeType = response.header("Mime-type");
        // URLUtil derives a name from the final URL, the Content-Disposition header and the mime
        // type.
        final String realFileName = URLUtil.guessFileName(realUri,  contentDisposition, mimeType);

        String selectedFileName;
        if(TextUtils.isEmpty(optionalName)){
            selectedFileName = realFileName;
        }else{
            // A caller-supplied name keeps the guessed name's extension: "report" with a guessed
            // "data.v2.pdf" gives "report.pdf", while a guessed name without a dot leaves the
            // supplied name unchanged.
            String[] tmpName = realFileName.split("\\.");
            if(tmpName.length > 1){
                selectedFileName = optionalName + "." + tmpName[tmpName.length-1];
            }else {
                selectedFileName = optionalName;
            }
        }

        Timber.i("Loading file task. Original url '%s',\n redirected url '%s',\n Content-Disposition header '%s',\n Mime-type header '%s',\n realFileName '%s',\n selectedFileName '%s'",
                url, realUri, contentDisposition, mimeType, realFileName, selectedFileName);

        final DownloadManager downloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download itself uses the redirected URL rather than the original one, and carries
        // none of the supplied headers.
        final Uri downloadUri = Uri.parse(realUri);

        final File destinationFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        final DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // The file goes straight into the public Downloads folder under the selected name, over
        // Wi-Fi or mobile data, with a notification shown while it runs and after it completes.
        request.setDestinationUri(Uri.fromFile(new File(destinationFolder, selectedFileName)))
                .setTitle(selectedFileName)
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .allowScanningByMediaScanner();

        // The returned id is the one DownloadManager assigns to this download.
        return downloadManager.enqueue(request);
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        final PersistableBundleCompat data = params.getExtras();

        final String fileUrl = data.getString(KEY_FILE_URL, null);
        // Headers are rebuilt only when the key is present; otherwise null is passed on.
        final Map<String, String> headers =
                data.containsKey(KEY_HEADERS) ? unpackHeaders(data.getPersistableBundleCompat(KEY_HEADERS)) : null;

        final String optionalName = data.getString(KEY_OPTIONAL_NAME, null);

        // Network failures ask the job manager to retry later and backend errors end the job as
        // failed; a successful enqueue counts as success even though the download runs afterwards.
        try {
            executeJobNow(fileUrl, headers, optionalName);
        } catch (NetworkError networkError) {
            Timber.e(networkError);
            return Result.RESCHEDULE;
        } catch (ApiError error) {
            Timber.e(error);
            return Result.FAILURE;
        }

        return Result.SUCCESS;
    }

    @Nullable
    private Response getFileResponse(OkHttpClient client, String url, Map<String,String> headers){
        // HEAD fetches only headers; DownloadManager fetches the body later.
        Request.Builder request = new Request.Builder().url(url).head();

        if(headers != null){
            for (String key : headers.keySet()){
                request.addHeader(key, headers.get(key));
            }
        }
        Call call = client.newCall(request.build());

        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            // The IOException is logged and turned into a null response for the caller.
            Timber.e(e, "Error get headers from call");
        }

        return response;
    }

    private Map<String,String> unpackHeaders(PersistableBundleCompat bundle){
        final Map<String,String> headers = new HashMap<>();

        for (String key : bundle.keySet()){
            // Each key of the nested bundle is read back as a string header.
            headers.put(key, bundle.getString(key, null));
        }

        return headers;
    }
}
