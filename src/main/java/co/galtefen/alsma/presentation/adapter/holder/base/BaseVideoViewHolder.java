/*
 * Plays a muted, looping video in a list row and keeps playback in step with the hosting
 * activity's resume and pause. The constructor inflates the row, registers the holder for
 * lifecycle callbacks when the context is a BaseActivity and copies its current resumed state. The
 * prepared listener starts playback only if the host is resumed; otherwise onResume starts it
 * later. onPause stores the position that onResume seeks back to. Subclasses load a video with
 * setUrl, and clear stops playback and forgets the position.
 */
package co.galtefen.alsma.presentation.adapter.holder.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.utils.Clearable;

import com.danikula.videocache.HttpProxyCacheServer;

import timber.log.Timber;

public abstract class BaseVideoViewHolder<T> extends BaseViewHolder<T> implements Clearable,
        BaseActivity.ActivityStateCallback {

    private VideoView mView;
    /**
     * Set once the player is prepared, or when it is paused while playing; onResume does nothing
     * until it is set.
     */
    private boolean mNeedResume     = false;
    /**
     * Mirrors the host activity's state, so the prepared listener knows whether to start now or
     * wait for onResume.
     */
    private boolean mResumed        = false;

    /**
     * Playback position in milliseconds saved on pause; 0 means the video starts from the
     * beginning and no seek is done.
     */
    private int mSeekPosition       = 0;

    public BaseVideoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mosaic_video, parent, false));

        Context context = parent.getContext();
        mView = (VideoView) itemView.findViewById(R.id.videoView);

        mView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            Timber.e("Error loading video what %s, extra %s", what, extra);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });

        mView.setFocusable(false);
        mView.setFocusableInTouchMode(false);
        mView.setOnPreparedListener(mp -> {
            // Muted, looping playback that does not keep the screen on.
            mp.setVolume(0,0);
            mp.setLooping(true);
            mp.setScreenOnWhilePlaying(false);
            mNeedResume = true;
            if (mResumed)
                mp.start();
        });

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).addActivityCallbackHolder(this);
            // With any other context mResumed stays false, so a prepared video waits for onResume
            // before it starts.
            mResumed = ((BaseActivity)context).isAppResumed();
        }
    }

    @Override
    public void onResume() {
        mResumed = true;
        if (mNeedResume) {
            if (mSeekPosition > 0)
                mView.seekTo(mSeekPosition);

            mView.resume();
        }
    }

    @Override
    public void onPause() {
        mResumed = false;
        if (mView.isPlaying()) {
            mView.pause();
            mSeekPosition = mView.getCurrentPosition();
            mNeedResume = true;
        }
    }

    protected void setOnVideoClickListener(View.OnClickListener clickListener) {
        itemView.setOnClickListener(clickListener);
    }

    protected void setUrl(String url) {
        // Resets the position so a new video does not start at the previous video's saved offset.
        mSeekPosition = 0;

        App app = App.getApplication(mView.getContext());
        HttpProxyCacheServer cacheServer = app.getAppComponent().getHttpProxyCacheServer();
        // Plays through the local caching proxy, so a repeated video can be read from the cache
        // instead of the network.
        mView.setVideoPath(cacheServer.getProxyUrl(url));
    }

    @Override
    public void clear() {
        if (mView != null) {
            mView.stopPlayback();
            mSeekPosition = 0;
        }
    }
}
