/*
 * Delivers the first picked item to a caller-supplied subscriber, or an error when nothing is
 * picked, and then closes the screen.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public class SinglePickActionApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate {

    private final SingleSubscriber<IIdentificable> mSubscriber;

    public SinglePickActionApplyDelegate(SingleSubscriber<IIdentificable> subscriber) {
        mSubscriber = subscriber;
    }

    @Override
    public void onStartApply() {
        List<IIdentificable> selected = getPicked();
        // Unlike isEmpty, this step does not check for null, so getPicked must return a list here.
        // With picks [B, D], only B is delivered.
        if (selected.isEmpty()) {
            mSubscriber.onError(new IllegalArgumentException("Pressed select but nothing selected"));
        } else {
            mSubscriber.onSuccess(selected.get(0));
        }

        // The back click follows both the success path and the error path; a null presenter just
        // skips it.
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.performBackClick();
        }
    }

    @Override
    public Single<Boolean> getApplyAction() {
        // Picking has no submit step, so subscribing to this Single yields an
        // IllegalStateException.
        return Single.error(new IllegalStateException("Pick view don't have apply single"));
    }

    @Override
    public boolean isEmpty() {
        List<IIdentificable> selected = getPicked();
        return selected == null || selected.isEmpty();
    }
}
