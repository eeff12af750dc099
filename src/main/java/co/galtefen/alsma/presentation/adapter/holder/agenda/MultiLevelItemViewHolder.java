/*
 * Binds one agenda item into the multilevel child row: the item itself, its image loaded through
 * Glide, its first activity and a formatted start–end range. The constructor builds one image
 * target and one rebind callback that last as long as the holder, and every bind reuses them. Each
 * image state (placeholder, loaded drawable or error drawable) is pushed into the binding as Glide
 * reports it.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.transition.TransitionManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMultilevelAgendaChildBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.Calendar;
import java.util.List;

public class MultiLevelItemViewHolder extends BaseViewHolder<IAgendaItem>
{
    private final ItemMultilevelAgendaChildBinding mBinding;
    /**
     * One target per holder; reusing it lets a new load into it take over from the load of the
     * item bound here before.
     */
    private Target<GlideDrawable> mImageTarget;

    public MultiLevelItemViewHolder(ItemMultilevelAgendaChildBinding binding)
    {
        super(binding.getRoot());
        mBinding = binding;
        // The target asks Glide for a square image whose side is the child image size dimension.
        final int imageSize = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.item_two_levels_agenda_child_image_size);
        mImageTarget = new SimpleTarget<GlideDrawable>(imageSize, imageSize)
        {
            // Each callback writes straight to the binding, so the row shows the placeholder while
            // loading, the result on success and the error drawable on failure.
            @Override
            public void onLoadStarted(Drawable placeholder)
            {
                mBinding.setItemImage(placeholder);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation)
            {
                mBinding.setItemImage(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable)
            {
                mBinding.setItemImage(errorDrawable);
            }
        };

        // Before each rebind a delayed transition starts on the root so layout changes from new
        // data animate; returning true lets the rebind proceed.
        mBinding.addOnRebindCallback(new OnRebindCallback()
        {
            @Override
            public boolean onPreBind(ViewDataBinding binding)
            {
                TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
                return true;
            }
        });
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener)
    {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener)
    {
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(IAgendaItem item)
    {
        mBinding.setItem(item);
        Context context = mBinding.getRoot().getContext();
        // The load is keyed by ImageData built from the item and delivered into the shared target
        // above.
        Glide.with(context).load(ImageData.ofImaginable(item)).into(mImageTarget);
        List<AlsmaActivity> activities = item.getActivities();
        // Only the first activity is shown; a null or empty list leaves the action slot null.
        AlsmaActivity activity = (activities == null || activities.isEmpty()) ? null : activities.get(0);
        mBinding.setActivity(activity);
        mBinding.setEventTimeRange(getEventTimeRange(context, item));
        mBinding.executePendingBindings();
    }

    /**
     * Returns null unless both start and end are set; otherwise formats the range with the time
     * and an abbreviated date, reading both ends in the start Calendar's time zone.
     */
    private String getEventTimeRange(Context context, IAgendaItem agendaItem)
    {
        Calendar from = agendaItem.getFromDt();
        Calendar to = agendaItem.getToDt();
        if (from == null || to == null)
        {
            return null;
        }

        // time, weekday, date and year with abbreviated weekday and month
        int dateFlags = DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;
        return DateTimeUtils.formatDateRangeInTimeZone(context, from.getTimeInMillis(), to.getTimeInMillis(), from.getTimeZone(), dateFlags);
    }

    public static int getViewType()
    {
        return R.layout.item_multilevel_agenda_child;
    }

    /**
     * Inflates with the parent only for its layout parameters; attachToRoot is false, so the view
     * is not added to the parent here.
     */
    public static MultiLevelItemViewHolder newInstance(ViewGroup parent)
    {
        return new MultiLevelItemViewHolder(ItemMultilevelAgendaChildBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

}
