/*
 * Renders a StructuredListItem as a list row with an image, an action button, up to two sublines
 * and a brief, and supports pick mode, delete mode and long clicks. The adapter calls newInstance,
 * wires listeners and modes into the binding, and may set the parent selector name. bind fills
 * every layout variable and starts the Glide image load. bind reads the selector name, so it must
 * be set before bind for the blocked-contacts action to appear.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewClickListener;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.IDeleteViewHolder;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableLongClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.media.TransformationsFactory;
import co.galtefen.alsma.presentation.view.drawable.InitialsDrawable;
import co.galtefen.databinding.ItemStructuredListBinding;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.List;

public class StructuredListViewHolder extends BasePickableViewHolder<StructuredListItem> implements IDeleteViewHolder {
    /**
     * Combines date, abbreviated month, year and time into one DateUtils flag set. It is passed to
     * the layout once in the constructor because it never changes.
     */
    private static final int SUBLINE_DATE_FLAGS = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME;
    /**
     * Icon name put into the action params of the unblock action built in bind.
     */
    public static final String BLOCK_ICON_SN_HARDCODE = "activity_icon_lock";
    /**
     * Compared with the parent selector name in bind to detect the blocked contacts list.
     */
    public static final String LOCK_SELECTOR_NAME = "chat_contacts_blocked";
    private final ItemStructuredListBinding mBinding;
    /**
     * Null until setParentSelectorName is called. bind checks for null before equals, so an unset
     * name always yields the item's own action.
     */
    private String mStructuredListSelectorName;

    public static StructuredListViewHolder newInstance(ViewGroup parent) {
        ItemStructuredListBinding binding = ItemStructuredListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new StructuredListViewHolder(binding);
    }

    public void setParentSelectorName(String parentSelectorName) {
        mStructuredListSelectorName = parentSelectorName;
    }

    private StructuredListViewHolder(ItemStructuredListBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mBinding.setSublineDateFlags(SUBLINE_DATE_FLAGS);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        this.mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setOnLongClickListener(IClickableLongClickListener longClickListener) {
        // The item is read from the binding when the press happens, so a recycled holder reports
        // its current item rather than the one bound when the listener was set. Returning true
        // consumes the long press, so the ordinary click does not also fire.
        this.mBinding.rootLayout.setOnLongClickListener(view -> {
            longClickListener.onItemLongClick(mBinding.getItem());
            return true;
        });
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {
        this.mBinding.setActionClickListener(activityClickListener);
    }

    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        this.mBinding.setPickClickListener(pickableViewClickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        mBinding.setPickMode(isPickMode);
    }

    @Override
    public void setDeleteMode(boolean deleteMode) {
        mBinding.setDeleteMode(deleteMode);
    }

    @Override
    public void setDeleteListener(IDeleteViewClickListener listener) {
        mBinding.setDelClickListener(listener);
    }

    @Override
    public void bind(StructuredListItem item) {
        mBinding.setItem(item);
        Context context = mBinding.getRoot().getContext();
        // One request builder is configured step by step: a placeholder, an optional bitmap
        // transformation, then the target view.
        final DrawableRequestBuilder<ImageData> builder = Glide.with(context).load(ImageData.ofImaginable(item));
        // Items without placeholder letters use the default placeholder with the fade turned off.
        // Otherwise an InitialsDrawable built from the letters stands in until the image arrives.
        if (TextUtils.isEmpty(item.getPlaceholderLetters())) {
            builder.placeholder(R.drawable.ic_brand_placeholder).dontAnimate();
        } else {
            builder.placeholder(new InitialsDrawable(context, item.getPlaceholderLetters()));
        }
        // The factory may return null for an image type, and the bitmap is then loaded without a
        // transformation.
        Transformation<Bitmap> bitmapTransform = TransformationsFactory.getTransformations(item.getImageType(), context);
        if (bitmapTransform != null) {
            builder.bitmapTransform(bitmapTransform);
        }
        builder.into(mBinding.image);
        // Blocked contacts list shows a hardcoded unblock action instead of the item's own
        if (mStructuredListSelectorName != null && mStructuredListSelectorName.equals(LOCK_SELECTOR_NAME)) {
            // A new AlsmaActivity is built on every bind, and its params carry only the lock icon
            // name.
            AlsmaActivityParams actionParam = new AlsmaActivityParams();
            actionParam.setIconSn(BLOCK_ICON_SN_HARDCODE);
            mBinding.setAction(new AlsmaActivity("activity_unblock", actionParam));
        } else {
            // Otherwise the first activity, if there is one, becomes the action. null clears the
            // action a recycled row kept from its previous item.
            mBinding.setAction(item.hasActivity() ? (AlsmaActivity) item.getActivities().get(0) : null);
        }
        List<SublineItem> sublineItems = item.getSublines();
        // Sublines beyond the second are ignored. Example: a null list gives two nulls, one
        // element gives subline1 set and subline2 null, and three elements give the first two.
        SublineItem subline1 = sublineItems != null && !sublineItems.isEmpty() ? sublineItems.get(0) : null;
        SublineItem subline2 = sublineItems != null && sublineItems.size() > 1 ? sublineItems.get(1) : null;
        mBinding.setSubline1(subline1);
        mBinding.setSubline2(subline2);
        mBinding.setBrief(item.getBrief());
        // Pushes every variable set above into the views in one pass before bind returns.
        mBinding.executePendingBindings();
    }

    public static int getViewType() {
        // The layout resource id doubles as this row's view-type value.
        return R.layout.item_structured_list;
    }
}
