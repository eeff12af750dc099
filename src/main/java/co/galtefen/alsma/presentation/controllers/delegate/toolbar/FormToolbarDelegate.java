/*
 * Builds the toolbar for a form field's list. The field's name and image sit on the left, and an
 * add button can sit on the right; its clicks go to the presenter's IAddActionDelegate. Whether
 * the add button shows starts from the view state in setPresenter, and each successful data load
 * recomputes it. The toolbar model is built lazily once and is patched and invalidated after later
 * loads. The same load results also decide whether the layout root is shown; onViewAttached hides
 * it first unless the view state is ADD.
 */
package co.galtefen.alsma.presentation.controllers.delegate.toolbar;

import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.add.IAddActionDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.FormTitleView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ImageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;

public class FormToolbarDelegate extends BaseToolbarDelegate implements IListDataDependableDelegate {
    private CustomToolbarModel mCustomToolbarModel;
    /**
     * Copied from the field model at construction. It is only read when a successful load
     * recomputes mHasAdd.
     */
    private boolean isForceNewable = false;
    private String name;
    /**
     * Whether the add button is shown. setPresenter sets it and each successful load overwrites
     * it.
     */
    private boolean mHasAdd = false;
    private final IFormFieldModel mFormFieldModel;


    public FormToolbarDelegate(IFormFieldModel exploreResponse) {
        this.isForceNewable = exploreResponse.isForceNewable();
        this.name = exploreResponse.getName();
        mFormFieldModel = exploreResponse;
    }

    public IFormFieldModel getFormFieldModel() {
        return mFormFieldModel;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        super.setPresenter(presenter);
        // Starting value before any data has loaded: only the ADD view state shows the button. A
        // toolbar model built before the first load therefore follows this value.
        mHasAdd = presenter.getParameters().getViewState() == ViewState.ADD;
    }

    @Override
    public IToolbarModel getToolbarModel() {
        // Built once only. Later changes to mHasAdd reach it only through setRightToolbarView in
        // onSuccessDataLoad.
        if (mCustomToolbarModel == null) {
            mCustomToolbarModel = new CustomToolbarModel.Builder()
                    .leftToolbarView(new FormTitleView.Builder()
                            .title(name)
                            .setLeftImage(ImageData.ofImaginable(mFormFieldModel))
                            .setPlaceholder(new DrawablePlaceholder())
                            .build())
                    .rightToolbarView(mHasAdd ? newAddToolbarView(): null)
                    .build();
        }
        return mCustomToolbarModel;
    }

    private ToolbarView newAddToolbarView() {
        return new ImageToolbarView.Builder()
            .image(R.drawable.ic_notification_add_24_0)
            .mOnClickListener(v -> openAdd())
            .build();
    }

    private void openAdd(){
        getSingleDelegate(IAddActionDelegate.class).ifPresent(d -> d.onAddClick());
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse exploreResponse, @IDataAdapterEventsListener.LoadType int loadType) {
        // && binds tighter than ||, so any view state other than VIEW shows the add button. In
        // VIEW, both isCanAdd and isForceNewable must be true. For example, VIEW with canAdd true
        // and forceNewable false gives false.
        mHasAdd = exploreResponse.getExploreAccessItem().isCanAdd() && isForceNewable || getPresenter().getParameters().getViewState() != ViewState.VIEW;
        // If the model has not been requested yet, getToolbarModel reads the updated mHasAdd when
        // it builds.
        if (mCustomToolbarModel != null) {
            mCustomToolbarModel.setRightToolbarView(mHasAdd ? newAddToolbarView(): null);
            requestInvalidate();
        }
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        // The root is hidden only when all three hold: there is no add button, the response loaded
        // zero items, and the load type is 0. Every other case makes the root visible, which
        // undoes the hide from onViewAttached.
        layoutManager.getRoot().setVisibility(!mHasAdd && exploreResponse.loadedAmount() == 0 && loadType == 0 ? View.GONE: View.VISIBLE);
    }

    @Override
    public void onErrorDataLoad(Throwable throwable, @IDataAdapterEventsListener.LoadType int loadType) {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        // A failed load always shows the root, whatever onViewAttached or an earlier load set.
        layoutManager.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // Outside the ADD state the root starts hidden, and the load callbacks decide later
        // whether to show it.
        if (getPresenter().getParameters().getViewState() != ViewState.ADD) {
            LayoutManager layoutManager = getPresenter().getLayoutManager();
            layoutManager.getRoot().setVisibility(View.GONE);
        }
    }
}
