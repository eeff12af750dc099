/*
 * Implements the add action for a screen by opening the screen identified by mNewableId, and
 * toggles the search view's add button after each successful data load. A presenter must be set
 * through setPresenter before either callback runs, since both read it without a null check.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.response.base.IExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IListDataDependableDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.presentation.fragment.list.adapter.data.IDataAdapterEventsListener;

public class AddActionDelegate extends BaseDelegate implements IAddActionDelegate, IListDataDependableDelegate {

    /**
     * Id of the screen opened for adding; when it is null or empty the add button is hidden
     * whatever the access rights say.
     */
    private String mNewableId;

    public AddActionDelegate(String newableId) {
        mNewableId = newableId;
    }

    @Override
    public void setNewableId(String id) {
        mNewableId = id;
    }

    public String getNewableId() {
        return mNewableId;
    }

    @Override
    public void onAddClick() {
        final BasePresenter basePresenter = getPresenter();
        // The new screen gets the current item id, the ADD view state, and the current context
        // combined with this presenter's view type, and it reports changes back through the
        // presenter's own-changes callback.
        Parameters parameters = Parameters.newBuilder()
                .itemId(basePresenter.getParameters().getItemId())
                .setViewState(ViewState.ADD)
                .setContext(ContextConcatenation.combineContext(getPresenter().getParameters()
                        .getContext(), getPresenter().getViewType())).build();

        basePresenter.getParentRouter().showScreen(mNewableId, parameters, basePresenter.getOwnChangesCallBack());
    }

    @Override
    public void onSuccessDataLoad(IExploreResponse data, @IDataAdapterEventsListener.LoadType int loadType) {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        // Only a SearchViewLayoutManager that has a configuration is updated; other layouts are
        // left alone. Example: isCanAdd true with an empty mNewableId still gives no button.
        if (layoutManager != null && layoutManager instanceof SearchViewLayoutManager) {
            SearchViewConfiguration searchViewConfiguration =
                    ((SearchViewLayoutManager)layoutManager).getSearchViewConfiguration();
            if (searchViewConfiguration != null) {
                searchViewConfiguration.setHasAddButton(
                        data.getExploreAccessItem().isCanAdd() && !TextUtils.isEmpty(mNewableId)
                );
            }
        }
    }

    /**
     * A failed load leaves the add button as it was.
     */
    @Override
    public void onErrorDataLoad(Throwable t, @IDataAdapterEventsListener.LoadType int loadType) {

    }
}
