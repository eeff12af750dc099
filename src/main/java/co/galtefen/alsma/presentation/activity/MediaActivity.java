/*
 * Shows a swipeable full-screen pager of media items: images, directly played videos, and video
 * pages loaded in a web view. The start methods put the list and the starting index in static
 * fields, and onCreate reads them back. The adapter builds one of three holder kinds for each page
 * by media type, binds the item, and keeps the page view by position. The page-change listener
 * uses those stored views to hide the old page's holder and show the new one. A download button is
 * shown only on image pages; it asks for storage permission before passing the resolved URL to the
 * files interactor.
 */
package co.galtefen.alsma.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.SimpleAnimatorListener;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ActivityMediaBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.Collections;
import java.util.List;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import timber.log.Timber;

public class MediaActivity extends BaseActivity {

    /**
     * Static so the list reaches the activity without going through the intent. It survives
     * between launches but not a process restart, which is why onCreate finishes when it is null.
     */
    private static List<IMediaContainer> sMediaContainers;
    /**
     * Page index shared by start, onCreate and the page listener. The listener also reads it as
     * the previous page before overwriting it. The single-item start leaves it as it was.
     */
    static int sCurrentIndex = 0;
    MediaPagerAdapter mAdapter;
    ActivityMediaBinding mBinding;

    /**
     * Wraps the one item in a single-element list, so the pager always has exactly one page.
     */
    public static void start(Context context, IMediaContainer mediaContainer) {
        sMediaContainers = Collections.singletonList(mediaContainer);
        Intent intent = new Intent(context, MediaActivity.class);
        context.startActivity(intent);
    }

