/*
 * Shows a group of agenda entries as one timeline row whose lower part is a horizontally paging
 * container, with one page per child item. bind takes an AgendaGroupItem and fills the row's
 * header, time range and icon. It then hands the children to the nested ItemsAdapter, rebuilds one
 * check-box indicator per child, and syncs the indicators and the action area to the current page.
 * A page-change listener keeps that sync going: selecting a page updates the indicators and
 * counter text, and a drag clears the action area until the pager settles. Listeners and the
 * brief/speaker flags go from the holder down to every page through the adapter.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.transition.TransitionManager;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.agenda.AgendaGroupItem;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.drawable.ClockDrawable;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.alsma.utils.pager.RecyclingPagerAdapter;
import co.galtefen.databinding.ItemAgendaScrollingContainerBinding;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBinding;

import java.util.Calendar;
import java.util.List;

public class GroupAgendaViewHolder extends AgendaChildViewHolder
{
    // weekday, date and year with abbreviated weekday and month
    private static final int GROUP_HEADER_FORMAT_FLAGS = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR;
    /**
     * Loaded on the first bind of a first-in-root item and reused for every later bind of this
     * holder.
     */
    private Drawable mCalendarDrawable;
    /**
     * Created on the first bind of an item that is not first in root; later binds only move its
     * hands with setTime.
     */
    private ClockDrawable mClockDrawable;
    /**
     * Both flags are set by the three-argument bind and passed to ItemsAdapter.setItems, so a
     * direct call to the one-argument bind reuses whatever was stored last (false before any such
     * call).
     */
    private boolean mIsShowSpeakers;
    private boolean mIsShowBrief;
    /**
     * Pager adapter for the group's children: each page is an AgendaDetailsViewHolder root,
     * created on demand and reused through RecyclingPagerAdapter's convert views.
     */
    private static class ItemsAdapter extends RecyclingPagerAdapter
    {
        private List<IAgendaItem> mItems;
        private IClickableClickListener mClickListener;
        private IActivityClickListener mActivityClickListener;
        private boolean mIsShowBrief;
        private boolean mIsShowSpeakers;
        @Override
        public View getView(int position, View convertView, ViewGroup container)
        {
            final AgendaDetailsViewHolder detailsViewHolder;
            // A fresh page gets the listeners stored at this moment and keeps its holder in the
            // root's tag; a recycled page reads the holder back from that tag, so listeners set
            // after a page exists do not reach it.
            if (convertView == null)
            {
                detailsViewHolder = AgendaDetailsViewHolder.newInstance(container, false);
                detailsViewHolder.setClickListener(mClickListener);
                detailsViewHolder.setActivityClickListener(mActivityClickListener);
                detailsViewHolder.getRoot().setTag(detailsViewHolder);
            } else
            {
                detailsViewHolder = (AgendaDetailsViewHolder) convertView.getTag();
            }
            // Every page is rebound with the adapter-wide flags, not per-item ones.
            detailsViewHolder.bind(mItems.get(position), mIsShowBrief, mIsShowSpeakers);
            return detailsViewHolder.getRoot();
        }

        @Override
        public int getCount()
        {
            // A null list counts as empty, so the pager shows no pages before the first setItems.
            return mItems == null ? 0 : mItems.size();
        }


        public ItemsAdapter(){}

        /**
         * Replaces the list and the flags together, then notifyDataSetChanged makes the pager
         * rebuild its pages with them.
         */
        public void setItems(List<IAgendaItem> items, boolean isShowBrief, boolean isShowSpeakers)
        {
            mItems = items;
            mIsShowBrief = isShowBrief;
            mIsShowSpeakers = isShowSpeakers;
            notifyDataSetChanged();
        }

        public List<IAgendaItem> getItems()
        {
            return mItems;
        }

        public void setClickListener(IClickableClickListener clickListener)
        {
            mClickListener = clickListener;
        }

        public void setActivityClickListener(IActivityClickListener activityClickListener)
        {
            mActivityClickListener = activityClickListener;
        }
    }


    private ItemTwoLevelsAgendaChildBinding mContainerBinding;
    /**
     * Paging container that newInstance adds into the outer row; it holds the pager, the
     * indicators, the counter text and the action area.
     */
    private ItemAgendaScrollingContainerBinding mScrollingContainerBinding;
    private ItemsAdapter mItemsAdapter;

    /**
     * Connects the adapter to the pager through the scrolling binding and installs the listener
     * that keeps the indicators and the action area in step with paging.
     */
    public GroupAgendaViewHolder(ItemTwoLevelsAgendaChildBinding binding,
                                 ItemAgendaScrollingContainerBinding scrollingBinding)
    {
        super(binding.getRoot());
        mContainerBinding = binding;
        mScrollingContainerBinding = scrollingBinding;
        mItemsAdapter = new ItemsAdapter();
        mScrollingContainerBinding.setAdapter(mItemsAdapter);
        mScrollingContainerBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            // True while the action area shows the current page's item; it makes the clearing and
            // restoring below run once per drag rather than on every state change.
            boolean isActive = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position)
            {
                // Updates the check boxes, the position text and the arrow flags for the newly
                // selected page.
                invalidateSelection();
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // Example: a swipe moves DRAGGING, SETTLING, IDLE; DRAGGING clears the action area
                // once, SETTLING does nothing since isActive is already false, and IDLE restores
                // it for the page where the pager stopped.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                {
                    if (!isActive)
                    {
                        showCurrentAction();
                        isActive = true;
                    }
                } else
                {
                    if (isActive)
                    {
                        // The transition animates the action area disappearing; both values go
                        // null so nothing from the old page shows mid-swipe.
                        TransitionManager.beginDelayedTransition((ViewGroup) mScrollingContainerBinding.schedulabeImage.getRoot());
                        mScrollingContainerBinding.setActivity(null);
                        mScrollingContainerBinding.setCurrentItem(null);
                        isActive = false;
                    }
                }
            }
        });
    }

    /**
     * Fills the action area from the pager's current page: the item at that index and that item's
     * first activity.
     */
    private void showCurrentAction()
    {
        TransitionManager.beginDelayedTransition((ViewGroup) mScrollingContainerBinding.schedulabeImage.getRoot());
        final int current = mScrollingContainerBinding.viewPager.getCurrentItem();
        final List<IAgendaItem> items = mItemsAdapter.getItems();
        // The index check covers an empty or shortened list: current 0 with no items gives a null
        // item and thus a null activity.
        final IAgendaItem item = (items == null || current >= items.size()) ? null : items.get(current);
        AlsmaActivity activity = (item == null || item.getActivities() == null || item.getActivities().isEmpty()) ? null : item.getActivities().get(0);
        mScrollingContainerBinding.setCurrentItem(item);
        mScrollingContainerBinding.setActivity(activity);
    }

    @Override
    public void bind(IAgendaItem item)
    {
        // Only group items carry the child list read below; anything else is rejected.
        if (!(item instanceof AgendaGroupItem))
        {
            throw new IllegalArgumentException("GroupAgendaViewHolder expect AgendaGroupItem but receive " + item.getClass()
                    .getName());
        }
        Context context = mContainerBinding.getRoot().getContext();
        mContainerBinding.setItem(item);
        String groupHeader = null;
        // A date header appears only on the first row of a section and only when the start time is
        // known; it is formatted in the start Calendar's own time zone with the flags above.
        if (item.isFirstInSection())
        {
            Calendar fromDate = item.getFromDt();
            if (fromDate != null)
            {
                groupHeader = DateTimeUtils.formatInTimeZone(context, fromDate.getTimeInMillis(), fromDate.getTimeZone(), GROUP_HEADER_FORMAT_FLAGS);
            }
        }

        mContainerBinding.setGroupHeader(groupHeader);
        mContainerBinding.setEventTimeRange(getDateTimeRange(context, item));

        // First-in-root rows show the calendar icon; other rows show a clock set to the start hour
        // and minute, so a 14:30 start gives setTime(14, 30).
        if (item.isFirstInRoot())
        {
            if (mCalendarDrawable == null)
            {
                mCalendarDrawable = ResourcesUtils.getDrawableCompat(context, R.drawable.ic_event_day);
            }
            mContainerBinding.setIconImage(mCalendarDrawable);
        }else
        {
            if (mClockDrawable == null)
            {
                mClockDrawable = new ClockDrawable(context);
            }
            Calendar calendar = item.getFromDt();
            // With no start time setTime is skipped, so this bind does not update the clock
            // drawable.
            if (calendar != null)
            {
                mClockDrawable.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            }
            mContainerBinding.setIconImage(mClockDrawable);
        }

        // The children go to the pager with the flags stored by the three-argument bind.
        List<IAgendaItem> items = ((AgendaGroupItem) item).getItems();
        mItemsAdapter.setItems(items, mIsShowBrief, mIsShowSpeakers);

        // Each rebind returns the pager to the first page, so a reused holder starts at index 0
        // rather than the page left by its last item.
        if (items.size() > 0)
        {
            mScrollingContainerBinding.viewPager.setCurrentItem(0);
        }

        // Indicators are rebuilt from scratch as one fixed-size check box per child with equal
        // left and right margins, so their count matches the adapter's page count.
        mScrollingContainerBinding.indicatorContainer.removeAllViews();
        final int indicatorSidePadding = context.getResources().getDimensionPixelSize(R.dimen
                .item_two_levels_agenda_slider_indicator_margin);
        final int indicatorSize = context.getResources().getDimensionPixelSize(R.dimen
                .item_two_levels_agenda_slider_indicator_size);
        for (int i = 0; i < items.size(); i++)
        {
            CheckBox indicator = new CheckBox(context);
            ResourcesUtils.setBackgroundCompat(indicator, R.drawable.agenda_slider_indicator_bg);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.rightMargin = indicatorSidePadding;
            layoutParams.leftMargin = indicatorSidePadding;
            mScrollingContainerBinding.indicatorContainer.addView(indicator, layoutParams);
        }
        // Order matters: the indicators must exist before invalidateSelection checks one of them,
        // and the pager index must be reset before showCurrentAction reads it.
        invalidateSelection();
        showCurrentAction();
        // Pending bindings are flushed now so the row is laid out with the new data before it is
        // drawn.
        mScrollingContainerBinding.executePendingBindings();
        mContainerBinding.executePendingBindings();
    }

    /**
     * Stores the display flags first because the one-argument bind reads them when it fills the
     * pager.
     */
    public void bind(IAgendaItem childItem, boolean isShowBrief, boolean isShowSpeakers)
    {
        mIsShowBrief = isShowBrief;
        mIsShowSpeakers = isShowSpeakers;
        bind(childItem);
    }

    /**
     * Syncs the indicators and counter to the current page. With 5 pages on index 2, the third box
     * is checked, the text gets 3 and 5, hasLeft is true (2 > 0) and hasRight is true (5 − 2 = 3 >
     * 1); on index 4 hasRight becomes false (5 − 4 = 1).
     */
    void invalidateSelection()
    {
        final int currentItem = mScrollingContainerBinding.viewPager.getCurrentItem();
        int childCount = mScrollingContainerBinding.indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = mScrollingContainerBinding.indicatorContainer.getChildAt(i);
            // Only Checkable children are touched; any other view in the container is left as is.
            if (child instanceof Checkable)
            {
                ((Checkable) child).setChecked(i == currentItem);
            }
        }
        mScrollingContainerBinding.setSliderSelectorText(
                App.getString(mContainerBinding.getRoot().getContext(), SR.item_agenda_group_position, (currentItem + 1), mItemsAdapter.getCount()));
        mScrollingContainerBinding.setHasLeft(currentItem > 0);
        mScrollingContainerBinding.setHasRight((mItemsAdapter.getCount() - currentItem) > 1);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener)
    {
        mItemsAdapter.setClickListener(clickListener);
    }

    /**
     * The activity listener serves each page and also the container's own action area, which shows
     * the current page's first activity.
     */
    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener)
    {
        mItemsAdapter.setActivityClickListener(activityClickListener);
        mScrollingContainerBinding.setActionClickListener(activityClickListener);
    }

    /**
     * The scrolling container's layout id serves as this holder's view type.
     */
    public static int getViewType()
    {
        return R.layout.item_agenda_scrolling_container;
    }

    /**
     * Builds the row by inflating the timeline container, inflating the scrolling container
     * against it without attaching so it gets RelativeLayout parameters, positioning it and then
     * adding it.
     */
    public static GroupAgendaViewHolder newInstance(ViewGroup parent)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemTwoLevelsAgendaChildBinding containerBinding = ItemTwoLevelsAgendaChildBinding.inflate(layoutInflater, parent, false);

        ItemAgendaScrollingContainerBinding scrollingContainerBinding = ItemAgendaScrollingContainerBinding.inflate(layoutInflater, (ViewGroup) containerBinding.getRoot(), false);
        View scrollingRoot = scrollingContainerBinding .getRoot();
        // RelativeLayout rules refer to views by id, so the scrolling root needs one before the
        // timeline views can align to it.
        if (scrollingRoot.getId() == View.NO_ID)
        {
            scrollingRoot.setId(Utils.generateViewId());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollingRoot.getLayoutParams();
        // Places the pager below the divider, after the clock image and stretched to the parent's
        // end; before Jelly Bean MR1 the left/right forms are used instead of the start/end ones.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.horizontal_line);
        layoutParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.END_OF : RelativeLayout.RIGHT_OF, R.id.time_line_image_clock);

        // Both timeline segments align their bottoms with the scrolling root, so the timeline line
        // grows with the pager's height.
        RelativeLayout.LayoutParams topTimelineLayoutParams = (RelativeLayout.LayoutParams) containerBinding.bottomTimelineLeft.getLayoutParams();
        topTimelineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, scrollingRoot.getId());
        RelativeLayout.LayoutParams bottomTimelineLayoutParams = (RelativeLayout.LayoutParams) containerBinding.agendaSecondLevelConnection.getLayoutParams();
        bottomTimelineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, scrollingRoot.getId());

        ((ViewGroup) containerBinding.getRoot()).addView(scrollingContainerBinding.getRoot());
        return new GroupAgendaViewHolder(containerBinding, scrollingContainerBinding);
    }
}
