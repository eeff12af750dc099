/*
 * Shows a hierarchical agenda in a RecyclerView in one of two layouts, chosen on the first load.
 * The threads layout has a header row, a row of thread tabs, a description row for the selected
 * tab and then that tab's children; the flat layout is the whole tree with relative nesting
 * levels. Pages arrive through addItems, which appends them to mItems and calls installItems to
 * rebuild the tab map, the visible rows and each item's first/last flags. getDataItemViewType,
 * getItem and getLoadedAmount share one position mapping over mHeaderItem, mTabsItems,
 * mCurrentTabItem and mCurrentItems, so they must change together.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.agenda.AgendaGroupItem;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.utils.Comparators;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Action1;

public class MultiLevelAgendaAdapter extends ListEndlessAdapter implements AgendaThreadsTabsViewHolder.ItemClickListener
{
    private boolean mIsShowBrief;
    private boolean mIsShowSpeakers;

    /**
     * Set only when installItems runs with installAll, that is on the first load after
     * construction or clear(); later pages keep the current layout.
     */
    private boolean mModeThreads = false;

    /**
     * When non-empty, the item whose item id equals this value is dropped from incoming pages, and
     * thread roots whose parent id equals it become tabs.
     */
    @Nullable
    private final String mParentId;
    /**
     * Every item received since the last clear(), minus the one matching mParentId; installItems
     * rebuilds everything else from this list.
     */
    private List<IAgendaItem> mItems;
    /**
     * Rows shown after the fixed cells. In threads mode this is the same list object that
     * mChildItems holds for the selected tab, and it is null when that tab has no children; in
     * flat mode it is the whole flattened tree.
     */
    private List<IAgendaItem> mCurrentItems;

    /**
     * The last parentless item met in mItems; shown at position 0 in threads mode and cleared in
     * flat mode.
     */
    private IAgendaItem mHeaderItem;
    /**
     * Thread roots shown together as one tab row; the row counts as a single position.
     */
    private List<IAgendaItem> mTabsItems = new ArrayList<>();
    private IAgendaItem mCurrentTabItem;

    private final Action1<RecyclerView.ViewHolder> mViewHolderInitializer;

    /**
     * Children of each tab, keyed by the tab item; cleared and refilled on every installItems.
     */
    private HashMap<IAgendaItem, List<IAgendaItem>> mChildItems = new HashMap<>();


    public MultiLevelAgendaAdapter(@Nullable String parentId,
                                   ListEndlessCallback callback,
                                   Action1<RecyclerView.ViewHolder> viewHolderInitializer,
                                   boolean showSpeakers, boolean showBrief)
    {
        super(callback);
        mParentId = parentId;
        mViewHolderInitializer = viewHolderInitializer;
        mIsShowBrief = showBrief;
        mIsShowSpeakers = showSpeakers;
    }

    /**
     * In threads mode each absent fixed cell adds one to skip, so mCurrentItems always starts at
     * adjusted index 3. Example with no header, tabs present and a tab selected: position 0 gives
     * 0+1 == 1, the tabs row; position 1 gives 2, the description; position 2 gives 2+1-3 = 0, the
     * first child.
     */
    @Override
    public int getDataItemViewType(int position)
    {
        int viewType;
        if(mModeThreads)
        {
            int skip = 0;
            if(position == 0 && mHeaderItem != null)
                viewType = AgendaRootViewHolder.getViewType();
            else
            {
                if(mHeaderItem == null)
                    skip++;

                if(position + skip == 1 && mTabsItems != null && mTabsItems.size() > 0)
                    viewType = AgendaThreadsTabsViewHolder.getViewType();
                else
                {
                    if(mTabsItems == null || mTabsItems.isEmpty())
                        skip++;

                    //separate description cell
                    if(position + skip == 2 && mCurrentTabItem != null)
                        viewType = AgendaThreadDescriptionViewHolder.getViewType();
                    else
                    {
                        if(mCurrentTabItem == null)
                            skip++;

                        IAgendaItem item = mCurrentItems.get(position + skip - 3);
                        if(item instanceof AgendaGroupItem)
                            viewType = GroupAgendaViewHolder.getViewType();
                        else
                            viewType = TwoLevelsChildViewHolder.getViewType();
                    }
                }
            }
        }else
        {
            // Flat mode: groups use the group holder, parented items the child holder, parentless
            // items the root holder.
            IAgendaItem item = (IAgendaItem) getItem(position);
            if(item instanceof AgendaGroupItem)
                viewType = GroupAgendaViewHolder.getViewType();
            else
                viewType =  item.hasParent() ? TwoLevelsChildViewHolder.getViewType() : AgendaRootViewHolder.getViewType();
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder<IAgendaItem> viewHolder;
        // Each type id maps to one holder class. The tabs holder receives this adapter as its
        // click listener, so taps arrive in onThreadTabItemClick.
        if(viewType == AgendaRootViewHolder.getViewType())
            viewHolder = AgendaRootViewHolder.newInstance(parent);
        else if(viewType == AgendaThreadDescriptionViewHolder.getViewType())
            viewHolder = AgendaThreadDescriptionViewHolder.newInstance(parent);
        else if(viewType == AgendaThreadsTabsViewHolder.getViewType())
            viewHolder = AgendaThreadsTabsViewHolder.newInstance(parent, this);
        else if(viewType == TwoLevelsChildViewHolder.getViewType())
            viewHolder = TwoLevelsChildViewHolder.newInstance(parent);
        else if(viewType == GroupAgendaViewHolder.getViewType())
            viewHolder = GroupAgendaViewHolder.newInstance(parent);
        else
            throw new IllegalArgumentException("Unknown view holder type with id " + viewType);

        // The optional initializer runs on every new holder before it is returned.
        if(mViewHolderInitializer != null)
            mViewHolderInitializer.call(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The tabs holder gets the whole tab list and the selection rather than getItem. The
        // description holder falls through to the last branch and is bound with the selected tab
        // item that getItem returns at its position.
        if(holder instanceof AgendaThreadsTabsViewHolder)
            ((AgendaThreadsTabsViewHolder)holder).bind(mTabsItems, mCurrentTabItem);

        else if(holder instanceof TwoLevelsChildViewHolder)
            ((TwoLevelsChildViewHolder)holder).bind((IAgendaItem) getItem(position), mIsShowBrief, mIsShowSpeakers);
        else if(holder instanceof GroupAgendaViewHolder)
            ((GroupAgendaViewHolder)holder).bind((IAgendaItem) getItem(position), mIsShowBrief, mIsShowSpeakers);
        else if(holder instanceof AgendaRootViewHolder)
            ((AgendaRootViewHolder) holder).bind((IAgendaItem) getItem(position), mIsShowBrief, mIsShowSpeakers, !mModeThreads);

        else
            ((IBindableHolder)holder).bind(getItem(position));
    }

    @Override
    public int getLoadedAmount()
    {
        // Must agree with getItem: each present fixed cell counts once. In flat mode installItems
        // clears those three fields, so only mCurrentItems counts.
        int amount = 0;
        if(mHeaderItem != null)
            amount++;
        if(mTabsItems != null && mTabsItems.size() > 0)
            amount++;
        if(mCurrentTabItem != null)
            amount++;
        amount += mCurrentItems == null ? 0 : mCurrentItems.size();

        return amount;
    }

    @Override
    public void addExtraItems(int start, List extraItems)
    {
    }

    @Override
    public void addExtraItem(int start, Object item)
    {
    }

    @Override
    public Object getItem(int position)
    {
        Object item;
        // Same skip arithmetic as getDataItemViewType; at the tabs position the List mTabsItems
        // itself is returned rather than one item.
        if(mModeThreads)
        {
            int skip = 0;
            if(position == 0 && mHeaderItem != null)
                item = mHeaderItem;
            else
            {
                if(mHeaderItem == null)
                    skip++;

                if(position + skip == 1 && mTabsItems != null && mTabsItems.size() > 0)
                    item = mTabsItems;
                else
                {
                    if(mTabsItems == null || mTabsItems.isEmpty())
                        skip++;

                    //separate description cell
                    if(position + skip == 2 && mCurrentTabItem != null)
                        item = mCurrentTabItem;
                    else
                    {
                        if(mCurrentTabItem == null)
                            skip++;

                        item = mCurrentItems.get(position + skip - 3);
                    }
                }
            }
        }else
            item = mCurrentItems.get(position);

        return item;
    }

    @Override
    public void addItems(List allItems)
    {
        boolean installAll;
        // A null mItems means the first page after construction or clear(), so the layout mode is
        // recomputed. A later non-empty page is appended and the visible structure is rebuilt from
        // the full mItems with the mode kept; a later empty page only refreshes.
        if(mItems == null)
        {
            installAll = true;
            addItemsToAllList(allItems);
            installItems(installAll);
        }
        else
        {
            if(allItems.size() == 0)
            {
                notifyDataSetChanged();
            }else
            {
                getLoadedAmount();
                installAll = false;
                addItemsToAllList(allItems);
                installItems(installAll);
            }
        }

        notifyDataSetChanged();
    }

    private void addItemsToAllList(List<IAgendaItem> allItems)
    {
        if(mItems == null)
            mItems = new ArrayList<>();
        // TextUtils.isEmpty treats null and "" alike, so neither filters anything. Items with a
        // null item id are always kept.
        if(TextUtils.isEmpty(mParentId))
            mItems.addAll(allItems);
        else
        {
            for(IAgendaItem item : allItems)
            {
                if(item.getItemId() == null || !item.getItemId().equals(mParentId))
                    mItems.add(item);
            }
        }
    }

    private void installItems(boolean installAll)
    {
        // mHeaderItem is not reset before this loop, so a header from an earlier install still
        // drives the tab rules until a parentless item replaces it; within one pass a new header
        // affects only thread roots after it in mItems.
        List<IAgendaItem> allItems = new LinkedList<>();
        List<IAgendaItem> threadsToRemove = new ArrayList<>();
        mTabsItems.clear();
        mChildItems.clear();
        for(IAgendaItem item : mItems)
        {
            if(!item.hasParent())
                mHeaderItem = item;
            else
            {
                if(item.isThreadRoot() && item.getParentId() != null)
                {
                    // A thread root becomes a tab if its parent is mParentId, or no header is
                    // known yet and its level is at most 2, or its parent is the header's item id.
                    // Other thread roots are collected so that they and their direct children are
                    // dropped below.
                    if(
                            (mParentId != null && item.getParentId().equals(mParentId)) ||
                            (mHeaderItem == null && item.getLevel() <=2 ) ||
                                    (mHeaderItem != null && item.getParentId().equals(mHeaderItem.getItemId()))
                            )
                    {
                        mTabsItems.add(item);
                        item.setFirstInRoot(true);
                    }
                    else
                        threadsToRemove.add(item);
                }
                else
                    allItems.add(item);
            }
        }

        if(installAll)
            mModeThreads = mTabsItems.size() > 0;

        if(mModeThreads)
        {
            // A child goes to the tab whose getId equals the child's parent id; children with no
            // such tab go to the first tab.
            for(IAgendaItem item : allItems)
            {
                Optional<IAgendaItem> parentItem = Stream.of(mTabsItems)
                        .filter(threadItem -> threadItem.getId() != null && threadItem.getId().equals(item.getParentId()))
                        .findFirst();

                if(parentItem.isPresent())
                    addToParentItems(parentItem.get(), item);
                else
                {
                    if(mTabsItems.size() > 0)
                        addToParentItems(mTabsItems.get(0), item);
                }
            }

            // The selection survives a reload if the same tab is still present (contains uses
            // equals); otherwise the first tab, or null when there are no tabs.
            mCurrentTabItem = mTabsItems.contains(mCurrentTabItem) ? mCurrentTabItem : (mTabsItems.size() > 0 ? mTabsItems.get(0) : null);
            // Taken before the filtering below, yet it reflects it, because that loop clears and
            // refills each child list in place instead of replacing it.
            mCurrentItems = mCurrentTabItem == null ? null : mChildItems.get(mCurrentTabItem);

            List<IAgendaItem> dataList = new ArrayList<>();
            for(IAgendaItem parentItem : mChildItems.keySet())
            {
                List<IAgendaItem> items = mChildItems.get(parentItem);

                IAgendaItem prev = null;
                dataList.clear();
                // Drops children that are removed thread roots or whose direct parent is one.
                Stream.of(items)
                        .filter(
                                child ->
                                Stream.of(threadsToRemove)
                                        .noneMatch(removeItem ->
                                                   removeItem.getItemId().equals(child.getItemId()) ||
                                                           removeItem.getItemId().equals(child.getParentId())
                                        ))
                        .forEach(dataList::add);
                items.clear();
                items.addAll(parentItem.isGroupChildren() ? groupIfPossible(dataList) : dataList);

                // Ascending by start millis; every child and group item reaches getTimeInMillis
                // here, so each needs a start time.
                Collections.sort(items, (o1, o2) -> Comparators.compare(o1.getFromDt().getTimeInMillis(), o2.getFromDt().getTimeInMillis()));

                for(IAgendaItem oneChild : items)
                {
                    boolean firstInSection;
                    boolean firstInLevel;

                    // The first row starts both a section and a level. A later row starts a new
                    // section when the previous start is null, or when both are set and fall on
                    // different days: rows at 10:00 and 14:00 on one day share a section, and a
                    // row on the next day opens one.
                    if(!(prev != null))
                    {
                        firstInSection = true;
                        firstInLevel = true;
                    }
                    else
                    {
                        firstInSection= false;
                        firstInLevel = false;
                        Calendar oneDate = prev.getFromDt();
                        Calendar twoDate = oneChild.getFromDt();
                        if(!(oneDate != null) || twoDate != null && !DateTimeUtils.isSameDate(oneDate, twoDate))
                            firstInSection = true;
                    }

                    oneChild.setFirstInLevel(firstInLevel);
                    oneChild.setFirstInSection(firstInSection);

                    // The previous row is marked firstInRoot only when this row is nested deeper
                    // than it.
                    if(prev != null)
                    {
                        if(oneChild.getLevel() > prev.getLevel())
                            prev.setFirstInRoot(true);
                        else
                            prev.setFirstInRoot(false);
                    }

                    prev = oneChild;
                }

                // The last row of each tab closes its level.
                if(prev != null)
                    prev.setLastInLevel(true);
            }

        }else
        {
            // Flat mode clears the fixed cells so getItem and getLoadedAmount index mCurrentItems
            // directly; the existing list is reused and emptied.
            mHeaderItem = null;
            mTabsItems.clear();
            mCurrentTabItem = null;

            if(mCurrentItems == null)
                mCurrentItems = new ArrayList<>();
            else
                mCurrentItems.clear();

            List<IAgendaItem> children = null;

            // Keeps mItems order: rows below level 3 go straight in, while each consecutive run of
            // deeper rows is buffered and passed through groupIfPossible before the next shallow
            // row, so grouping never spans a shallow row. Example levels 2,3,3,2,4 give 2, then
            // the two level-3 rows (grouped if their times match), 2, 4.
            for(int i = 0; i < mItems.size(); i++)
            {
                IAgendaItem item = mItems.get(i);
                // Removed thread roots and their direct children are skipped.
                if(Stream.of(threadsToRemove)
                        .anyMatch(removeItem ->
                                removeItem.getItemId().equals(item.getItemId()) ||
                                        removeItem.getItemId().equals(item.getParentId())
                        ))
                    continue;

                if(item.getLevel() < 3)
                {
                    if(children != null)
                    {
                        mCurrentItems.addAll(groupIfPossible(children));
                        children = null;
                    }
                    mCurrentItems.add(item);
                }
                else
                {
                    if(children == null)
                        children = new ArrayList<>();
                    children.add(item);
                }
            }

            // Flushes a run of deep rows that reaches the end of the list.
            if(children != null)
                mCurrentItems.addAll(groupIfPossible(children));

            // maxLevel holds the previous parented row's level, -1 before the first. The first row
            // gets relative level 1, a row shallower than the previous resets to 1, otherwise it
            // is the previous relative level plus the increase. Absolute 2,3,4,3 gives 1,2,3,1;
            // absolute 2,3,3 gives 1,2,2.
            int maxLevel = -1;
            IAgendaItem prev = null;
            for(IAgendaItem oneChild : mCurrentItems)
            {
                // Rows without a parent get no flags and do not become prev.
                if(oneChild.hasParent())
                {

                    if(maxLevel <= 0)
                    {
                        maxLevel = oneChild.getLevel();
                        oneChild.setLevelRelative(1);

                    }else
                        if(oneChild.getLevel() - maxLevel < 0)
                        {
                            oneChild.setLevelRelative(1);
                        }
                        else
                        {
                            oneChild.setLevelRelative(prev.getLevelRelative() + oneChild.getLevel() - maxLevel);
                        }

                    maxLevel = oneChild.getLevel();

                    boolean firstInSection;
                    boolean firstItemInLevel;
                    if(!(prev != null))
                    {
                        firstInSection = true;
                        firstItemInLevel = true;
                    }
                    else
                    {
                        firstItemInLevel = false;
                        firstInSection = false;
                        Calendar oneDate = prev.getFromDt();
                        Calendar twoDate = oneChild.getFromDt();

                        if(!(oneDate != null) || twoDate != null && !DateTimeUtils.isSameDate(oneDate, twoDate))
                            firstInSection = true;
                    }

                    oneChild.setFirstInSection(firstInSection);
                    oneChild.setFirstInLevel(firstItemInLevel);

                    oneChild.setFirstInSection(firstInSection);

                    if(prev != null)
                    {
                        // The previous row ends its level when this row climbs back to a shallower
                        // level.
                        prev.setLastInLevel(oneChild.getLevel() < prev.getLevel());
                        if(oneChild.getLevel() > prev.getLevel())
                            prev.setFirstInRoot(true);
                        else
                            prev.setFirstInRoot(false);
                    }

                    prev = oneChild;
                }
            }

            // The final parented row always closes its level.
            if(prev != null)
                prev.setLastInLevel(true);
        }
    }


    private void addToParentItems(IAgendaItem parentItem, IAgendaItem childItem)
    {
        // Creates the list on first use; children keep the order in which they were added.
        List<IAgendaItem> childs = mChildItems.get(parentItem);
        if(childs == null)
        {
            childs = new ArrayList<>();
            mChildItems.put(parentItem, childs);
        }
        childs.add(childItem);
    }


    /**
     * For each row i, scans the later rows from the end for ones with both times set and the same
     * date, hour and minute for start and end as row i. Matches are moved out of children into a
     * group led by row i, then row i is removed as well, so i stays put and the next row slides
     * into it. The passed list is changed. Example: A 10:00-11:00, B 12:00-13:00, C 10:00-11:00;
     * i=0 collects C, removes A, leaving [B], and the result is [group(A,C), B].
     */
    private List<IAgendaItem> groupIfPossible(List<IAgendaItem> children)
    {
        List<List<IAgendaItem>> groups = null;
        int i = 0;
        while(true)
        {
            if(!(!children.isEmpty() && i < children.size()))
                break;

            List<IAgendaItem> group = null;

            IAgendaItem item = children.get(i);
            Calendar start = item.getFromDt();
            Calendar end = item.getToDt();

            for(int j = children.size() - 1; j > i; j--)
            {
                if(children.isEmpty())
                    break;

                item = children.get(j);
                Calendar nextStart = item.getFromDt();
                Calendar nextEnd = item.getToDt();
                if(!(nextEnd != null && nextStart != null))
                    continue;

                if(!isSameTime(start, nextStart) || !isSameTime(end, nextEnd))
                    continue;

                if(group == null)
                {
                    group = new ArrayList<>();
                    group.add(children.get(i));
                }
                group.add(item);
                children.remove(j);
            }

            if(groups == null)
                groups = new ArrayList<>();

            if(group != null)
            {
                groups.add(group);
                children.remove(i);
            }else
                i++;
        }

        // Each group becomes an AgendaGroupItem, in the order of their lead rows; ungrouped rows
        // follow in their original order.
        if(groups != null)
        {
            List<IAgendaItem> newChildren = Stream.of(groups)
                    .map(AgendaGroupItem::new).collect(
                            () -> new ArrayList<>(),
                            (list, item) -> list.add(item)
                    );

            newChildren.addAll(children);
            children = newChildren;
        }

        return children;
    }

    @Nullable
    @Override
    public List<? extends IAgendaItem> getItems()
    {
        // The accumulated source list, not the displayed rows: it has no group items and still
        // holds header and tab items.
        return mItems;
    }

    private boolean isSameTime(Calendar start, Calendar start1)
    {
        // Seconds and smaller fields are ignored; only day, hour of day and minute are compared.
        return DateTimeUtils.isSameDate(start, start1) &&
                start.get(Calendar.HOUR_OF_DAY) == start1.get(Calendar.HOUR_OF_DAY) &&
                start.get(Calendar.MINUTE) == start1.get(Calendar.MINUTE);
    }

    @Override
    public void clear()
    {
        // Nulling mItems makes the next addItems a first load, so the layout mode is chosen again.
        mItems = null;
        mCurrentItems = null;
        mHeaderItem = null;
        mCurrentTabItem = null;
        mChildItems.clear();
        mTabsItems.clear();

        super.clear();
    }


    @Override
    public void onThreadTabItemClick(IAgendaItem item)
    {
        // Reference comparison, so tapping the selected tab does nothing. The new rows are the
        // stored child list, which is null for a tab without children and then counts as zero
        // rows; flags from the last installItems are kept.
        if(item != mCurrentTabItem)
        {
            mCurrentTabItem = item;
            mCurrentItems = mChildItems.get(mCurrentTabItem);
            notifyDataSetChanged();
        }
    }
}
