/*
 * Binds a structured list item into a mosaic tile: data binding fills the text, Glide loads the
 * image into the tile, and an overflow menu is wired only when there are activities and an
 * activity listener. bind reads mActivityClickListener to decide on the menu, so
 * setActivityClickListener has to be called before bind for the menu to appear.
 */
package co.galtefen.alsma.presentation.adapter.holder.mosaic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.presentation.adapter.holder.base.BaseViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.dialog.MenuOverflowPopup;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.databinding.ItemMosaicSimpleItemBinding;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class MosaicSimpleViewHolder extends BaseViewHolder<StructuredListItem> {

    // === Fields ===
    private ItemMosaicSimpleItemBinding mBinding;
    private IActivityClickListener mActivityClickListener;
    /**
     * The lambda reads the item from the binding at click time, so one listener instance serves
     * whichever item is currently bound.
     */
    private View.OnClickListener mMenuClickListener = v -> MenuOverflowPopup.show(v, mBinding.getItem().getActivities(), mBinding.getItem(), mActivityClickListener);

    // === Static Methods ===

    public static MosaicSimpleViewHolder newInstance(ViewGroup parent) {
        return new MosaicSimpleViewHolder(ItemMosaicSimpleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    // === Constructors ===

    public MosaicSimpleViewHolder(ItemMosaicSimpleItemBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    // === Methods ===

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        mActivityClickListener = activityClickListener;
    }

    @Override
    public void bind(StructuredListItem item) {
        final Context c = mBinding.getRoot().getContext();
        mBinding.setItem(item);

        DrawableTypeRequest<ImageData> request = Glide.with(c)
                .load(ImageData.ofImaginable(item));

        // Circle-type images get a people placeholder and a centre crop; other types load
        // unchanged.
        if (item.getImageType() == ImageType.CIRCLE) {
            request.placeholder(R.drawable.ic_people_placeholders)
                    .bitmapTransform(new CenterCrop(c));
        }

        // dontAnimate skips Glide's crossfade, so recycled tiles swap images without a fade.
        request.dontAnimate()
                .into(mBinding.image);

        // Example: a listener with two activities shows the menu; no listener, a null list or an
        // empty list clears it to null.
        final boolean withMenu = mActivityClickListener != null
                && item.getActivities() != null && !item.getActivities().isEmpty();
        mBinding.setMenuClickListener(withMenu ?
                mMenuClickListener :
                null);

        // Applies all binding changes now instead of on the next frame, so recycled tiles never
        // show stale data.
        mBinding.executePendingBindings();
    }

    // === Other Methods ===

    public static int getViewType() {
        return R.layout.item_mosaic_simple_item;
    }
}
