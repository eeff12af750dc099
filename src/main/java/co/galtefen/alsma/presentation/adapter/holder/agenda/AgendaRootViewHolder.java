/*
 * Binds a top-level agenda event row: the main image, the first activity as an action, a full
 * date-and-time range, an optional rating, and a speaker list rebuilt on each bind. The
 * four-argument bind stores the brief, speaker and separator flags in fields and then calls the
 * single-argument bind, which reads them. The flags therefore have to be stored before binding. A
 * direct single-argument call reuses the previous flags, which are false until first set. The
 * single-argument bind ends by flushing pending bindings, and clear cancels the main image load
 * when the row is recycled.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.databinding.ItemAgendaRootBinding;
import co.galtefen.databinding.ItemSpeakerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.Calendar;
import java.util.List;

public class AgendaRootViewHolder extends BaseViewHolder<IAgendaItem> implements Clearable {
    private ItemAgendaRootBinding mBinding;
    private boolean mIsShowBrief;
    /**
     * Speaker chips are rebuilt only while this is true.
     */
    private boolean mIsShowSpeakers;
    /**
     * Inverted into the binding's hide-separator flag.
     */
    private boolean mIsShowSeparator;

    public static AgendaRootViewHolder newInstance(ViewGroup viewGroup) {
        return new AgendaRootViewHolder(ItemAgendaRootBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    private AgendaRootViewHolder(ItemAgendaRootBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(IAgendaItem agendaItem) {
        mBinding.setItem(agendaItem);
        mBinding.setHideSeparator(!mIsShowSeparator);
        Context context = mBinding.getRoot().getContext();
        // The ImageData result goes straight to Glide, unlike the null check in the details row.
        // The placeholder shows while the image loads, and dontAnimate turns off the crossfade on
        // recycled rows.
        Glide.with(context)
                .load(ImageData.ofImaginable(agendaItem))
                .placeholder(R.drawable.ic_brand_placeholder)
                .dontAnimate()
                .centerCrop()
                .into(mBinding.image);
        AlsmaActivity action;
        List<AlsmaActivity> actions = agendaItem.getActivities();
        // Only the first activity is offered as the action; a null or empty list binds null.
        if (actions == null || actions.isEmpty()) {
            action = null;
        } else {
            action = actions.get(0);
        }
        mBinding.setActivity(action);
        // Receives null when either end date is missing.
        mBinding.setEventTimeRange(getEventTimeRange(context, agendaItem));

        if (agendaItem.getRate() != null) {
            mBinding.setHideRatings(false);
            mBinding.setRating(agendaItem.getRate());
        } else {
            mBinding.setHideRatings(true);
        }
        if (agendaItem.getSpeakers() != null && !agendaItem.getSpeakers().isEmpty()) {
            if (mIsShowSpeakers) {
                mBinding.setHideSpeakers(false);
                ViewGroup container = mBinding.itemAgendaSpeakersContainer;
                // Clearing first keeps chips from a previous item out of a recycled row.
                container.removeAllViews();
                for (StructuredListItem speaker : agendaItem.getSpeakers()) {
                    ImageData imageData = ImageData.ofImaginable(speaker);
                    ItemSpeakerBinding targetBinding =
                            ItemSpeakerBinding.inflate(LayoutInflater.from(context), container, false);
                    targetBinding.itemSpeakerName.setText(speaker.getTitle());
                    container.addView(targetBinding.getRoot());
                    Glide.with(context)
                            .load(imageData)
                            .transform(new CenterCrop(context), new CircleStrokeTransformation(context, 0, 0))
                            .into(targetBinding.itemSpeakerImage);

                }
            }
        } else {
            mBinding.setHideSpeakers(true);
        }
        // Flushes bindings at once, so the row is complete when RecyclerView measures it.
        mBinding.executePendingBindings();
    }

    public void bind(IAgendaItem agendaItem, boolean isShowBrief, boolean isShowSpeakers, boolean isShowSeparator) {
        mIsShowBrief = isShowBrief;
        mIsShowSpeakers = isShowSpeakers;
        mIsShowSeparator = isShowSeparator;
        bind(agendaItem);
    }

    /**
     * Formats start to end in the start date's time zone. Abbreviated weekday and month, date,
     * year and time are always included, whatever the duration, unlike child rows, which add the
     * date only past one day. Returns null if either end is missing.
     */
    private String getEventTimeRange(Context context, IAgendaItem agendaItem) {
        String dateRange;
        Calendar startDate = agendaItem.getFromDt();
        Calendar endDate = agendaItem.getToDt();

        if (startDate != null && endDate != null) {
            int formatFlags = DateUtils.FORMAT_SHOW_WEEKDAY
                    | DateUtils.FORMAT_ABBREV_WEEKDAY
                    | DateUtils.FORMAT_ABBREV_MONTH
                    | DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_SHOW_TIME;
            dateRange = DateTimeUtils.formatDateRangeInTimeZone(context,
                    startDate.getTimeInMillis(),
                    endDate.getTimeInMillis(),
                    startDate.getTimeZone(),
                    formatFlags);
        } else {
            dateRange = null;
        }
        return dateRange;
    }

    @Override
    public void clear() {
        if (mBinding != null) {
            // Cancels the main image request, so a late load does not appear in a recycled view.
            Glide.clear(mBinding.image);
        }
    }

    /**
     * The layout resource id serves as the adapter view type.
     */
    public static int getViewType() {
        return R.layout.item_agenda_root;
    }

}
