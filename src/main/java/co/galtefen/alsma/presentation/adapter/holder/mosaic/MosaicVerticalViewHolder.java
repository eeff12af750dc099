/*
 * Binds a structured list item into a vertical mosaic card: text and image, up to two sublines,
 * and either one direct action or an overflow menu. Glide loads the image, with a placeholder and
 * centre crop for circle-type images. The activity listener is kept in the holder for the menu
 * popup and also passed to the binding for the single action button, so it is set before bind. The
 * date flags are set once in the constructor and reused for every bind.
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
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicVerticalBinding;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class MosaicVerticalViewHolder extends BaseViewHolder<StructuredListItem> {

    // === Fields ===
    private ItemMosaicVerticalBinding mBinding;
    private IActivityClickListener mActivityClickListener;
    /**
     * Reads the bound item when clicked, so the same listener stays valid after rebinding to
     * another item.
     */
    private View.OnClickListener mMenuClickListener = v -> MenuOverflowPopup.show(v, mBinding.getItem().getActivities(), mBinding.getItem(), mActivityClickListener);

    // === Static Methods ===

    public static MosaicVerticalViewHolder newInstance(ViewGroup parent) {
        return new MosaicVerticalViewHolder(ItemMosaicVerticalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    // === Constructors ===

    public MosaicVerticalViewHolder(ItemMosaicVerticalBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        // Set once per binding, since the flags are the same for every item.
        mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
    }

    // === Methods ===

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
        // The same listener serves the direct action button through the binding and the overflow
        // popup through mMenuClickListener.
        mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void bind(StructuredListItem item) {
        final Context c = mBinding.getRoot().getContext();
        mBinding.setItem(item);

        DrawableTypeRequest<ImageData> request = Glide.with(c)
                .load(ImageData.ofImaginable(item));

        if (item.getImageType() == ImageType.CIRCLE) {
            request.placeholder(R.drawable.ic_people_placeholders)
                    .bitmapTransform(new CenterCrop(c));
        }

        request.dontAnimate()
                .into(mBinding.image);


        List<SublineItem> sublines = item.getSublines();
        // Example: one subline gives subline1 set and subline2 null; three sublines show only the
        // first two; null or empty clears both.
        SublineItem subline1 = sublines == null || sublines.isEmpty() ? null : sublines.get(0);
        SublineItem subline2 = sublines == null || sublines.size() <= 1 ? null : sublines.get(1);
        mBinding.setSubline1(subline1);
        mBinding.setSubline2(subline2);

        List<AlsmaActivity> activities = item.getActivities();
        AlsmaActivity activity = null;
        View.OnClickListener menuListener = null;
        // One activity is shown directly as the chat action; two or more move to the overflow menu
        // with no direct action; none clears both. Unlike the simple tile, the menu is not gated
        // on a listener being set.
        if (activities != null && !activities.isEmpty()) {
            if (activities.size() == 1) {
                activity = activities.get(0);
            } else {
                menuListener = mMenuClickListener;
            }
        }
        mBinding.setChatActivity(activity);
        mBinding.setMenuClickListener(menuListener);

        // Forces the binding to apply now so a recycled card shows the new item straight away.
        mBinding.executePendingBindings();
    }

    // === Other Methods ===

    public static int getViewType() {
        // The layout resource id serves as the view type.
        return R.layout.item_mosaic_vertical;
    }

    // === Constants ===

    private static final int SUBLINE_DATE_FLAGS = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;
}
