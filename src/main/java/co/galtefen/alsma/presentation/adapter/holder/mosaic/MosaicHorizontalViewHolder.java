/*
 * Shows a structured list item as a horizontal row with an image, up to two sublines and either
 * one action button or an overflow menu. bind sets the item, starts the Glide image load, then
 * picks the sublines and the action from the item's lists. Each slot is set explicitly, to null
 * when empty, so a reused row never keeps the previous item's values. The activity listener is
 * stored, so the overflow popup can hand the chosen activity to it. Pick mode is not supported.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicHorizontalBinding;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class MosaicHorizontalViewHolder extends BasePickableViewHolder<StructuredListItem> {

    public static MosaicHorizontalViewHolder newInstance(ViewGroup parent) {
        return new MosaicHorizontalViewHolder(ItemMosaicHorizontalBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Subline dates are formatted with the date, abbreviated month, year and time.
     */
    private static final int SUBLINE_DATE_FLAGS = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;

    private ItemMosaicHorizontalBinding mBinding;

    /**
     * Kept for the overflow popup, which reports the chosen activity through it.
     */
    private IActivityClickListener mActivityClickListener;

    public MosaicHorizontalViewHolder(ItemMosaicHorizontalBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        // не используем
    }

    /**
     * Pick mode is ignored; the row looks the same in every mode.
     */
    @Override
    public void setIsPickMode(boolean isPickMode) {
        // не используем
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(StructuredListItem item) {
        SublineItem subline1 = null;
        SublineItem subline2 = null;
        AlsmaActivity activity = null;
        View.OnClickListener menuClick = null;

        Context context = mBinding.getRoot().getContext();

        mBinding.setItem(item);

        // The request is built first, so circle images can be given extra options before the load
        // starts.
        DrawableTypeRequest<ImageData> request = Glide.with(context).load(ImageData.ofImaginable(item));

        // Circle images get the people placeholder and a CenterCrop transform; other image types
        // load with Glide's defaults.
        if (item.getImageType() == ImageType.CIRCLE)
            request.placeholder(R.drawable.ic_people_placeholders)
                    .bitmapTransform(new CenterCrop(context));

        request.dontAnimate().into(mBinding.image);

        List<SublineItem> sublines = item.getSublines();
        // With one subline only subline1 is set; with two or more the first two are used and the
        // rest are ignored.
        if (sublines != null && !sublines.isEmpty()) {
            subline1 = sublines.get(0);
        }

        if (sublines != null && sublines.size() > 1) {
            subline2 = sublines.get(1);

        }

        mBinding.setSubline1(subline1);
        mBinding.setSubline2(subline2);

        List<AlsmaActivity> activities = item.getActivities();

        // Exactly one activity is shown directly as the action button; two or more go into the
        // overflow menu; with none, both the action and the menu listener stay null.
        if (activities != null && !activities.isEmpty()) {
            if (activities.size() == 1) {
                activity = activities.get(0);
            }
            else menuClick = mMenuClickListener;
        }

        mBinding.setChatActivity(activity);
        mBinding.setMenuClickListener(menuClick);

        mBinding.executePendingBindings();
    }

    /**
     * Reads the item from the binding at click time, so the popup always lists the activities of
     * the most recently bound item.
     */
    private View.OnClickListener mMenuClickListener = view -> {
        MenuOverflowPopup.show(view, mBinding.getItem().getActivities(), mBinding.getItem(), mActivityClickListener);
    };

    public static int getViewType() {
        return R.layout.item_mosaic_horizontal;
    }
}
