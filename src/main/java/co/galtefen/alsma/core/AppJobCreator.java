/*
 * Maps job tags to new job instances for the job manager. The send-messages job is built from the
 * app component and the download job from the application; any other tag yields null.
 */
package co.galtefen.alsma.core;

import android.app.Application;

import co.galtefen.alsma.data.service.DownloadFileJob;
import co.galtefen.alsma.data.service.SendMessagesJob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class AppJobCreator implements JobCreator {

    private final Application mApplication;

    public AppJobCreator(Application app){
        mApplication = app;
    }

    @Override
    public Job create(String tag) {
        if(tag.equals(SendMessagesJob.NAME)){
            return new SendMessagesJob(App.getApplication(mApplication).getAppComponent());
        }else if(tag.equals(DownloadFileJob.NAME)){
            return new DownloadFileJob(mApplication);
        }
        return null;
    }
}
