/*
 * Defines the "sub_menu" view type, which shows its content in a ContentFragment built around a
 * private configuration. That configuration creates a TopMenuPresenter on the first attach that
 * passes a fragment, reuses it on later attaches, and returns it as both presenter and router.
 * When the fragment asks for a layout, the configuration builds a TopMenuLayoutManager from four
 * things: a MenuStyle read from colour resources, the item_top_menu layout, a rounded-rectangle
 * item background, and padding and text size taken from dimensions. The view type cannot be
 * edited, reports itself multilingual for every view state, and rejects explore.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.TopMenuPresenter;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;
import co.galtefen.alsma.utils.ResourcesUtils;

import rx.SingleSubscriber;

public class SubMenuViewType extends BaseViewType<BaseExploreResponse<?>> {

    /**
     * Identifier string for this view type, public so other code can refer to it without an
     * instance.
     */
    public static final String NAME = "sub_menu";

    /**
     * Sub Menu does not allow itself to be edited
     */
    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // Returns true for any view state, including null, because the argument is never read.
        return true;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // Each call builds a new fragment with its own ConfigurationImpl, so fragments from the
        // same view type never share a presenter; changesSubscriber is ignored.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Explore is unsupported, so any caller asking for the response class gets an
        // IllegalArgumentException instead of a class.
        throw new IllegalArgumentException("SubMenuViewType view type doesn't support explore");
    }

    /**
     * Item background that fills a rounded rectangle over the drawable's bounds, in a colour
     * picked from a state list according to the current drawable state.
     */
    private static class MenuItemBackground extends Drawable implements ConfigurableColorDrawable {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mCornerRadius;
        /**
         * Reused on every draw so drawing allocates no new rectangle.
         */
        private RectF mRectF = new RectF();
        /**
         * Supplies the fill colour for each state; it stays null until setBackgroundColorRes is
         * called, and while it is null the paint keeps its default colour.
         */
        private ColorStateList mStrokeColorStateList;

        MenuItemBackground(Context context) {
            // The radius is resolved once, as a whole-pixel size from the dimension resource.
            mCornerRadius = context.getResources().getDimensionPixelSize(R.dimen.item_sub_menu_selection_corner_radius);
            mPaint.setStyle(Paint.Style.FILL);
        }

        /**
         * Used only by mutate: it copies the radius and the state-list reference, but the new
         * Paint starts with default colour and alpha, and the colour is set again only by a later
         * onStateChange that yields a different colour.
         */
        private MenuItemBackground(MenuItemBackground menuItemBackground) {
            mCornerRadius = menuItemBackground.mCornerRadius;
            mPaint.setStyle(Paint.Style.FILL);
            mStrokeColorStateList = menuItemBackground.mStrokeColorStateList;
        }

        @Override
        public void draw(Canvas canvas) {
            // Bounds are copied into the float RectF that drawRoundRect takes; for example, bounds
            // 0,0,200,80 with radius 8 fill a 200 by 80 area with 8-pixel corners.
            mRectF.set(getBounds());
            canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha is stored on the paint and applies to every later draw.
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return 0;
        }

        @Override
        public boolean isStateful() {
            // Returning true lets views pass their state to this drawable; otherwise onStateChange
            // would not run and the colour would not follow selection.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            boolean stateChanged = false;
            if(mStrokeColorStateList != null) {
                // Falls back to 0, fully transparent, when the list has no entry for the state and
                // no default.
                int color = mStrokeColorStateList.getColorForState(state, 0);
                // Only a real colour change repaints and returns true, so a repeated identical
                // state costs nothing.
                if(color != mPaint.getColor()) {
                    mPaint.setColor(color);
                    invalidateSelf();
                    stateChanged = true;
                }
            }
            return stateChanged;
        }

        @Override
        public void setBackgroundColorRes(ColorStateList colorRes) {
            // Stores the list without applying it; the paint colour changes only at the next
            // onStateChange.
            mStrokeColorStateList = colorRes;
        }

        @Override
        @NonNull
        public Drawable mutate() {
            // Every call returns a new copy rather than this instance, so two mutate calls give
            // two separate drawables.
            return new MenuItemBackground(this);
        }
    }

    /**
     * Ties the view type and its parameters to one ContentFragment and owns the presenter that
     * fragment uses.
     */
    private static class ConfigurationImpl extends BaseConfiguration{

        /**
         * Null until the first onAttach with a fragment, so getPresenter and provideRouter return
         * null before then.
         */
        private TopMenuPresenter mTopMenuPresenter;
        private final IViewType mTopMenuViewType;
        private final Parameters mParameters;

        ConfigurationImpl(IViewType topMenuViewType, Parameters parameters) {
            mTopMenuViewType = topMenuViewType;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mTopMenuViewType;
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        protected IPresenter getPresenter() {
            return mTopMenuPresenter;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent parentComponent, IExplorableRouter router) {
            // The presenter is created only once, so later attaches reuse the same instance and
            // its state.
            if (mTopMenuPresenter == null) {
                mTopMenuPresenter = new TopMenuPresenter(mTopMenuViewType, mParameters);
            }
            // Attach is forwarded on every call, the first included, once the presenter exists.
            mTopMenuPresenter.onAttach(fragment, parentComponent, router);
        }

        /**
         * The context-only overload does nothing, so the presenter can only be created through the
         * fragment overload.
         */
        @Override
        public void onAttach(Context context, ScreenComponent parentComponent, IExplorableRouter router) {

        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // The presenter is not used here and no toolbar configuration is set, so this method
            // works even before onAttach.
            final TopMenuLayoutManager layoutManager = new TopMenuLayoutManager();
            layoutManager.setMenuConfiguration(provideMenuConfiguration(context));
            return layoutManager;
        }

        /**
         * Each call builds a new configuration with its own MenuItemBackground, so separate layout
         * managers never share one background instance.
         */
        protected TopMenuLayoutManager.TopMenuConfiguration provideMenuConfiguration(Context context) {
            final TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = new TopMenuLayoutManager.TopMenuConfiguration(
                    provideMenuStyle(context),
                    R.layout.item_top_menu,
                    new MenuItemBackground(context)
            );

            // Every padding value is resolved as a whole-pixel size.
            int topBottom = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_top);
            int left = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_bottom);
            int right = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_left);
            int bottom = context.getResources().getDimensionPixelSize(R.dimen.sub_menu_padding_right);

            menuConfiguration.setPadding(right, topBottom, bottom, left);
            // The text size is read as a rounded pixel size, then widened to float for
            // setTextSize.
            float textSize = context.getResources().getDimensionPixelSize(R.dimen.item_sub_menu_text_size);
            menuConfiguration.setTextSize(textSize);

            return menuConfiguration;
        }

        protected MenuStyle provideMenuStyle(Context context) {
            // Both state lists are resolved with the context's current theme passed along.
            final ColorStateList colorStateList = ResourcesUtils.getColorStateList(context,
                    context.getTheme(), R.color.sub_menu_tab_text_selector);

            final ColorStateList colorBgStateList = ResourcesUtils.getColorStateList(context,
                    context.getTheme(), R.color.sub_menu_item_bg_color_selector);

            // A single colour for the menu background, which does not depend on state.
            @ColorInt final int backgroundColor = ResourcesUtils.getColorCompat(context,
                    R.color.sub_menu_background);

            // The arguments go in this order: background colour, item text state list, item
            // background state list.
            return new MenuStyle(backgroundColor, colorStateList, colorBgStateList);
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter also serves as the router; the result is null if asked for before the
            // first fragment attach.
            return mTopMenuPresenter;
        }
    }
}
