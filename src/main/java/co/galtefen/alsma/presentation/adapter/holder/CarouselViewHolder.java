/*
 * Shows an ad carousel as a list item: a ViewPager of slides, a row of checkable indicator views
 * and a timer that moves to the next page on its own. The timer runs only while both flags are
 * true: the item view is attached to a window and the hosting activity is resumed. Attach and
 * detach events and the activity's onResume/onPause each set one flag and then start or stop the
 * Rx interval. bind passes the slides to the nested pager adapter, rebuilds the indicators, reads
 * the sliding timeout and restarts the timer when both flags allow it. The adapter picks a page
 * holder from each slide's media type: video, text, image, structured object, or a fallback
 * image-and-text page. It stores that holder in a view tag so a recycled page view can be bound
 * again.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ad.CarouselAdIdea;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseVideoViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.adapter.holder.mosaic.MosaicHorizontalViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.DividerItemDecoration;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ItemCarouselImageItemBinding;
import co.galtefen.databinding.ItemCarouselTextItemBinding;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CarouselViewHolder extends BaseViewHolder<CarouselAdIdea> implements DividerItemDecoration.INoRequireDividerHolder, Clearable, BaseActivity.ActivityStateCallback
{
    private ViewPager mViewPager;
    /**
     * Holds one indicator per slide; the child at index i is checked exactly when i equals the
     * pager's current item.
     */
    ViewGroup mIndicatorsContainer;
    private ItemsAdapter2 mItemsAdapter;
    private Subscription mScrollingSubscription;
    /**
     * Cache of inflated indicator views, kept across binds, so that rebinding reuses views instead
     * of inflating them again; it grows to the largest slide count seen so far.
     */
    private List<View> mSelectionIndicators;

    /**
     * Seconds between automatic page advances; 0 turns auto-scrolling off, and bind clamps
     * negative timeouts to 0.
     */
    private int scrollingTimeout = 0;

    public static CarouselViewHolder newInstance(ViewGroup parent)
    {
        return new CarouselViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carousel, parent, false));
    }

    /**
     * The layout resource id doubles as the view type, so the outer adapter can match it against
     * the layout this holder inflates.
     */
    public static int getViewType(){
        return R.layout.item_carousel;
    }

    public CarouselViewHolder(View itemView)
    {
        super(itemView);
        final Context context = itemView.getContext();
        mItemsAdapter = new ItemsAdapter2();

        mViewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
        mIndicatorsContainer = (ViewGroup) itemView.findViewById(R.id.select_indicator_container);
        mViewPager.setAdapter(mItemsAdapter);
        mViewPager.setPageMargin(mViewPager.getContext().getResources().getDimensionPixelSize(R.dimen.item_carousel_pages_margin));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position)
            {
                // Runs for user swipes and for timer-driven moves alike, so the indicators follow
                // every page change.
                invalidateSelectionIndicators();
            }
        });

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                mAttached = true;
                if (mResumed)
                    startScrolling();
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {
                mAttached = false;
                stopScrolling();
            }
        });

        // Registering lets the activity deliver onResume/onPause; seeding mResumed from the
        // activity's current state allows a holder created during a resumed activity to start
        // scrolling on its first attach. If the context is not a BaseActivity, mResumed stays
        // false and the timer never starts.
        if(context instanceof  BaseActivity){
            ((BaseActivity) context).addActivityCallbackHolder(this);
            mResumed = ((BaseActivity) context).isAppResumed();
        }
    }

    /**
     * Both flags must be true for the timer to run; each callback updates its own flag and checks
     * the other before calling startScrolling.
     */
    boolean mResumed = false;
    boolean mAttached = false;

    @Override
    public void onResume()
    {
        mResumed = true;
        if(mAttached)
            startScrolling();
    }

    @Override
    public void onPause()
    {
        mResumed = false;
        stopScrolling();
    }

    void invalidateSelectionIndicators()
    {
        final int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicatorsContainer.getChildCount(); ++i)
        {
            final View view = mIndicatorsContainer.getChildAt(i);
            // Children that are not Checkable are skipped and keep whatever state they had.
            if (view instanceof Checkable)
                ((Checkable) view).setChecked(i == current);
        }
    }

    void stopScrolling()
    {
        if (mScrollingSubscription != null && !mScrollingSubscription.isUnsubscribed())
        {
            mScrollingSubscription.unsubscribe();
            mScrollingSubscription = null;
        }
    }

    void startScrolling()
    {
        // Stopping first keeps repeated calls (resume while attached, a rebind) from stacking
        // several timers on one pager.
        stopScrolling();
        if(scrollingTimeout > 0) {
            // The interval ticks off the main thread, so observeOn moves each tick to the main
            // thread before the ViewPager is touched; onBackpressureDrop discards ticks the main
            // thread has not yet handled. Wrap example with 3 pages: current 2 gives 3 >= 3, so
            // the pager goes to 0; current 0 goes to 1.
            mScrollingSubscription = Observable
                    .interval(scrollingTimeout, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((scroll) -> {
                        // advance to the next page, wrapping around to the first one
                        if (mItemsAdapter.getCount() > 0)
                            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) >= mItemsAdapter.getCount() ? 0 : mViewPager.getCurrentItem() + 1, true);
                    });
        }
    }

    /**
     * Asks the pager to lay out again; bind posts this 200 ms after new pages are set, and clear
     * removes it if it is still pending.
     */
    private Runnable mUpdateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            mViewPager.requestLayout();
        }
    };

    @Override
    public void clear()
    {
        // Stops the timer and drops any pending delayed relayout, so nothing touches this pager
        // afterwards.
        stopScrolling();
        mViewPager.removeCallbacks(mUpdateRunnable);
    }

    @Override
    public void bind(CarouselAdIdea item)
    {
        final List<CarouselAdIdea.CarouselAdIdeaItem> items = item.getItems();
        // A null slide list counts as 0 slides, giving an empty pager and no indicators.
        final int slidesCount = items == null ? 0 : items.size();

        mItemsAdapter.setItems(items);
        installSelectorIndicators(slidesCount);
        mViewPager.postDelayed(mUpdateRunnable, 200);
        // Runs after the indicators are installed, so the newly added children get the right
        // checked state.
        invalidateSelectionIndicators();

        // Example: a timeout of 5 advances every 5 seconds; -1 becomes 0, and startScrolling then
        // creates no timer.
        scrollingTimeout = item.getSlidingTimeout()>=0?item.getSlidingTimeout():0;

        // Restarting here applies the new timeout at once when the view is already visible;
        // otherwise the attach or resume callback starts the timer later.
        if(mResumed && mAttached){
            startScrolling();
        }
    }

    private void installSelectorIndicators(int count)
    {
        // Cached views are detached before they are added again, because a view can have only one
        // parent.
        mIndicatorsContainer.removeAllViews();
        if (mSelectionIndicators == null)
            mSelectionIndicators = new ArrayList<>();
        for (int i = 0; i < count; ++i)
        {
            final View selectionView;
            // Example: a first bind with 3 slides inflates 3 views; a bind with 5 reuses those 3
            // and inflates 2; a later bind with 2 adds only the first 2, and the other 3 stay
            // cached.
            if (mSelectionIndicators.size() > i)
                selectionView = mSelectionIndicators.get(i);
            else
            {
                selectionView = LayoutInflater.from(mIndicatorsContainer.getContext()).inflate(R.layout.item_carousel_selection_indicator, mIndicatorsContainer, false);
                mSelectionIndicators.add(selectionView);
            }
            mIndicatorsContainer.addView(selectionView);
        }
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        // The adapter hands listeners to page holders only when it creates a page view, so a
        // listener set here reaches only pages created afterwards.
        mItemsAdapter.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mItemsAdapter.setActivityClickListener(activityClickListener);
    }

    private static class ItemsAdapter2 extends RecyclingPagerAdapter
    {
        private List<CarouselAdIdea.CarouselAdIdeaItem> mItems;
        private IClickableClickListener mClickListener;
        private IActivityClickListener mActivityClickListener;

        public ItemsAdapter2()
        {
            super();
        }

        public void setClickListener(IClickableClickListener clickListener){
            mClickListener = clickListener;
        }

        public void setActivityClickListener(IActivityClickListener activityClickListener){
            mActivityClickListener = activityClickListener;
        }

        public void setItems(List<CarouselAdIdea.CarouselAdIdeaItem> items)
        {
            // The list is kept by reference and the pager is told to rebuild its pages.
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container)
        {
            View layout;
            // position must be below getCount, which is 0 when no list has been set.
            final CarouselAdIdea.CarouselAdIdeaItem item = mItems.get(position);

            int viewType = getItemViewType(position);
            IBindableHolder viewHolder;

            // A reused view carries its holder in the tag set further down, so only binding is
            // needed.
            if (convertView != null)
            {
                layout = convertView;
                viewHolder = (IBindableHolder) convertView.getTag(R.id.sectioning_adapter_tag_key_view_viewholder);
            }
            else
            {
                // viewType is a MediaType ordinal from getItemViewType, so these branches line up
                // with the enum constants.
                if(viewType == MediaType.VIDEO.ordinal()){
                    VideoViewHolder vh = VideoViewHolder.newInstance(container);
                    vh.setClickListener(mClickListener);
                    viewHolder = vh;
                    layout = vh.itemView;
                } else if(viewType == MediaType.TEXT.ordinal()){
                    TextViewHolder vh = TextViewHolder.newInstance(container, mClickListener);
                    viewHolder = vh;
                    layout = vh.getRoot();
                } else if(viewType == MediaType.IMAGE.ordinal()){
                    final ImageViewHolder vh = ImageViewHolder.newInstance(container, mClickListener);
                    vh.bind(item);
                    viewHolder = vh;
                    layout = vh.getRoot();
                } else if(viewType == MediaType.OBJECT.ordinal()){
                    // getItemViewType already sends object slides with a null payload to UNKNOWN,
                    // so the payload here is non-null and is taken to be a StructuredListItem.
                    StructuredListItem structuredListItem = (StructuredListItem) item.getItem();
                    final MosaicHorizontalViewHolder vh = MosaicHorizontalViewHolder.newInstance(container);
                    vh.setClickListener(mClickListener);

                    // -1 marks an unset proportion, which defaults to 50; the payload is changed
                    // in place, so the default sticks for later binds.
                    if(structuredListItem.getHorizontalProportion()==-1)
                        structuredListItem.setHorizontalProportion(50);

                    vh.bind(structuredListItem);

                    viewHolder = vh;
                    layout = vh.itemView;
                } else {
                    // Covers UNKNOWN and any other media type not matched above with a page
                    // showing an image and a text.
                    final MixedViewHolder vh = MixedViewHolder.newInstance(container, mClickListener);
                    vh.bind(item);
                    viewHolder = vh;
                    layout = vh.getRoot();
                }
                ResourcesUtils.setBackgroundCompat(layout, null);
                // Stores the holder under the same key the reuse branch reads back.
                layout.setTag(R.id.sectioning_adapter_tag_key_view_viewholder, viewHolder);
            }

            // Object pages bind the inner StructuredListItem, with the same -1 to 50 default for
            // reused views; every other page binds the slide itself.
            if(viewType == MediaType.OBJECT.ordinal()){
                StructuredListItem objectItem = (StructuredListItem) item.getItem();
                if(objectItem.getHorizontalProportion()==-1)
                    objectItem.setHorizontalProportion(50);
                viewHolder.bind(item.getItem());
            } else {
                viewHolder.bind(item);
            }

            return layout;
        }

        @Override
        public int getViewTypeCount() {
            // One view type per MediaType constant, matching the ordinals returned by
            // getItemViewType.
            return MediaType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            CarouselAdIdea.CarouselAdIdeaItem item = mItems.get(position);
            MediaType mediaType = item.getMediaType();
            // Example: a slide with no media type, or an OBJECT slide without a payload, returns
            // UNKNOWN's ordinal and is shown by the fallback page.
            if(mediaType==null || (mediaType==MediaType.OBJECT && item.getItem()==null)){
                mediaType = MediaType.UNKNOWN;
            }
            return mediaType.ordinal();
        }

        @Override
        public int getCount()
        {
            // With no list set, the pager has no pages, and getView and getItemViewType are never
            // reached.
            return mItems == null ? 0 : mItems.size();
        }

    }

    private static class TextViewHolder implements IBindableHolder<CarouselAdIdea.CarouselAdIdeaItem>{

        private final ItemCarouselTextItemBinding mBinding;

        public static TextViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener){
            ItemCarouselTextItemBinding binding = ItemCarouselTextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new TextViewHolder(binding, clickListener);
        }

        public TextViewHolder(ItemCarouselTextItemBinding binding, IClickableClickListener clickListener) {
            mBinding = binding;
            mBinding.setClickListener(clickListener);
        }

        public View getRoot() {
            return mBinding.getRoot();
        }
        @Override
        public void bind(CarouselAdIdea.CarouselAdIdeaItem item){
            mBinding.setItem(item);
            // Applies the bound values right away, so the page already shows its text when getView
            // returns instead of a frame later.
            mBinding.executePendingBindings();
        }
    }

    private static class ImageViewHolder implements IBindableHolder<CarouselAdIdea.CarouselAdIdeaItem>{

        private final ItemCarouselImageItemBinding mBinding;

        public static ImageViewHolder newInstance(ViewGroup parent, IClickableClickListener clickListener){
            ItemCarouselImageItemBinding binding = ItemCarouselImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageViewHolder(binding, clickListener);
        }

        public ImageViewHolder(ItemCarouselImageItemBinding binding, IClickableClickListener clickListener) {
            mBinding = binding;
            mBinding.setClickListener(clickListener);
        }
        public View getRoot() {
            return mBinding.getRoot();
        }
        @Override
        public void bind(CarouselAdIdea.CarouselAdIdeaItem item){
            mBinding.setItem(item);
            // Loads the slide's image through Glide into the binding's image view; the rest of the
            // binding values come from setItem.
            Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(item))
                    .into(mBinding.image);
            mBinding.executePendingBindings();
        }
    }

    static class MixedViewHolder implements IBindableHolder<CarouselAdIdea.CarouselAdIdeaItem>, Clearable{
        private View mRoot;
        private ImageView mImageView;
        private TextView mTextView;
        private CarouselAdIdea.CarouselAdIdeaItem mItem;

        public MixedViewHolder(View view, IClickableClickListener clickableClickListener){
            mRoot = view;
            // Tagging the root with this holder is what lets fromView get the holder back from a
            // view.
            mRoot.setTag(this);

            mImageView = (ImageView) view.findViewById(R.id.image);
            mTextView = (TextView) view.findViewById(R.id.text);
            // The click reports mItem as it stands at click time, so one listener keeps working
            // after rebinds.
            mRoot.setOnClickListener(v -> clickableClickListener.onItemClick(mItem));
        }

        public static MixedViewHolder newInstance(ViewGroup parent, IClickableClickListener clickableClickListener){
            return new MixedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carousel_item, parent, false), clickableClickListener);
        }

        public static MixedViewHolder fromView(View view){
            return (MixedViewHolder) view.getTag();
        }

        public View getRoot() {
            return mRoot;
        }

        @Override
        public void bind(CarouselAdIdea.CarouselAdIdeaItem item) {
            mItem = item;
            mTextView.setText(item.getSubject());
            Glide
                    .with(mImageView.getContext())
                    .load(ImageData.ofImaginable(item))
                    .into(mImageView);
        }

        @Override
        public void clear() {
            // Cancels Glide's load for the image view and releases its resource.
            Glide.clear(mImageView);
        }

    }

    static class VideoViewHolder extends BaseVideoViewHolder<CarouselAdIdea.CarouselAdIdeaItem>{

        private CarouselAdIdea.CarouselAdIdeaItem mItem;

        public VideoViewHolder(ViewGroup parent) {
            super(parent);
        }

        public static VideoViewHolder newInstance(ViewGroup parent){
            return new VideoViewHolder(parent);
        }

        @Override
        public void bind(CarouselAdIdea.CarouselAdIdeaItem item) {
            mItem = item;
            // A relative image URL is turned into a full one by the app's file URL provider; an
            // empty URL skips setUrl entirely.
            String imageUrl = item.getImageUrl();
            if(!TextUtils.isEmpty(imageUrl)){
                App app = App.getApplication(itemView.getContext());
                imageUrl = app.getFileUrlProvider().provideFileUrlWithRelativeUrl(imageUrl);
                setUrl(imageUrl);
            }
        }

        @Override
        public void setClickListener(IClickableClickListener clickListener) {
            // A null listener installs nothing; otherwise a video click reports the slide bound at
            // that moment.
            if(clickListener!=null)
                setOnVideoClickListener(view -> {
                    clickListener.onItemClick(mItem);
                });
        }

        /**
         * Video pages take no action on activity clicks.
         */
        @Override
        public void setActivityClickListener(IActivityClickListener activityClickListener) {
        }

    }
}
