package co.galtefen.alsma.presentation.controllers.delegate.apply;

import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import rx.Single;

/**
 * Applies what the user chose on the screen (picked items, an added item, a map point).
 */
public interface IApplyDelegate extends IDelegate {
    void onStartApply();

    Single<Boolean> getApplyAction();

    boolean isEmpty();
}
