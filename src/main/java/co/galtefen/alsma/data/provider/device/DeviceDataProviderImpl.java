/*
 * Starts a file download off the main thread and handles the result on the main thread. A
 * successful start logs the returned id. A NetworkError reschedules the same url, headers and name
 * through DownloadFileJob. Any other error is logged and shown to the user as a toast. The
 * injected Application is the context for both the job and the toast.
 */
package co.galtefen.alsma.data.provider.device;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.interactor.IDeviceDataProvider;

import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeviceDataProviderImpl implements IDeviceDataProvider, IFileLoadReceiver {

    private final Application mApplication;

    @Inject
    public DeviceDataProviderImpl(Application application) {
        mApplication = application;
    }

    @Override
    public void onFileLoadComplete(long downloadedID) {
    }

    @Override
    public void startLoadFile(@NonNull final String url, @Nullable final Map<String, String> headers, @Nullable String optionalName) {
        // defer holds back executeJobNow until subscription, so it runs on the io scheduler and
        // not on the caller's thread. The catch turns a thrown exception into an error signal that
        // reaches the error handler below.
        Single.defer(() -> {
            try {
                return Single.just(DownloadFileJob.executeJobNow(mApplication, url, headers, optionalName));
            } catch (Throwable e) {
                return Single.error(e);
            }
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(downloadId -> Timber.i("Successfully add task to DownloadManager, task id '%s'", downloadId), error -> {
            Timber.e(error, "Error loading file with url '%s'", url);
            // Network failures are retried later by a scheduled job
            if(error instanceof NetworkError) {
                DownloadFileJob.scheduleJob(url, headers, optionalName);
            } else {
                Toast.makeText(mApplication, "Can't load file", Toast.LENGTH_LONG).show();
            }
        });
    }
}
