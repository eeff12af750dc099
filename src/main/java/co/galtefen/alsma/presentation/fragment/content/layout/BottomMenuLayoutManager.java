/*
 * Container layout that adds a horizontally scrolling bottom menu, but only when a
 * BottomMenuConfiguration was set before initView. setMenuItems rebuilds one data-bound item view
 * for each MenuItem not skipped, and widens the strip once it holds more than
 * FULL_ELEMENTS_VISIBLE items. For each item, an ImageLoader starts Glide loads of the normal and
 * selected icons and combines them into a checked-state drawable. setCurrentMenuItem marks the
 * matching item and scrolls it into view, and onDetach unbinds the views and cancels image loads.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.presentation.controllers.IMenuItemClickListener;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.IMenuLayout;
import co.galtefen.alsma.presentation.fragment.content.layout.menu.MenuConfiguration;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.databinding.ItemBottomMenuBinding;
import co.galtefen.databinding.LayoutBottomMenuLayoutManagerBinding;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuLayoutManager extends ContainerLayoutManager implements IMenuLayout {

    /**
     * Number of items that fit in the screen width before the menu is widened to scroll.
     */
    public static final int FULL_ELEMENTS_VISIBLE = 5;

    private LayoutBottomMenuLayoutManagerBinding mBinding;
    /**
     * Must be set before initView; otherwise no menu binding is inflated, setMenuItems does
     * nothing and click listeners are dropped.
     */
    private BottomMenuConfiguration mBottomMenuConfiguration;
    private List<ItemBottomMenuBinding> mMenuDataBindings = new ArrayList<>();
    /**
     * One loader per inflated item; onDetach cancels their pending loads.
     */
    private List<ImageLoader> mImageLoaders = new ArrayList<>();

    public void setBottomMenuConfiguration(BottomMenuConfiguration bottomMenuConfiguration) {
        mBottomMenuConfiguration = bottomMenuConfiguration;
    }

    @Override
    public void setMenuItemClickListener(IMenuItemClickListener menuItemClickListener) {
        if (mBottomMenuConfiguration != null) {
            mBottomMenuConfiguration.setMenuItemClickListener(menuItemClickListener);
        }
    }

    public View getMenuView() {
        return mBinding == null ? null : mBinding.container;
    }

    @Override
    public void setMenuItems(List<MenuItem> menu, Predicate<MenuItem> skip) {
        // No-op until initView has inflated the menu with a configuration present.
        if (mBinding != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mBinding.getRoot().getContext());
            // Old views and bindings are removed together, so that binding i stays the container's
            // child i, an alignment that setCurrentMenuItem relies on.
            mBinding.container.removeAllViews();
            for (ViewDataBinding dataBinding : mMenuDataBindings) {
                dataBinding.unbind();
            }
            mMenuDataBindings.clear();
            for (MenuItem itemEntity : menu) {
                if (!skip.test(itemEntity)) {
                    ItemBottomMenuBinding binding = ItemBottomMenuBinding
                        .inflate(layoutInflater, mBinding.container, true);
                    binding.setItem(itemEntity);
                    binding.setMenuConfiguration(mBottomMenuConfiguration);
                    mMenuDataBindings.add(binding);
                    installItemImage(binding);
                }
            }
            // The width allows 5.5 sections per screen, so half of the sixth item peeks in. For
            // example, with a 1080 px screen and 7 items: 1080 / 5.5 ≈ 196.36, and 1080 + 98.18 +
            // (7 - 5 - 1) × 196.36 ≈ 1374 px, applied to both the scroll parent and the container.
            if (mBinding.container.getChildCount() > FULL_ELEMENTS_VISIBLE) {
                ViewGroup.LayoutParams params = ((View) mBinding.container.getParent()).getLayoutParams();
                int screenWidth = DeviceUtils.getScreenSize(mBinding.container.getContext()).x;
                float sectionWidth = screenWidth / 5.5F;
                int width = (int) (screenWidth + sectionWidth * 0.5 + (mBinding.container.getChildCount() - FULL_ELEMENTS_VISIBLE - 1) * sectionWidth);
                params.width = width;
                mBinding.container.getLayoutParams().width = width;
            }
        }
    }

    @Override
    public void setItemNotificationCount(MenuItem menuItem, Integer count) {
        // Matches bindings by item id; a null count is shown as 0, and an id with no binding
        // changes nothing.
        Stream.of(mMenuDataBindings)
                .filter(binding -> binding.getItem().getId() == menuItem.getId())
                .forEach(binding -> binding.setNotificationCount(count == null ? 0 : count));
    }

    private void installItemImage(ItemBottomMenuBinding binding) {
        // This pixel size serves as both the Glide target size and the drawable bounds.
        int size = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.item_main_screen_bottom_menu_image_size);
        MenuItem itemEntity = binding.getItem();
        mImageLoaders.add(ImageLoader.load(binding.itemView, itemEntity.getIcon(), itemEntity.getSelectedIcon(), size));
    }

    @Override
    public void setCurrentMenuItem(MenuItem menuItem) {
        for(ItemBottomMenuBinding itemBinding : mMenuDataBindings) {
            // Every binding is updated, so only items whose id matches end up selected.
            itemBinding.setSelected(itemBinding.getItem().getId() == menuItem.getId());
        }
        // Scrolls only as far as needed. For example, with a width of 1000 and scrollX 200, an
        // item spanning 1100 to 1250 scrolls to 250, while an item starting at 100 scrolls to 100.
        for (int i = 0; i < mMenuDataBindings.size(); i++) {
            if (mMenuDataBindings.get(i).getItem().getId() == menuItem.getId()) {
                int width = mBinding.bottomScroll.getWidth();
                int startScroll = mBinding.bottomScroll.getScrollX();
                int itemStartX = (int)mBinding.container.getChildAt(i).getX();
                int itemEndX = itemStartX + mBinding.container.getChildAt(i).getWidth();
                if (itemStartX < startScroll) {
                    mBinding.bottomScroll.smoothScrollTo(itemStartX, 0);
                } else if (itemEndX > startScroll + width) {
                    mBinding.bottomScroll.smoothScrollTo(itemEndX - width, 0);
                }
            }
        }
    }

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);
        if (mBottomMenuConfiguration != null) {
            mBinding = LayoutBottomMenuLayoutManagerBinding
                    .inflate(LayoutInflater.from(context), (ViewGroup) getRoot(), false);
            addBottom(mBinding.getRoot());
        }
    }

    @Override
    public void onDetach() {
        // Bindings are unbound and image loads cancelled before the menu binding is released, and
        // super runs last.
        for(ViewDataBinding dataBinding : mMenuDataBindings) {
            dataBinding.unbind();
        }
        for(ImageLoader loader : mImageLoaders) {
            loader.clear();
        }
        mMenuDataBindings.clear();
        // the binding is only created when a bottom menu configuration is set
        if (mBinding != null) {
            mBinding.unbind();
        }
        mBinding = null;
        super.onDetach();
    }

    public static class BottomMenuConfiguration extends MenuConfiguration {
    }

    private static class ImageLoader {
        final private int mSize;
        final private IImaginable mIconImaginable;
        final private IImaginable mSelectedIconImaginable;

        private Drawable mIcon = null;
        private Drawable mSelectedIcon = null;

        private List<Target> mTargets = new ArrayList<>();

        private final TextView mTextView;

        /**
         * Both loads start immediately, the selected icon first; each result triggers
         * onImageReady.
         */
        private ImageLoader(TextView textView, IImaginable icon, IImaginable selectedIcon, int size) {
            mTextView = textView;
            mIconImaginable = icon;
            mSelectedIconImaginable = selectedIcon;
            mSize = size;
            Context context = textView.getContext();
            startLoad(context, selectedIcon);
            startLoad(context, icon);
        }

        public static ImageLoader load(TextView textView, IImaginable icon, IImaginable selectedIcon, int size) {
            return new ImageLoader(textView, icon, selectedIcon, size);
        }

        private void startLoad(Context context, IImaginable imaginable) {
            // Each target is kept in mTargets so that clear can cancel it later.
            Target<GlideDrawable> mTarget = new SimpleTarget<GlideDrawable>(mSize, mSize) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    resource.setBounds(0, 0, mSize, mSize);
                    onImageReady(resource, imaginable);
                }
            };
            mTargets.add(mTarget);
            Glide
                .with(context)
                .load(ImageData.ofImaginable(imaginable))
                .into(mTarget);
        }

        void onImageReady(Drawable drawable, IImaginable id) {
            // The slot is chosen by object identity; if icon and selectedIcon are the same object,
            // every result fills mIcon.
            if (id == mIconImaginable) {
                mIcon = drawable;
            } else {
                mSelectedIcon = drawable;
            }
            // The drawable is rebuilt on each arrival, so the first loaded icon shows before the
            // other finishes.
            installImages(mIcon, mSelectedIcon, mTextView);
        }

        private void installImages(Drawable usual, Drawable checked, TextView textView) {
            StateListDrawable topImage = new StateListDrawable();
            // The checked state is added before the wildcard because StateListDrawable uses the
            // first matching state; with only the normal icon loaded, it shows in every state.
            if (checked != null) topImage.addState(new int[] { android.R.attr.state_checked }, checked);
            if (usual != null) topImage.addState(StateSet.WILD_CARD, usual);
            topImage.setBounds(0, 0, mSize, mSize);
            textView.setCompoundDrawables(null, topImage, null, null);
        }

        public void clear() {
            for(Target target : mTargets) {
                // Glide.clear cancels any pending request for the target and releases its
                // resource.
                Glide.clear(target);
            }
        }
    }
}
