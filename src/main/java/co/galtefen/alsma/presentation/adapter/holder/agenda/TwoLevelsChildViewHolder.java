/*
 * Timeline row for a single agenda child: the row shows an optional section header, the time range
 * and a clock icon, while an embedded AgendaDetailsViewHolder card shows the item itself.
 * newInstance inflates the row, places the card beside the timeline and adds it, and click
 * listeners and clear are forwarded to the card. The three-argument bind fills both the row and
 * the card and flushes the bindings, while the one-argument bind fills only the row.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.view.drawable.ClockDrawable;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.Utils;
import co.galtefen.databinding.ItemTwoLevelsAgendaChildBinding;

import java.util.Calendar;

public class TwoLevelsChildViewHolder extends AgendaChildViewHolder implements Clearable
{
    private ItemTwoLevelsAgendaChildBinding mBinding;
    private Drawable mCalendarDrawable;
    private ClockDrawable mClockDrawable;
    /**
     * Card created in newInstance and added inside this row; it receives the listeners, the
     * brief/speaker flags and clear calls.
     */
    AgendaDetailsViewHolder mDetailsViewHolder;

    private TwoLevelsChildViewHolder(ItemTwoLevelsAgendaChildBinding binding, AgendaDetailsViewHolder detailsViewHolder)
    {
        super(binding.getRoot());
        mBinding = binding;
        mDetailsViewHolder = detailsViewHolder;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener)
    {
        mDetailsViewHolder.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener)
    {
        mDetailsViewHolder.setActivityClickListener(activityClickListener);
    }

    @Override
    public void bind(IAgendaItem item)
    {
        mBinding.setItem(item);
        Context context = mBinding.getRoot().getContext();

        String groupHeader = null;

        // The header text is requested only when hasSectionHeader accepts the item; otherwise it
        // is set to null so a recycled row drops an old header.
        if (hasSectionHeader(item))
        {
            groupHeader = getSectionTitle(context, item);
        }

        mBinding.setEventTimeRange(getDateTimeRange(context, item));
        mBinding.setGroupHeader(groupHeader);
        // Created once per holder and reused. Unlike the group row, this row always shows the
        // clock icon, so a 09:05 start gives setTime(9, 5); with no start time the clock is not
        // updated.
        if (mClockDrawable == null)
        {
            mClockDrawable = new ClockDrawable(context);
        }
        Calendar calendar = item.getFromDt();
        if (calendar != null)
        {
            mClockDrawable.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        mBinding.setIconImage(mClockDrawable);
    }

    /**
     * Binds the row first, then the card with the given flags, then flushes pending bindings so
     * both show the new item at once.
     */
    public void bind(IAgendaItem item, boolean showBrief, boolean showSpeakers)
    {
        bind(item);
        mDetailsViewHolder.bind(item, showBrief, showSpeakers);
        mBinding.executePendingBindings();
    }

    @Override
    public void clear()
    {
        mDetailsViewHolder.clear();
    }

    public static TwoLevelsChildViewHolder newInstance(ViewGroup parent)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemTwoLevelsAgendaChildBinding containerBinding = ItemTwoLevelsAgendaChildBinding.inflate(layoutInflater, parent, false);

        // The card is inflated against the row root for its RelativeLayout parameters and added
        // only after its rules are set.
        AgendaDetailsViewHolder detailsViewHolder = AgendaDetailsViewHolder.newInstance((ViewGroup) containerBinding.getRoot());
        View card = detailsViewHolder.getRoot();
        // An id is required because the timeline views below align to the card by id.
        if (card.getId() == View.NO_ID)
        {
            card.setId(Utils.generateViewId());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) card.getLayoutParams();
        // Same placement as in the group row: below the divider, after the clock image and
        // stretched to the parent's end, with left/right rules before Jelly Bean MR1.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.horizontal_line);
        layoutParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(AndroidVersionHelper.hasJellyBeanMr1() ? RelativeLayout.END_OF : RelativeLayout.RIGHT_OF, R.id.time_line_image_clock);

        // Both timeline segments align their bottoms to the card, so the line spans the card's
        // full height.
        RelativeLayout.LayoutParams topTimelineLayoutParams = (RelativeLayout.LayoutParams) containerBinding.bottomTimelineLeft.getLayoutParams();
        topTimelineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, card.getId());
        RelativeLayout.LayoutParams bottomTimelineLayoutParams = (RelativeLayout.LayoutParams) containerBinding.agendaSecondLevelConnection.getLayoutParams();
        bottomTimelineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, card.getId());

        ((ViewGroup) containerBinding.getRoot()).addView(detailsViewHolder.getRoot());
        return new TwoLevelsChildViewHolder(containerBinding, detailsViewHolder);
    }

    public static int getViewType()
    {
        return R.layout.item_two_levels_agenda_child;
    }
}
