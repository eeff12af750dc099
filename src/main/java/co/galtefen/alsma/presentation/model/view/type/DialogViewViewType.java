/*
 * Describes the "dialog_view" screen type, which is backed by form explore responses. provideView
 * picks a dedicated application mode fragment for one symbolic name and otherwise a
 * DialogContentFragment with a private configuration. That configuration creates a FormsPresenter
 * on the first attach and reuses it as presenter and router. It shows the screen in a Dialog
 * themed with ContentDialogStyle and lays it out with a FormsLayoutManager after giving the
 * presenter a new toolbar handler. Because initLayoutManager uses the presenter, attach must
 * happen before the layout is built.
 */
package co.galtefen.alsma.presentation.model.view.type;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.controllers.BaseEventsHandler;
import co.galtefen.alsma.presentation.controllers.FormsPresenter;
import co.galtefen.alsma.presentation.controllers.IPresenter;
import co.galtefen.alsma.presentation.fragment.content.layout.FormsLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.dialog.DialogConfiguration;
import co.galtefen.alsma.presentation.fragment.dialog.DialogContentFragment;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.universal.AppModeDialogFragment;
import co.galtefen.alsma.presentation.fragment.universal.detail.FormViewProvider;
import co.galtefen.alsma.presentation.router.IExplorableRouter;

import rx.SingleSubscriber;

public class DialogViewViewType extends BaseViewType<FormViewExploreResponse> {
    public static final String NAME = "dialog_view";

    @Override
    public boolean isMultiLingual(ViewState state) {
        return true;
    }

    @Override
    public Fragment provideView(Parameters params, @Nullable SingleSubscriber<Boolean> settings) {
        // Only the exact symbolic name application_mode_selection_dialog gets the
        // AppModeDialogFragment, which takes just this type. Every other name gets the
        // configurable dialog built with the parameters.
        return getViewSymbolicName().equals("application_mode_selection_dialog") ?
                AppModeDialogFragment.newInstance(this) :
                DialogContentFragment.newInstance(new ConfigurationImpl(this, params));
    }

    @Override
    public boolean canContainEdit() {
        return false;
    }

    @Override
    public Class<FormViewExploreResponse> provideExploreResponseClass() {
        return FormViewExploreResponse.class;
    }

    /**
     * Keeps the view type and parameters until attach so the presenter can be constructed with
     * them.
     */
    private static class ConfigurationImpl extends DialogConfiguration {

        private FormsPresenter mPresenter;
        private IViewType<?> mViewType;
        private Parameters mParameters;

        public ConfigurationImpl(IViewType<?> viewType, Parameters parameters) {
            mViewType = viewType;
            mParameters = parameters;
        }

        @Override
        protected IPresenter getPresenter() {
            // Null before the first onAttach.
            return mPresenter;
        }

        @Override
        public Dialog provideDialog(Context context) {
            return new Dialog(context, R.style.ContentDialogStyle);
        }

        @Override
        protected BaseEventsHandler getEventsHandler() {
            return null;
        }

        @Override
        protected LayoutManager initLayoutManager(Context context) {
            // mPresenter must already exist here, or setting the toolbar handler fails, so this
            // has to run after an onAttach. Each call creates a new ToolbarHandlerImpl.
            FormsLayoutManager layoutManager = new FormsLayoutManager();
            ToolbarHandler toolbarHandler = provideToolbarHandler();
            mPresenter.setToolbarHandler(toolbarHandler);

            return layoutManager;
        }

        private FormsPresenter providePresenter() {
            return new FormsPresenter(mViewType, mParameters);
        }

        @Override
        public void onAttach(Context context, ScreenComponent component, IExplorableRouter parentRouter) {
            // Created lazily on the first attach by either overload and kept for later attaches,
            // so both paths share one presenter.
            if (mPresenter == null) {
                mPresenter = providePresenter();
            }

            mPresenter.onAttach(context, component, parentRouter);
        }

        @Override
        public void onAttach(Fragment fragment, ScreenComponent component, IExplorableRouter parentRouter) {
            if (mPresenter == null) {
                mPresenter = providePresenter();
            }

            mPresenter.onAttach(fragment, component, parentRouter);
        }

        protected FormViewProvider provideFormViewProvider(IFormEventsHandler eventsHandler) {
            // The form view provider receives only the events handler, and its other three
            // arguments are null.
            return new FormViewProvider(eventsHandler, null, null, null);
        }

        private ToolbarHandler provideToolbarHandler() {
            return new ToolbarHandlerImpl();
        }

        private ToolbarLayoutManager.ToolbarConfiguration provideToolbarConfiguration(ToolbarHandler handler, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
            return new ToolbarLayoutManager.ToolbarConfiguration(toolbarStyle);
        }

        @Override
        public IExplorableRouter provideRouter() {
            // This is the same presenter object that getPresenter returns, so it is also null
            // before attach.
            return mPresenter;
        }

        @Override
        public IViewType getViewType() {
            return mViewType;
        }
    }
}
