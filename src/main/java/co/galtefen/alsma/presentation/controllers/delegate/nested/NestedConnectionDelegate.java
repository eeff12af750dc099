/*
 * Links a nested child screen's delegate to its parent router and answers the parent's requests on
 * behalf of the presenter it belongs to. Attaching the view registers this object through the
 * presenter's parent router, and detaching disconnects from whatever parent was stored through
 * setParent. Save, emptiness and message queries are passed to sibling delegates. Item, language
 * and data-change notices update the presenter's data provider and adapter, then trigger a reload.
 */
package co.galtefen.alsma.presentation.controllers.delegate.nested;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ContentPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.apply.IApplyDelegate;
import co.galtefen.alsma.presentation.controllers.delegate.message.IMessageHandleDelegate;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;

import com.annimon.stream.Optional;

import rx.Single;

public class NestedConnectionDelegate extends BaseDelegate implements INestedChild {

    /**
     * Non-null only between setParent and the next detach, so a detach without a stored parent
     * does nothing.
     */
    private INestedParent mNestedParent;

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        getPresenter().getParentRouter().connectChildren(this);
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
        if (mNestedParent != null) {
            mNestedParent.disconnect(this);
            // Clearing the reference stops a second detach from disconnecting twice.
            mNestedParent = null;
        }
    }

    @Override
    public void setParent(INestedParent parent) {
        mNestedParent = parent;
    }

    @Override
    public Single<Boolean> getSaveAction() {
        // Without an apply delegate there is nothing to save, so the action succeeds at once with
        // TRUE.
        return getSingleDelegate(IApplyDelegate.class)
                .map(IApplyDelegate::getApplyAction)
                .orElse(Single.just(Boolean.TRUE));
    }

    @Override
    public boolean handleMessage(IMessage message) {
        // anyMatch stops at the first delegate that returns true, so later handlers never see a
        // message already handled.
        return getDelegates(IMessageHandleDelegate.class).anyMatch(d -> d.handleMessage(message));
    }

    @Override
    public void notifyDataSetChanged() {
        BasePresenter presenter = getPresenter();
        if (presenter instanceof ContentPresenter) {
            // Presenters that are not content presenters ignore the notice.
            presenter.onDataChanged();
        }
    }

    @Override
    public void itemIdChanged(String itemId) {
        // Both the provider and the adapter get the same id so the loaded data and its binding
        // stay in step.
        getPresenter().getExploreDataProvider().setItemId(itemId);
        getPresenter().getDataAdapter().setItemId(itemId);
    }

    @Override
    public void setLanguageId(Long languageId) {
        getPresenter().getExploreDataProvider().setLanguageId(languageId);
        // The language only changes what is loaded, so the presenter is asked to reload right
        // after.
        getPresenter().onDataChanged();

    }


    @Override
    public boolean isEmpty() {
        // Reports empty when no apply delegate exists.
        return getSingleDelegate(IApplyDelegate.class).map(d -> d.isEmpty()).orElse(true);
    }

    @Override
    public <T extends IDelegate> Optional<T> getDelegate(Class<T> delegateClass) {
        return getSingleDelegate(delegateClass);
    }
}
