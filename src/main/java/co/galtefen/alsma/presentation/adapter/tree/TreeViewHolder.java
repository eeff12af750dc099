/*
 * Binds one TreeItem row of the tree list through a generated data-binding layout and draws its
 * connector line and indent. The holder stores its listeners and mode flags as binding variables,
 * so the layout decides how clicks, toggles and pick mode act. The typeInList binding adapter
 * picks a drawable and start margin from the type TreeAdapter assigned. Two more static helpers
 * derive the typeface and action-view visibility from selection mode and item state.
 */
package co.galtefen.alsma.presentation.adapter.tree;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickableViewHolder;
import co.galtefen.alsma.presentation.adapter.listener.IActivityClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IClickableClickListener;
import co.galtefen.alsma.presentation.adapter.listener.IPickableClickListener;
import co.galtefen.alsma.presentation.view.text.FontsHelper;
import co.galtefen.alsma.utils.AndroidVersionHelper;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.databinding.ItemHierarchyViewHolderBinding;

public class TreeViewHolder extends BasePickableViewHolder<TreeItem> implements Clearable {

    private final ItemHierarchyViewHolderBinding mBinding;

    public static TreeViewHolder newInstance(ViewGroup parent) {
        return new TreeViewHolder(ItemHierarchyViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private TreeViewHolder(ItemHierarchyViewHolderBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
        // Starts outside selection mode; setHolder lets layout expressions call back into this
        // holder.
        mBinding.setSelectionMode(false);
        mBinding.setHolder(this);
    }


    @Override
    public void setPickableViewClickListener(IPickableClickListener pickableViewClickListener) {
        mBinding.setPickClickListener(pickableViewClickListener);
    }

    @Override
    public void setIsPickMode(boolean isPickMode) {
        mBinding.setSelectionMode(isPickMode);
    }

    public void setExploreMoreClickListener(IExploreMoreClickListener exploreMoreClickListener) {
        mBinding.setExploreListener(exploreMoreClickListener);
    }

    public void setCollapseClickListener(ToggleCollapseClickListener clickListener) {
        mBinding.setToggleListener(clickListener);
    }

    @Override
    public void setClickListener(IClickableClickListener clickListener) {
        mBinding.setItemClickListener(clickListener);
    }

    @Override
    public void setActivityClickListener(IActivityClickListener activityClickListener) {

    }

    @Override
    public void bind(TreeItem treeItem) {
        mBinding.setTreeItem(treeItem);
        // Forces the binding to apply now rather than on the next frame, so a recycled row never
        // shows the previous item's values.
        mBinding.executePendingBindings();
    }

    @BindingAdapter("typeInList")
    public static void provideItemImageResource(ImageView levelImage, final TreeItem treeItem) {
        Resources resources = levelImage.getResources();

        int resId = 0;
        float margin = 0;

        switch (treeItem.getTypeInList()) {
            case TreeItem.TYPE_ITEM:
                resId = R.drawable.ic_tree_item;
                margin = -4.0f;
                break;
            case TreeItem.TYPE_ITEM_TOP:
                resId = R.drawable.ic_tree_item_begin;
                break;
            case TreeItem.TYPE_ITEM_MIDDLE:
                resId = R.drawable.ic_tree_item_inside;
                break;
            case TreeItem.TYPE_ITEM_BOTTOM:
                resId = R.drawable.ic_tree_item_end;
                margin = -0.5f;
                break;
            case TreeItem.TYPE_PARENT_OPEN_CHILDREN:
                resId = R.drawable.ic_tree_parent_opened_with_childrens;
                margin = -0.5f;
                break;
            case TreeItem.TYPE_PARENT_OPEN:
                resId = R.drawable.ic_tree_parent_opened_no_children;
                break;
            case TreeItem.TYPE_PARENT_CLOSED:
                margin = 0f;
                resId = R.drawable.ic_tree_parent_closed;
                break;
            case TreeItem.TYPE_PARENT_CLOSED_TOP:
                margin = 1f;
                resId = R.drawable.ic_tree_parent_closed_top;
                break;
            case TreeItem.TYPE_PARENT_CLOSED_MIDDLE:
                margin = 1f;
                resId = R.drawable.ic_tree_parent_closed_middle;
                break;
            case TreeItem.TYPE_PARENT_CLOSED_BOTTOM:
                margin = 1f;
                resId = R.drawable.ic_tree_parent_closed_bottom;
                break;
            case TreeItem.TYPE_PARENT_OPEN__CHILDREN_ROOT:
                margin = 0f;
                resId = R.drawable.ic_tree_parent_opened_with_childrens_root;
                break;
            case TreeItem.TYPE_PARENT_OPEN_NO_CHILDREN_ROOT:
                margin = 0f;
                resId = R.drawable.ic_tree_parent_opened_no_childrens_root;
                break;
        }

        levelImage.setImageResource(resId);

        // The indent grows by one dimension step per level above 1. Example: level 3 with a 16 px
        // step gives 32 px, and a -0.5 dp offset at densityDpi 320 gives -1 px, so the start
        // margin is 31 px.
        int imageStart = (treeItem.getLevel() - 1) * resources.getDimensionPixelSize(R.dimen.item_tree_level_start_margin);
        int imageMargin = convertDpToPixel(margin, resources);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) levelImage.getLayoutParams();
        // setMarginStart exists only from API 17; older versions fall back to the left margin,
        // which ignores right-to-left layouts.
        if (AndroidVersionHelper.hasJellyBeanMr1()) {
            layoutParams.setMarginStart(imageStart + imageMargin);
        } else {
            layoutParams.leftMargin = imageStart + imageMargin;
        }

        // validate refreshes the params' internal state, and requestLayout makes the new margin
        // take effect.
        layoutParams.validate();
        levelImage.requestLayout();
    }

    private static int convertDpToPixel(float dp, Resources resources) {

        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the px-per-dp factor; the cast truncates toward zero, so -0.5 dp at
        // 160 dpi becomes 0 px.
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);

        return (int) px;
    }

    /**
     * Selected items get the medium face only outside selection mode; null items and any item in
     * selection mode use regular.
     */
    public static Typeface provideTypeface(Context context, TreeItem treeItem, boolean isSelectionMode) {
        if(treeItem == null) {
            return FontsHelper.getTypeFace(context, context.getString(R.string.regular));
        } else if(isSelectionMode) {
            return FontsHelper.getTypeFace(context, context.getString(R.string.regular));
        } else {
            return FontsHelper.getTypeFace(context, context.getString(treeItem.isSelected() ? R.string.medium : R.string.regular));
        }
    }

    /**
     * True only in selection mode, for a non-null item marked as having children.
     */
    public static boolean hasActionView(TreeItem treeItem, boolean isSelectionMode) {
        return isSelectionMode && treeItem != null && treeItem.isWithChildren();
    }

    @Override
    public void clear() {
        // Detaches the binding from its variables when the holder is cleared.
        mBinding.unbind();
    }

    /**
     * Implemented by TreeAdapter, which maps the holder back to its adapter position to expand or
     * collapse that row.
     */
    public interface ToggleCollapseClickListener {
        void onToggleCollapseClick(TreeViewHolder treeViewHolder);
    }
}
