/*
 * Binds one agenda event into a detail row: item data through data binding, an optional square
 * thumbnail, the first attached activity as an action, an optional rating and a rebuilt list of
 * speaker chips. Callers set brief and speaker visibility through the three-argument bind. It
 * stores the flags, calls the single-argument bind and then flushes pending bindings. A direct
 * single-argument call reuses the flags stored last, which are false until first set. clear
 * cancels the thumbnail load when the row is recycled.
 */
package co.galtefen.alsma.presentation.adapter.holder.agenda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.glide.CircleStrokeTransformation;
import co.galtefen.databinding.ItemAgendaEventDetailsBinding;
import co.galtefen.databinding.ItemSpeakerBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class AgendaDetailsViewHolder extends AgendaChildViewHolder implements Clearable {

    ItemAgendaEventDetailsBinding mBinding;

    /**
     * When false, the action is always bound as null, even if the item has activities. The
     * one-argument factory sets it to true.
     */
    private final boolean mShowAgendaAction;
    /**
     * Thumbnail edge in pixels, read once from resources and used for both width and height in the
     * Glide override.
     */
    private final int mImageSize;

    public static AgendaDetailsViewHolder newInstance(ViewGroup parent) {
        return newInstance(parent, true);
    }

    public static AgendaDetailsViewHolder newInstance(ViewGroup parent, boolean showAgendaAction) {
        return new AgendaDetailsViewHolder(ItemAgendaEventDetailsBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false), showAgendaAction);
    }

    public AgendaDetailsViewHolder(ItemAgendaEventDetailsBinding binding, boolean showAgendaAction) {
        super(binding.getRoot());
        mBinding = binding;
        mShowAgendaAction = showAgendaAction;
        mImageSize = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.item_two_levels_agenda_child_image_size);
    }

    public View getRoot() {
        return mBinding.getRoot();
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
        mBinding.setHideBrief(!isShowBrief);

        Context context = mBinding.getRoot().getContext();
        ImageData imageData = ImageData.ofImaginable(agendaItem);
        // A null ImageData means the item has no picture, so the image area is hidden and no load
        // is started.
        if (imageData == null) {
            mBinding.setHasImage(false);
        } else {
            mBinding.setHasImage(true);
            Glide.with(context)
                    .load(imageData)
                    .placeholder(R.drawable.ic_brand_placeholder)
                    .override(mImageSize, mImageSize)
                    .into(mBinding.image);
        }
        AlsmaActivity action;
        List<AlsmaActivity> actions = agendaItem.getActivities();
        // Only the first activity becomes the action. A null or empty list, or a disabled action
        // flag, binds null.
        if (actions == null || actions.isEmpty() || !mShowAgendaAction) {
            action = null;
        } else {
            action = actions.get(0);
        }
        mBinding.setActivity(action);

        if (agendaItem.getRate() != null) {
            mBinding.setHideRatings(false);
            mBinding.setRating(agendaItem.getRate());
        } else {
            mBinding.setHideRatings(true);
            mBinding.text.setLines(2);
        }
        if ((agendaItem.getSpeakers() != null) && !agendaItem.getSpeakers().isEmpty()) {
            if (isShowSpeakers) {
                mBinding.setHideSpeakers(false);
                ViewGroup container = mBinding.itemAgendaSpeakersContainer;
                // Old chips are removed first, so a recycled holder does not keep the previous
                // item's speakers alongside the new ones.
                container.removeAllViews();
                for (StructuredListItem speaker : agendaItem.getSpeakers()) {
                    ImageData imagery = ImageData.ofImaginable(speaker);
                    ItemSpeakerBinding targetBinding =
                            ItemSpeakerBinding.inflate(LayoutInflater.from(context), container, false);
                    targetBinding.itemSpeakerName.setText(speaker.getTitle());
                    container.addView(targetBinding.getRoot());
                    // Each speaker image is center-cropped before the circular stroke
                    // transformation is applied.
                    Glide.with(context)
                            .load(imagery)
                            .transform(new CenterCrop(context), new CircleStrokeTransformation(context, 0, 0))
                            .into(targetBinding.itemSpeakerImage);
                }
            }
        } else {
            mBinding.setHideSpeakers(true);
        }
    }

    private boolean isShowSpeakers;
    private boolean isShowBrief;

    public void bind(IAgendaItem agendaItem, boolean isShowBrief, boolean isShowSpeakers) {
        this.isShowBrief = isShowBrief;
        this.isShowSpeakers = isShowSpeakers;
        bind(agendaItem);
        // Flushing makes the data-bound views update now instead of on the next frame, so the row
        // is complete when RecyclerView lays it out.
        mBinding.executePendingBindings();
    }

    @Override
    public void clear() {
        // Cancels the thumbnail request, so a pending load cannot land in the image after the view
        // is reused.
        Glide.clear(mBinding.image);
    }
}
