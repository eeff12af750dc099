/*
 * Sends chat messages stored in Realm to the API, oldest first, and deletes each one once it is
 * sent. scheduleJobIfAbsent adds a request only when none is pending under the job tag. onRunJob
 * handles the stored messages one at a time and stops with a reschedule at the first failed send,
 * so the unsent messages stay stored for the next run.
 */
package co.galtefen.alsma.data.service;

import android.support.annotation.NonNull;

import co.galtefen.alsma.core.AppComponent;
import co.galtefen.alsma.data.AlsmApi;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Stream;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SendMessagesJob extends Job {

    public static final String NAME = "SendMessagesJob";
    /**
     * Set by the blocking subscribe callbacks and read right after, so it is reset before each
     * send.
     */
    private boolean success;
    private AlsmApi mAlsmApi;

    private static JobRequest getJobRequest(){
        // Waits for a network, may run between 100 ms and five days after scheduling, and stays
        // scheduled across reboots.
        return new JobRequest.Builder(NAME)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(100L, TimeUnit.DAYS.toMillis(5))
                .setPersisted(true)
                .build();
    }

    public static void scheduleJobIfAbsent(){
        if(JobManager.instance().getAllJobRequestsForTag(NAME).isEmpty()) {
            JobManager.instance().schedule(getJobRequest());
            Timber.i("Add send message task");
        }
    }

    public static void cancelAllJobs(){
        JobManager.instance().cancelAllForTag(NAME);
    }

    public SendMessagesJob(AppComponent appComponent) {
        mAlsmApi = appComponent.getApi();
    }

    @Override
    @NonNull
    protected Result onRunJob(Params params) {
        Realm realm = Realm.getDefaultInstance();
        try{
            RealmResults<AlsmChatMessage> messages = realm.where(AlsmChatMessage.class).findAll();

            Timber.i("Run send message task. Messages %s", messages.size());
            // Each pass sends and deletes the oldest remaining message; the loop stops when none
            // remain, when none can be picked, or when a send fails.
            while(!messages.isEmpty()) {
                success = false;
                AlsmChatMessage chatMessage = getFirst(messages);

                if(chatMessage == null) break;

                // toBlocking makes the send synchronous, so success is settled before it is
                // checked.
                mAlsmApi.sendChatMessage(chatMessage).toBlocking()
                        .subscribe(baseResponse -> {
                            success = true;
                            Timber.i("Sent message");
                        }, throwable -> {
                            success = false;
                            Timber.e(throwable, "Error sending message");
                        });

                if(!success) {
                    return Result.RESCHEDULE;
                }

                // A message is deleted only after a confirmed send, inside a transaction; the
                // isValid check skips an object that is already gone.
                realm.executeTransaction(realm1 -> {
                    if(chatMessage.isValid()) {
                        chatMessage.deleteFromRealm();
                    }
                });
            }
        }finally {
            // The Realm instance is closed on every exit, including the early reschedule.
            realm.close();
        }

        return Result.SUCCESS;
    }

    // Oldest message by device timestamp; a missing timestamp counts as 0
    private AlsmChatMessage getFirst(List<AlsmChatMessage> messages){
        // Yields null only for an empty list, which the caller treats as nothing left to send.
        return Stream.of(messages).min((chatMessage, chatMessage2) -> {
            long time1 = chatMessage.getDeviceTimestamp() == null ? 0 : chatMessage.getDeviceTimestamp();
            long time2 = chatMessage2.getDeviceTimestamp() == null ? 0 : chatMessage2.getDeviceTimestamp();
            return Comparators.compare(time1, time2);
        }).orElse(null);
    }
}
