/*
 * Sends one action and emits a single Boolean result.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.IAction;

import rx.Single;

public interface ISubmitActionDataProvider {
    Single<Boolean> submitAction(IAction action);
}