    /**
     * indexOf compares with equals, so current must equal an element of the list. When it is
     * absent the -1 becomes 0 and the pager opens on the first item; for example, list [a, b, c]
     * with current c opens page 2.
     */
    public static void start(Context context, List<IMediaContainer> mediaContainers, IMediaContainer current) {
        sMediaContainers = mediaContainers;
        int i = sMediaContainers.indexOf(current);
        if (i < 0) i = 0;
        sCurrentIndex = i;
        Intent intent = new Intent(context, MediaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A process restored from saved state has lost the static list, so there is nothing to show.
        if (sMediaContainers == null) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media);
        // The status bar height goes to the binding's top padding only from KitKat on; older
        // versions keep the layout's own padding.
        if (AndroidVersionHelper.hasKitKat()) {
            mBinding.setTopPadding(DeviceUtils.getSystemStatusBarHeight(this));
        }

        mBinding.setBackClickListener(v -> onBackPressed());

        mBinding.setDownloadClickListener(v -> {
            // Pages are indexed the same in the pager and in sMediaContainers, because the adapter
            // holds the same list.
            int currentItem = mBinding.viewPager.getCurrentItem();
            if (currentItem < 0) {
                return;
            }
            IMediaContainer mediaContainer = sMediaContainers.get(currentItem);
            if (mediaContainer.getMediaType() == MediaType.IMAGE) {
                App application = App.getApplication(MediaActivity.this);
                FileUrProvider urProvider = application.getFileUrlProvider();
                // The item's own file URI is tried first; when it is empty, the full URL of the
                // preview is used instead, with -1 for both size arguments. If both are empty the
                // click does nothing.
                String uri = mediaContainer.getFileUri(urProvider);
                if (TextUtils.isEmpty(uri)) {
                    uri = ImageData.ofImaginable(mediaContainer.getPreview()).getFullUrl(urProvider, -1, -1);
                }
                if (TextUtils.isEmpty(uri)) {
                    return;
                }
                // A separate copy is needed because uri is reassigned above, and the callback can
                // only capture an effectively final variable.
                String finalUri = uri;
                // The download starts only after write-storage permission is granted; a refusal is
                // ignored, so the click has no visible effect.
                Nammu.askForPermission(MediaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        getScreenComponent().getFilesInteractor().startFileLoadByUrl(finalUri);
                    }

                    @Override
                    public void permissionRefused() {

                    }
                });
            }
        });

        // The adapter receives the same list instance as sMediaContainers, so adapter positions
        // and list indexes always refer to the same item.
        mAdapter = new MediaPagerAdapter(sMediaContainers);

        mBinding.setAdapter(mAdapter);
        mBinding.executePendingBindings();

        // This runs before the listener is added, so this first selection does not reach the
        // listener; the posted block below makes that call by hand.
        mBinding.viewPager.setCurrentItem(sCurrentIndex);

        mBinding.viewPager.addOnPageChangeListener(mOnPageChangeListener);
        //call for current

        mBinding.viewPager.post(() -> {
            // Posting defers the call until the pager has had a layout pass to create its pages,
            // so getViewHolder can find the current one. Because sCurrentIndex already equals the
            // position here, no holder is hidden and only onShow runs.
            mOnPageChangeListener.onPageSelected(mBinding.viewPager.getCurrentItem());
            final IMediaContainer currentContainer = sMediaContainers.get(mBinding.viewPager.getCurrentItem());
            // Sets the button's starting visibility directly, without waiting for the fade the
            // listener just began.
            mBinding.downloadButton.setVisibility(currentContainer.getMediaType() == MediaType.IMAGE ? View.VISIBLE : View.GONE);
        });

    }

    @Override
    public int getFragmentContainerId() {
        return android.R.id.content;
    }

    /**
     * On a page change, pauses the old page's holder, resumes the new one, and fades the download
     * button in for images or out for other types. Holders whose pages are not currently
     * instantiated come back null and are skipped.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // This comparison must come before the assignment below, since sCurrentIndex is the
            // only record of the page being left.
            if (sCurrentIndex != position) {
                IMediaViewHolder viewHolder1 = mAdapter.getViewHolder(sCurrentIndex);
                if (viewHolder1 != null) {
                    viewHolder1.onHide();
                }
            }
            sCurrentIndex = position;
            IMediaViewHolder viewHolder = mAdapter.getViewHolder(position);
            if (viewHolder != null) {
                viewHolder.onShow();
            }

            IMediaContainer imediaContainer = sMediaContainers.get(position);
            if (imediaContainer.getMediaType() == MediaType.IMAGE) {
                animateMenuItemFadeVisible(mBinding.downloadButton);
            } else {
                animateMenuItemFadeGone(mBinding.downloadButton);
            }
        }
    };

    /**
     * Does nothing if the view is already gone and fully transparent; otherwise it stops earlier
     * animations and fades alpha to 0 over 200 ms.
     */
    private void animateMenuItemFadeGone(View item) {
        if (item.getVisibility() == View.GONE && item.getAlpha() <= 0) return;
        item.clearAnimation();
        Object tag = item.getTag();
        if (tag != null && tag instanceof Animator) {
            ((Animator) tag).cancel();
        }

        ViewPropertyAnimator animation = item.animate();
        item.setTag(animation);
        animation.alpha(0)
                .setDuration(200)
                .setListener(new SimpleAnimatorListener() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        item.setVisibility(View.GONE);
                        // Alpha is restored to 1 once the view is gone, so a later direct
                        // setVisibility(VISIBLE), as in onCreate's posted block, shows it fully
                        // opaque.
                        item.setAlpha(1);
                    }
                })
                .start();
    }

    /**
     * Does nothing if the view is already visible and opaque. Otherwise the fade always starts
     * from alpha 0, even for a button caught halfway through fading out, and the view becomes
     * visible only when the animation starts.
     */
    private void animateMenuItemFadeVisible(View item) {
        if (item.getVisibility() == View.VISIBLE && item.getAlpha() >= 1) return;
        item.clearAnimation();
        Object tag = item.getTag();
        if (tag != null && tag instanceof Animator) {
            ((Animator) tag).cancel();
        }
        item.setAlpha(0);
        item.animate()
                .alpha(1)
                .setDuration(200)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        item.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        item.setAlpha(1);
                    }
                }).start();
    }

    /**
     * Keeps a position-to-view map of the pages currently built: getView adds entries and
     * onItemDestroyed removes them. The activity's listener finds holders through this map.
     */
    private static class MediaPagerAdapter extends RecyclingPagerAdapter {


        private SparseArray<View> mViewsHolder = new SparseArray<>();

        @Override
        public int getCount() {
            // A null list is treated as zero pages.
            return mItems == null ? 0 : mItems.size();
        }

        @Nullable
        public IMediaViewHolder getViewHolder(int index) {
            View view = mViewsHolder.get(index);
            return view == null ? null : (IMediaViewHolder) view.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
        }

        private final List<IMediaContainer> mItems;

        public MediaPagerAdapter(List<IMediaContainer> items) {
            mItems = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            IBindableHolder<IMediaContainer> viewHolder;
            IMediaContainer item = mItems.get(position);
            if (convertView == null) {
                // VIDEO uses a VideoView, VIDEO_SERVICE uses a web page, and every other type,
                // IMAGE included, falls to the image holder.
                switch (item.getMediaType()) {
                    case VIDEO: {
                        final VideoViewHolder holder = VideoViewHolder.newInstance(container);
                        holder.view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                        viewHolder = holder;
                        convertView = holder.view;
                        break;
                    }
                    case VIDEO_SERVICE: {
                        final VideoStreamingViewHolder holder = VideoStreamingViewHolder.newInstance(container);
                        holder.getRoot().setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                        viewHolder = holder;
                        convertView = holder.getRoot();
                        break;
                    }
                    default: {
                        final ImageViewHolder holder = ImageViewHolder.newInstance(container);
                        holder.view.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, holder);
                        viewHolder = holder;
                        convertView = holder.view;
                        break;
                    }
                }
            } else {
                viewHolder = (IBindableHolder<IMediaContainer>) convertView.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
            }
            // Binding runs for new and reused views alike, so a reused holder always loads the
            // item for its new position.
            viewHolder.bind(item);
            // Put replaces any earlier view stored for this position.
            mViewsHolder.put(position, convertView);
            return convertView;
        }

        @Override
        protected void onItemDestroyed(int position) {
            IMediaViewHolder viewHolder = getViewHolder(position);
            if (viewHolder != null) {
                viewHolder.clear();
            }
            mViewsHolder.remove(position);
        }

        @Override
        public int getViewTypeCount() {
            // One view type per MediaType constant; since getItemViewType returns the ordinal,
            // every returned type lies in 0 to count minus 1.
            return MediaType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return mItems.get(position).getMediaType().ordinal();
        }
    }

    /**
     * Loads the item's file URI in a JavaScript-enabled WebView and shows a progress bar until
     * loading reaches 100.
     */
    private static class VideoStreamingViewHolder implements IBindableHolder<IMediaContainer>, IMediaViewHolder {

        public static VideoStreamingViewHolder newInstance(ViewGroup viewGroup) {
            return new VideoStreamingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_details_web, viewGroup, false));
        }

        WebView mWebView;
        ProgressBar mProgressView;
        View mRoot;

        private VideoStreamingViewHolder(View view) {
            this.mRoot = view;
            mWebView = (WebView) view.findViewById(R.id.web_view);
            mProgressView = (ProgressBar) view.findViewById(R.id.progressBar);
            mProgressView.setMax(100);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // The bar is shown while progress is below 100 and hidden at 100. Visibility is
            // changed only when it differs from the wanted state.
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    mProgressView.setProgress(newProgress);
                    if (newProgress >= 100 && mProgressView.getVisibility() != View.GONE) {
                        mProgressView.setVisibility(View.GONE);
                    } else if (newProgress < 100 && mProgressView.getVisibility() != View.VISIBLE) {
                        mProgressView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
            // handing URLs to another app.
            mWebView.setWebViewClient(new WebViewClient());
        }

        public View getRoot() {
            return mRoot;
        }

        @Override
        public void clear() {
            mWebView.clearView();
        }

        @Override
        public void bind(IMediaContainer item) {
            App application = App.getApplication(getRoot().getContext());
            FileUrProvider urProvider = application.getFileUrlProvider();
            String fullUrl = item.getFileUri(urProvider);
            this.mWebView.loadUrl(fullUrl);
        }

        @Override
        public void onShow() {
            // WebView.onResume and onPause resume and pause the page's processing as its pager
            // page gains and loses selection.
            mWebView.onResume();
        }

        @Override
        public void onHide() {
            mWebView.onPause();
        }
    }

    /**
     * Plays the item's video through the HTTP proxy cache in a VideoView with a MediaController.
     * Playback runs only while this page is current and the activity is resumed. The position is
     * saved on pause and restored on resume.
     */
    static class VideoViewHolder implements IBindableHolder<IMediaContainer>, ActivityStateCallback, IMediaViewHolder {
        public static VideoViewHolder newInstance(ViewGroup parent) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_details_video, parent, false));
        }

        /**
         * mNeedResume records whether the video was playing when it was last paused or hidden, so
         * only videos that were playing restart.
         */
        private boolean mNeedResume = false;
        private boolean mResumed = false;
        private int mSeekPosition = 0;
        /**
         * True between onShow and onHide, that is, while this holder's page is the selected one.
         */
        private boolean isCurrent = false;

        private VideoView mVideoView;
        ContentLoadingProgressBar mProgressView;
        private final MediaController mMediaController;
        final View view;

        public VideoViewHolder(View view) {
            Context context = view.getContext();
            this.mVideoView = (VideoView) view.findViewById(R.id.videoView);
            mProgressView = (ContentLoadingProgressBar) view.findViewById(android.R.id.progress);
            this.view = view;
            mVideoView.setOnPreparedListener(MediaPlayer::start);
            mMediaController = new MediaController(context);
            mVideoView.setMediaController(mMediaController);
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog; the error is only logged.
            mVideoView.setOnErrorListener((mp, what, extra) -> {
                Timber.i("Error during playback what %d, extra %d", what, extra);
                return true;
            });
            // Hides the spinner once prepared. Playback auto-starts only on the current page of a
            // resumed activity, so a prepared neighbouring page stays still.
            mVideoView.setOnPreparedListener(mp -> {
                mProgressView.hide();
                if (isCurrent && mResumed) {
                    mp.start();
                }
            });
            // Registers for activity lifecycle callbacks and copies the current resumed state.
            // Under any other context mResumed stays false, so a prepared video does not
            // auto-start.
            if (context instanceof BaseActivity) {
                BaseActivity mainActivity = (BaseActivity) context;
                mainActivity.addActivityCallbackHolder(this);
                mResumed = ((BaseActivity) context).isAppResumed();
            }
        }

        @Override
        public void bind(IMediaContainer item) {
            mProgressView.show();

            App application = App.getApplication(view.getContext());
            FileUrProvider urProvider = application.getFileUrlProvider();
            HttpProxyCacheServer proxy = application.getAppComponent().getHttpProxyCacheServer();
            String fullUrl = item.getFileUri(urProvider);
            // A null URI skips setVideoPath, so the progress bar shown above stays visible.
            if (fullUrl != null) {
                // The video is fetched through the cache server's proxy URL rather than directly
                // from the source URL.
                mVideoView.setVideoPath(proxy.getProxyUrl(fullUrl));
            }
        }

        @Override
        public void onResume() {
            mResumed = true;
            // Only resumes a video that was playing when paused, and only if its page is still the
            // current one.
            if (mNeedResume && isCurrent) {
                resume();
            }
        }

        @Override
        public void onPause() {
            mResumed = false;
            // Read before pause(), because pause() stops playback and isPlaying would then report
            // false.
            mNeedResume = mVideoView.isPlaying();
            pause();
        }

        /**
         * The position is saved only if the video was playing; otherwise the previously saved
         * value stays.
         */
        private void pause() {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
                mSeekPosition = mVideoView.getCurrentPosition();
            }
        }

        private void resume() {
            // A saved position of 0 skips seeking. For example, paused at 12000 ms, resume seeks
            // to 12000 and then starts.
            if (mSeekPosition > 0) {
                mVideoView.seekTo(mSeekPosition);
            }
            mVideoView.start();
        }

        @Override
        public void onShow() {
            isCurrent = true;
            if (mResumed && mNeedResume) {
                resume();
            }
        }

        @Override
        public void onHide() {
            isCurrent = false;
            // Same order as onPause: the playing state is captured before pause() stops it.
            mNeedResume = mVideoView.isPlaying();
            pause();
        }

        @Override
        public void clear() {
            mVideoView.stopPlayback();
        }
    }


    /**
     * Loads a bitmap with Glide, from the file URI or else from the preview, and shows it in a
     * zoomable SubsamplingScaleImageView, hiding the spinner whether the load succeeds or fails.
     */
    private static class ImageViewHolder implements IBindableHolder<IMediaContainer>, IMediaViewHolder {

        public static ImageViewHolder newInstance(ViewGroup viewGroup) {
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_details_image, viewGroup, false));
        }

        final View view;
        SubsamplingScaleImageView mZoomImageView;
        ContentLoadingProgressBar mProgressView;
        /**
         * One target per holder; a new bind loads into the same target, and Glide cancels the
         * target's earlier request when a new one is started into it.
         */
        private Target<Bitmap> mImageTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                mProgressView.hide();
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mProgressView.hide();
                // cachedBitmap tells the view the bitmap is managed elsewhere, so the view does
                // not recycle it itself.
                mZoomImageView.setImage(ImageSource.cachedBitmap(resource));
            }
        };

        public ImageViewHolder(View view) {
            mZoomImageView = (SubsamplingScaleImageView) view.findViewById(R.id.image);
            mProgressView = (ContentLoadingProgressBar) view.findViewById(android.R.id.progress);
            this.view = view;
        }


        @Override
        public void bind(IMediaContainer item) {
            mProgressView.show();

            App application = App.getApplication(view.getContext());
            FileUrProvider urProvider = application.getFileUrlProvider();
            String fileUri = item.getFileUri(urProvider);

            // An empty file URI falls back to an ImageData built from the item's preview, the same
            // fallback the download button uses.
            Glide.with(view.getContext())
                    .load(TextUtils.isEmpty(fileUri) ? ImageData.ofImaginable(item.getPreview()) : fileUri)
                    .asBitmap()
                    .into(mImageTarget);
        }

        @Override
        public void clear() {
            // The pending load is cancelled before the view is recycled, so a late result is not
            // delivered to a recycled image view.
            Glide.clear(mImageTarget);
            mZoomImageView.recycle();
        }

        /**
         * Images have no playback state, so selection changes need no action here.
         */
        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }
    }

    /**
     * Holders the page listener tells when their page is selected or left; clear, from Clearable,
     * runs when the adapter destroys the page.
     */
    private interface IMediaViewHolder extends Clearable {
        void onShow();

        void onHide();
    }
}
