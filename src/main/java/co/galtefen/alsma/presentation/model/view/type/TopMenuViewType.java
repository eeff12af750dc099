/*
 * Defines the "top_menu" view type, which shows its content in a ContentFragment whose
 * configuration depends more on the presenter than the sub menu's does. The private configuration
 * creates one TopMenuPresenter on the first fragment attach and installs four delegates on it:
 * toolbar, view message, chat message and swipe. It then forwards every attach to that presenter.
 * Building the layout reads the presenter's parent router for the menu style, and for a toolbar
 * style when that router is the root, and also gives the presenter a toolbar handler. For that
 * reason onAttach with a fragment must run before initLayoutManager. Each item gets a background
 * that paints only a bar along its bottom edge, coloured by drawable state.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.controllers.TopMenuPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.message.ChatMessageHandlerDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.ViewMessageHandleDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.swipe.SwipeDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.ViewToolbarDelegate;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.TopMenuLayoutManager;
import co.galtefen.alsma.presentation.fragment.toolbar.ProbablyToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.view.drawable.ConfigurableColorDrawable;

import rx.SingleSubscriber;

/**
 * Default topmenu view type
 */
public class TopMenuViewType extends BaseViewType<BaseExploreResponse<?>> {

    public final static String NAME = "top_menu";

    /**
     * Top Menu does not allow itself to be edited
     */
    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        // True for any view state, because the argument is never examined.
        return true;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> changesSubscriber) {
        // Each call pairs a new fragment with its own configuration, and so with its own
        // presenter.
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Class<BaseExploreResponse<?>> provideExploreResponseClass() {
        // Always throws, because explore is unsupported for this view type.
        throw new IllegalArgumentException("TopMenuViewType view type doesn't support explore");
    }

    /**
     * Item background that paints a single filled bar, mStrokeWidth pixels tall, at the bottom of
     * its bounds; the rest stays transparent.
     */
    private static class MenuItemBackground extends Drawable implements ConfigurableColorDrawable {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int mStrokeWidth;
        private ColorStateList mStrokeColorStateList;

        MenuItemBackground(Context context) {
            // The bar height is resolved once, as a whole-pixel size.
            mStrokeWidth = context.getResources().getDimensionPixelSize(R.dimen.item_top_menu_selection_stroke_width);
            mPaint.setStyle(Paint.Style.FILL);
        }

        /**
         * Copy constructor used by mutate; the new Paint starts with default colour and alpha
         * until a state change sets a colour.
         */
        private MenuItemBackground(MenuItemBackground menuItemBackground) {
            mStrokeWidth = menuItemBackground.mStrokeWidth;
            mPaint.setStyle(Paint.Style.FILL);
            mStrokeColorStateList = menuItemBackground.mStrokeColorStateList;
        }

        @Override
        public void draw(Canvas canvas) {
            final Rect rect = getBounds();
            // The bar's vertical span comes from the bounds' height and its horizontal span runs
            // from 0 to the right edge; for bounds 0,0,120,48 with width 4, it covers x 0 to 120
            // and y 44 to 48.
            canvas.drawRect(0, rect.height() - mStrokeWidth, rect.right, rect.height(), mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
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
            // Reporting stateful is what makes onStateChange receive selection and press states.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] state) {
            boolean stateChanged = false;
            if(mStrokeColorStateList != null) {
                // Falls back to 0, transparent, when no entry matches the state.
                int color = mStrokeColorStateList.getColorForState(state, 0);
                // Repaints and returns true only when the colour actually differs from the current
                // one.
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
            // Takes effect at the next state change, not immediately.
            mStrokeColorStateList = colorRes;
        }

        @Override
        @NonNull
        public Drawable mutate() {
            // Returns a separate copy on each call.
            return new MenuItemBackground(this);
        }
    }

    private static class ConfigurationImpl extends BaseConfiguration{

        /**
         * Stays null until onAttach receives a fragment, and initLayoutManager, getPresenter and
         * provideRouter all rely on it.
         */
        private TopMenuPresenter mTopMenuPresenter;
        private final TopMenuViewType mTopMenuViewType;
        private final Parameters mParameters;

        ConfigurationImpl(TopMenuViewType topMenuViewType, Parameters parameters) {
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
            if (mTopMenuPresenter == null) {
                mTopMenuPresenter = new TopMenuPresenter(mTopMenuViewType, mParameters);
                // Delegates are added only when the presenter is created, so a reused presenter
                // never receives duplicates.
                installDelegates(mTopMenuPresenter);
            }
            mTopMenuPresenter.onAttach(fragment, parentComponent, router);
        }

        private void installDelegates(BasePresenter topMenuPresenter) {
            // Delegates are added in a fixed order: toolbar, view message, chat message, swipe.
            topMenuPresenter.addDelegate(new ViewToolbarDelegate());
            topMenuPresenter.addDelegate(new ViewMessageHandleDelegate());
            topMenuPresenter.addDelegate(new ChatMessageHandlerDelegate());
            topMenuPresenter.addDelegate(new SwipeDelegate());
        }


        /**
         * Does nothing; only the fragment overload creates and attaches the presenter.
         */
        @Override
        public void onAttach(Context context, ScreenComponent parentComponent, IExplorableRouter router) {

        }

        @Override
        public LayoutManager initLayoutManager(Context context) {
            // Precondition: onAttach with a fragment has run, because this method and
            // provideMenuConfiguration dereference mTopMenuPresenter.
            TopMenuLayoutManager layoutManager = new TopMenuLayoutManager();
            layoutManager.setMenuConfiguration(provideMenuConfiguration(context));
            final ToolbarHandler toolbarHandler = provideToolbarHandler();
            // Each layout build makes a new toolbar handler and passes it to the presenter.
            mTopMenuPresenter.setToolbarHandler(toolbarHandler);
            // Only a root parent router produces a toolbar configuration, built from that router's
            // toolbar style; for a non-root router, null is passed.
            layoutManager.setToolbarConfiguration(mTopMenuPresenter.getParentRouter().isRoot() ?
                    new ToolbarLayoutManager.ToolbarConfiguration(mTopMenuPresenter.getParentRouter()
                            .getToolbarStyle()) : null);
            return layoutManager;
        }

        /**
         * A factory hook that returns a new ProbablyToolbarHandler on each call.
         */
        protected ToolbarHandler provideToolbarHandler() {
            return new ProbablyToolbarHandler();
        }

        protected TopMenuLayoutManager.TopMenuConfiguration provideMenuConfiguration(Context context) {
            // The menu style comes from the parent router rather than from colour resources.
            final TopMenuLayoutManager.TopMenuConfiguration menuConfiguration = new TopMenuLayoutManager.TopMenuConfiguration(
                    mTopMenuPresenter.getParentRouter().getMenuStyle(),
                    R.layout.item_top_menu,
                    new MenuItemBackground(context)
            );
            float textSize = context.getResources().getDimensionPixelSize(R.dimen.item_top_menu_text_size);
            int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.top_menu_padding_bottom);
            menuConfiguration.setTextSize(textSize);
            // Only bottom padding is applied; the other three sides are set to 0.
            menuConfiguration.setPadding(0, 0, 0, bottomPadding);
            return menuConfiguration;
        }

        @Override
        public IExplorableRouter provideRouter() {
            // The presenter doubles as the router, and it is null before the first fragment
            // attach.
            return mTopMenuPresenter;
        }
    }
}
