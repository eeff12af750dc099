/*
 * Paged agenda adapter that, after each data load, walks the loaded items and sets the flags the
 * row holders read: first in section, first in level, last in level and first in root. The walk
 * skips items without a parent, and compares each remaining item only with the previous remaining
 * one. Holders created here receive the adapter's events listener as their activity listener.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.view.ViewGroup;

import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;

import java.util.Calendar;
import java.util.List;

public class TwoLevelsAgendaAdapter extends BaseEndlessAdapter<IAgendaItem, BaseViewHolder<IAgendaItem>>
{
    /**
     * Passed as both constructor arguments of BaseEndlessAdapter.
     */
    private static final int PAGE_LIMIT = 10;

    public TwoLevelsAgendaAdapter()
    {
        super(PAGE_LIMIT, PAGE_LIMIT);
    }


    @Override
    public BaseViewHolder<IAgendaItem> onCreateDataViewHolder(ViewGroup parent, int viewType)
    {
        BaseViewHolder<IAgendaItem> viewHolder = super.onCreateDataViewHolder(parent, viewType);
        // The events listener must implement IActivityClickListener; otherwise this cast throws.
        viewHolder.setActivityClickListener((IActivityClickListener) getEventsListener());
        return viewHolder;
    }

    @Override
    public void onBindDataViewHolder(BaseViewHolder<IAgendaItem> holder, int position)
    {
        // A child row binds its details card only through the three-argument bind.
        if (holder instanceof TwoLevelsChildViewHolder)
        {
            ((TwoLevelsChildViewHolder) holder).bind(getDataItem(position), false, false);
        } else
        {
            holder.bind(getDataItem(position));
        }
    }

    @Override
    protected void onData(IExploreResponse<? extends IAgendaItem> data)
    {
        // super.onData runs first, then the flags are recomputed over everything getItems()
        // returns.
        super.onData(data);
        List<? extends IAgendaItem> items = getItems().getItems();
        IAgendaItem lastItem = null;
        for (IAgendaItem agendaItem : items)
        {
            if (!agendaItem.hasParent())
            {
                continue;
            }
            boolean isFirstIdLevel;
            boolean isFirstInSection;
            // Only the first parented item starts a level. A later item starts a new section when
            // the previous start time is missing, or when both are known and fall on different
            // days. Previous null gives true; previous set and this null gives false; the same day
            // gives false.
            if (lastItem == null)
            {
                isFirstIdLevel = true;
                isFirstInSection = true;
            } else
            {
                isFirstIdLevel = false;
                Calendar from = lastItem.getFromDt();
                final Calendar thisFrom = agendaItem.getFromDt();
                isFirstInSection = !(from != null && (thisFrom == null || DateTimeUtils.isSameDate(from, thisFrom)));
            }
            agendaItem.setFirstInSection(isFirstInSection);
            agendaItem.setFirstInLevel(isFirstIdLevel);
            agendaItem.setFirstInSection(isFirstInSection);
            // The previous item's flags depend on the next one: levels 2 then 1 mark the previous
            // item last in its level, and levels 1 then 2 mark it first in root.
            if (lastItem != null)
            {
                lastItem.setLastInLevel(agendaItem.getLevel() < lastItem.getLevel());
                lastItem.setFirstInRoot(agendaItem.getLevel() > lastItem.getLevel());
            }
            lastItem = agendaItem;
        }
        // The final parented item always closes its level.
        if (lastItem != null)
        {
            lastItem.setLastInLevel(true);
        }
    }

}
