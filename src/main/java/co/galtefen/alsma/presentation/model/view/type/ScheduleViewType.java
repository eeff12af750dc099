/*
 * Builds a schedule screen that lays out the months from a CalendarHolder in a three-column grid
 * and hands control to a ScheduleEventsHandler. provideView wraps the view type and parameters in
 * ConfigurationImpl for a ContentFragment. Attaching creates the handler once and reattaches it
 * afterwards. initLayoutManager then gives the handler a toolbar handler, the months adapter and
 * the finished layout manager, and the same handler also serves as router and month click
 * listener.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.adapter.YearsAdapter;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.ScheduleEventsHandler;
import co.galtefen.alsma.presentation.fragment.content.ContentFragment;
import co.galtefen.alsma.presentation.fragment.content.configuration.BaseConfiguration;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ListLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.ListConfiguration;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.model.CalendarHolder;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

public class ScheduleViewType extends BaseViewType<BaseExploreResponse<?>> {

    public static final String NAME = "schedule";

    @Override
    public boolean canContainEdit() {
        return true;
    }

    @Override
    public boolean isMultiLingual(ViewState viewState) {
        return false;
    }

    @Override
    public Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> listChangesSubscriber) {
        return ContentFragment.newInstance(new ConfigurationImpl(this, parameters));
    }

    @Override
    public Class< BaseExploreResponse<?>> provideExploreResponseClass() {
        return null;
    }

    /**
     * Owns one ScheduleEventsHandler per fragment configuration and routes every attach through
     * it.
     */
    private static class ConfigurationImpl extends BaseConfiguration {

        private final ScheduleViewType mViewType;
        private final Parameters mParameters;

        private ScheduleEventsHandler mEventsHandler;

        ConfigurationImpl(ScheduleViewType viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // The fragment overload forwards its context, so both overloads share one setup path.
            onAttach(fragment.getContext(), screenComponent, parentRouter);
        }

        @Override
        public void onAttach(Context context, ScreenComponent screenComponent, IExplorableRouter parentRouter) {
            // Created lazily and kept, so later attaches reuse the same handler rather than
            // rebuilding it.
            if (mEventsHandler == null)
                mEventsHandler = new ScheduleEventsHandler(mViewType, mParameters);

            mEventsHandler.onAttach(context, parentRouter);
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return mEventsHandler;
        }

        /**
         * Needs mEventsHandler, so onAttach must run before this; the toolbar handler and adapter
         * are set on the handler before the layout is built.
         */
        @Override
        public LayoutManager initLayoutManager(Context context) {
            ToolbarHandler toolbarHandler = provideToolbarHandler();
            mEventsHandler.setToolbarHandler(toolbarHandler);

            CalendarHolder calendarHolder = new CalendarHolder(context);
            // The handler is passed as the adapter's month click listener, so month taps go to the
            // same object that routes the screen.
            YearsAdapter adapter = provideYearsAdapter(calendarHolder, mEventsHandler);
            mEventsHandler.setYearsAdapter(adapter);

            ListLayoutManager managerLayout = ListLayoutManager.builder()
                    .setListConfiguration(ListConfiguration.builder()
                            .setLayoutManager(new GridLayoutManager(context, 3))
                            .build())
                    .setToolbarConfiguration(new ToolbarLayoutManager.ToolbarConfiguration(mEventsHandler.getRouter().getToolbarStyle()))
                    .build();
            // The handler keeps a reference to the layout manager it returns, so it can reach the
            // list after construction.
            mEventsHandler.setListLayoutManager(managerLayout);
            return managerLayout;
        }

        @Override
        public IExplorableRouter provideRouter() {
            return mEventsHandler;
        }

        private YearsAdapter provideYearsAdapter(CalendarHolder calendarHolder, YearsAdapter.OnMonthClickListener clickListener) {
            return new YearsAdapter(calendarHolder.getMonths(), clickListener);
        }

        private ToolbarHandler provideToolbarHandler() {
            return new ToolbarHandlerImpl();
        }

    }
}
