package co.galtefen.alsma.presentation.controllers.delegate;

import android.support.annotation.CallSuper;

import co.galtefen.alsma.presentation.controllers.BasePresenter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import rx.Subscription;

/**
 * Base delegate provide helper methods for access to {@link BasePresenter} and hooks into its lifecycle.
 */
public abstract class BaseDelegate implements IDelegate {

    /**
     * Null until setPresenter is called; only showProgress and cancelProgress tolerate that.
     */
    private BasePresenter mPresenter;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @CallSuper
    @Override
    public void onViewAttached() {

    }

    @CallSuper
    @Override
    public void onPostAttach() {

    }

    @CallSuper
    @Override
    public void onViewDetached() {

    }

    /**
     * Dereferences the presenter unchecked, so call this only after setPresenter.
     */
    public boolean isAttached() {
        return getPresenter().isViewAttached();
    }

    /**
     * Also requires setPresenter to have run first.
     */
    public boolean isResumed() {
        return getPresenter().isResumed();
    }

    /**
     * Does nothing while no presenter is set.
     */
    public void showProgress() {
        if (mPresenter != null) {
            mPresenter.showProgress();
        }
    }

    public void cancelProgress() {
        if (mPresenter != null) {
            mPresenter.cancelProgress();
        }
    }

    /**
     * @param clazz class of {@link IDelegate}
     * @return sub stream of presenter delegates of the given class
     */
    protected <D extends IDelegate> Stream<D> getDelegates(Class<D> clazz) {
        // Like the other presenter lookups below, this assumes a presenter has been set.
        return getPresenter().getDelegates(clazz);
    }

    /**
     * get the single presenter delegate of the given class
     *
     * @param clazz class of {@link IDelegate}
     */
    protected <D extends IDelegate> Optional<D> getSingleDelegate(Class<D> clazz) {
        return getPresenter().getSingleDelegate(clazz);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    public BasePresenter getPresenter() {
        return mPresenter;
    }

    protected void addSubscription(Subscription subscription) {
        // The subscription is handed to the presenter to hold rather than kept by this delegate.
        getPresenter().addSubscription(subscription);
    }
}
