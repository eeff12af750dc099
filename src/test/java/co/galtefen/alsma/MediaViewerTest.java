/*
 * Follows a place's gallery into MediaActivity under Robolectric. It checks the viewer's pager,
 * image zoom, the storage-permission step before an image is downloaded, paging to the video, its
 * playback through the app's HTTP proxy cache, and playback resuming after a pause and resume.
 * Helpers find the gallery list by its item binding, pick the pager page that lines up with its
 * scroll position, and build a drag gesture from touch events.
 */
package co.galtefen.alsma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Instrumentation;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.activity.MediaActivity;
import co.galtefen.databinding.ActivityMediaBinding;
import co.galtefen.databinding.ItemMediaListBinding;
import co.galtefen.stub.ServerState;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** J20: a place's gallery opens the media viewer, which shows, pages, plays the video and saves an image. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {

    /**
     * Base address of the stub server; the expected download and video URLs below are built on it.
     */
    private static final String SERVER = "http://127.0.0.1:8765/";

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    @Test
    public void galleryOpensTheViewerThatPagesToTheVideoAndSavesAnImage() throws Exception {
        MainActivity main = AppDriver.startApp();
        View screen = main.getWindow().getDecorView();
        AppDriver.clickText(screen, "Rothschild Café");
        RecyclerView[] gallery = new RecyclerView[1];
        // The one-element array holds the list the lambda finds; the wait ends only when all three
        // gallery tiles are bound.
        AppDriver.runUntil(() -> (gallery[0] = mediaList(screen)) != null && gallery[0].getAdapter().getItemCount() == 3, 30000);
        gallery[0].getChildAt(0).performClick();

        MediaActivity media = AppDriver.follow(MediaActivity.class, 10000);
        // The activity's layout root is the first child of the content view, and its binding gives
        // the pager and the download button.
        ActivityMediaBinding binding = DataBindingUtil.getBinding(((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(3, binding.viewPager.getAdapter().getCount());
        SubsamplingScaleImageView image = shown(binding.viewPager).findViewById(R.id.image);
        // The image's source width reaches 24 once the bitmap has been decoded, so the zoom check
        // runs on a loaded image.
        AppDriver.runUntil(() -> image.getSWidth() == 24, 20000);
        assertTrue(image.isZoomEnabled());

        // Downloading first asks for storage permission; Robolectric shows no dialog, so the test
        // grants it and calls the result callback itself.
        binding.downloadButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(media).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        media.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowDownloadManager downloads = shadowOf((DownloadManager) media.getSystemService(Context.DOWNLOAD_SERVICE));
        // The download request is queued after the permission result, so the test waits for it.
        AppDriver.runUntil(() -> downloads.getRequestCount() == 1, 20000);
        ShadowDownloadManager.ShadowRequest saved = shadowOf(downloads.getRequest(0));
        assertEquals(SERVER + "img/pic1.png", saved.getUri().toString());
        // The file goes to the Download directory under the name taken from the image URL.
        assertTrue(saved.getDestination().getPath(), saved.getDestination().getPath().endsWith("/Download/pic1.png"));

        // Each swipe moves one page, so two swipes from page 0 reach page 2, the video.
        swipeLeft(binding.viewPager);
        swipeLeft(binding.viewPager);
        assertEquals(2, binding.viewPager.getCurrentItem());
        VideoView video = binding.viewPager.findViewById(R.id.videoView);
        // The video must play from the proxy cache server's URL for the video, not from the
        // server's address directly.
        String proxied = App.getApplication(media).getAppComponent().getHttpProxyCacheServer().getProxyUrl(SERVER + "video/walk.mp4");
        assertEquals(proxied, shadowOf(video).getVideoPath());
        MediaPlayer player = new MediaPlayer();
        // Robolectric's shadow player only prepares a data source that has media info registered;
        // here the duration is 1000 ms and there is no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(proxied), new ShadowMediaPlayer.MediaInfo(1000, 0));
        player.setDataSource(proxied);
        player.prepare();
        // The test calls the video's prepared listener with its own player; that the player is
        // playing afterwards shows the listener started it.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        video.start(); // played from the controller, then the app goes away and comes back
        // Pausing and resuming the activity through Instrumentation runs the viewer's lifecycle
        // steps around playback.
        new Instrumentation().callActivityOnPause(media);
        new Instrumentation().callActivityOnResume(media);
        assertTrue("playing again", video.isPlaying());
        // On the video page the download button is hidden.
        AppDriver.runUntil(() -> binding.downloadButton.getVisibility() == View.GONE, 5000);
    }

    /** The nested gallery: the list whose items are media tiles. */
    private static RecyclerView mediaList(View view) {
        // Searches depth first, and a RecyclerView matches only if its first child is bound as a
        // media tile, so an empty list is never returned.
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0
                && DataBindingUtil.getBinding(((RecyclerView) view).getChildAt(0)) instanceof ItemMediaListBinding) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = mediaList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page the pager shows now. */
    private static View shown(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays pages side by side, so the page whose left edge equals the pager's
            // scroll offset is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // No page lined up means the pager is between pages or not laid out.
        throw new AssertionError("no page shown");
    }

    /** A finger drags across the pager from right to left. */
    private static void swipeLeft(View pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The drag runs along the pager's vertical middle, in window coordinates, because the
        // events go to the root view.
        float y = at[1] + pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View window = pager.getRootView();
        // The finger goes down at 90% of the width, moves left in eight steps of 10% each, 10 ms
        // apart, and lifts at 10%, which drags across 80% of the pager.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + pager.getWidth() * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, at[0] + pager.getWidth() * (0.9f - step * 0.1f), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 90, MotionEvent.ACTION_UP, at[0] + pager.getWidth() * 0.1f, y, 0));
        AppDriver.runUntil(() -> true, 1000);
    }
}
