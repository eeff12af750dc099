/*
 * Drives the app through a download and a chat message while the backend stub cannot be reached,
 * then checks that each one became a pending JobScheduler job. It then checks that running those
 * jobs, once the stub answers again, finishes both. The stub's reachability is switched between
 * steps, so the order of the switches decides which actions fail into jobs. Pending-job counts are
 * read through scheduler() and polled, not waited on.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.view.View;

import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.fragment.chat.ChatFragment;
import co.galtefen.databinding.ChatLayoutBinding;
import co.galtefen.stub.BackendStub;
import co.galtefen.stub.ServerState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;

/** J31: work that fails while the server can't be reached is left to android-job, which does it once it can. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh job manager, so the pending-job counts asserted below
        // count only jobs made here.
        AppDriver.freshJobManager();
    }

    @Test
    public void aDownloadAndAChatMessageMadeOfflineAreDoneByTheirJobsOnceTheServerIsBack() throws Exception {
        AppDriver.startApp();
        MainActivity main = AppDriver.logIn("ann@example.com", "annpass1");
        View screen = main.getWindow().getDecorView();
        AppDriver.clickText(screen, "Rothschild Café");
        AppDriver.runUntil(() -> AppDriver.findText(screen, "Download") != null, 30000);
        // The stub is made unreachable before the tap, so the download cannot reach the server and
        // must be left to a job.
        BackendStub.start().setReachable(false);
        AppDriver.clickText(screen, "Download");
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric shows no permission dialog, so the test grants what was asked and delivers
        // the result to the activity itself.
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppDriver.runUntil(() -> scheduler().getAllPendingJobs().size() == 1, 30000);

        // The stub answers again so the chat list and the conversation can load; it is cut off
        // once more just before sending.
        BackendStub.start().setReachable(true);
        AppDriver.clickText(screen, "Chat");
        AppDriver.clickText(screen, "Ben Cohen");
        ChatFragment[] shown = new ChatFragment[1];
        AppDriver.runUntil(() -> (shown[0] = AppDriver.shownFragment(main.getSupportFragmentManager(), ChatFragment.class)) != null
                && AppDriver.findText(shown[0].getView(), "Great, I saved you a seat.") != null, 30000);
        ChatLayoutBinding chat = DataBindingUtil.findBinding(shown[0].getView());
        BackendStub.start().setReachable(false);
        chat.messageBox.setText("Sent while offline");
        chat.sendBtn.performClick();
        AppDriver.runUntil(() -> scheduler().getAllPendingJobs().size() == 2, 30000);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
        // No DownloadManager request has been made yet, because the download is still only a
        // pending job.
        assertEquals(0, downloads.getRequestCount());

        BackendStub.start().setReachable(true);
        // Runs each pending job as the platform would, now that the server answers. Afterwards
        // nothing may be pending, the message must be on the server, and exactly one download
        // request must target guide.txt.
        for (JobInfo job : scheduler().getAllPendingJobs()) {
            AppDriver.runAsThePlatform(job);
        }
        assertTrue(scheduler().getAllPendingJobs().isEmpty());
        assertTrue(ServerState.messages(1).contains("Sent while offline"));
        assertEquals(1, downloads.getRequestCount());
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().getPath().endsWith("/Download/guide.txt"));
    }

    private static JobScheduler scheduler() {
        return (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
