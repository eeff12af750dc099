/*
 * Hands the picked items straight to the caller-supplied subscriber and closes the screen, with no
 * network submit.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

/**
 * Passes all picked items of the list to the subscriber
 */
public class MultiplePickActionApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate {

    private final SingleSubscriber<List<? extends IIdentificable>> mSubscriber;

    public MultiplePickActionApplyDelegate(SingleSubscriber<List<? extends IIdentificable>> subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public void onStartApply() {
        // A null selection skips the callback, so the subscriber gets neither success nor error,
        // yet the back click still happens.
        List<IIdentificable> selected = getPicked();
        if (selected != null)
            mSubscriber.onSuccess(selected);

        BasePresenter presenter = getPresenter();
        if (presenter != null)
            presenter.performBackClick();

    }

    @Override
    public Single<Boolean> getApplyAction() {
        // This delegate has no submit step, so anyone subscribing to this Single receives an
        // IllegalStateException.
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }

    @Override
    public boolean isEmpty() {
        List<IIdentificable> selected = getPicked();
        return selected == null || selected.isEmpty();
    }
}
