/*
 * Shows a list of menu items in a RecyclerView, one data-binding row per entry. The adapter gives
 * every holder the shared click listener when the holder is created, and gives it the item at its
 * position on each bind. The holder sets the item on its binding and loads the item's icon with
 * Glide. It tints the loaded drawable with a color that it reads once per holder. When a row is
 * recycled, the adapter has the holder clear its image request, so an earlier load is cancelled
 * before the view shows another item.
 */
package co.galtefen.alsma.presentation.dialog.menu;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.Clearable;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.databinding.ItemSideMenuBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.SideMenuItem> {

    /**
     * The list is kept by reference and not copied, so the item count and each bind read it live;
     * callers that change it must notify the adapter.
     */
    private final List<MenuItem> mMenuItems;
    private final IMenuItemClickListener mClickListener;

    public SideMenuAdapter(List<MenuItem> menuItems, IMenuItemClickListener clickListener) {
        mMenuItems = menuItems;
        mClickListener = clickListener;
    }

    @Override
    public SideMenuItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return SideMenuItem.newInstance(parent, mClickListener);
    }

    @Override
    public void onBindViewHolder(SideMenuItem holder, int position) {
        holder.bind(mMenuItems.get(position));
    }

    @Override
    public void onViewRecycled(SideMenuItem holder) {
        super.onViewRecycled(holder);
        // Cancels the Glide request tied to this row's image view, so an icon still loading for
        // the old position cannot appear in the reused row.
        holder.clear();
    }

    @Override
    public int getItemCount() {
        return mMenuItems.size();
    }



    public static class SideMenuItem extends RecyclerView.ViewHolder implements IBindableHolder<MenuItem>, Clearable {

        private final ItemSideMenuBinding mBinding;

        /**
         * Read once in the constructor from a color resource and applied to every icon this holder
         * loads afterwards.
         */
        private int mTintColor;

        static SideMenuItem newInstance(ViewGroup parent, IMenuItemClickListener clickListener) {
            return new SideMenuItem(
                    ItemSideMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
        }

        private SideMenuItem(ItemSideMenuBinding binding, IMenuItemClickListener clickListener) {
            super(binding.getRoot());
            mBinding = binding;
            // Set once here because the holder is reused across positions; bind only swaps the
            // item on the binding.
            mBinding.setClickListener(clickListener);
            mTintColor = ResourcesUtils.getColorCompat(binding.getRoot().getContext(),
                    co.galtefen.R.color.side_menu_items_icon_tint_color);
        }

        @Override
        public void bind(MenuItem item) {
            mBinding.setItem(item);
            Glide.with(mBinding.getRoot().getContext())
                    .load(ImageData.ofImaginable(item.getIcon()))
                    .listener(new RequestListener<ImageData, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, ImageData model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false leaves Glide's default failure handling in place.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, ImageData model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // SRC_ATOP keeps the icon's alpha shape and paints its visible pixels
                            // in the tint color. Returning false lets Glide still place the
                            // drawable into the image view itself.
                            resource.setColorFilter(mTintColor, PorterDuff.Mode.SRC_ATOP);
                            return false;
                        }
                    })
                    .into(mBinding.image);
            // Applies the new item to the views now instead of on the next frame, so a recycled
            // row does not briefly show the previous item's values.
            mBinding.executePendingBindings();
        }

        @Override
        public void clear() {
            Glide.clear(mBinding.image);
        }
    }
}
