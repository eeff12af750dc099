/*
 * Submits a list of identifiable items and emits one SubmitResponse for the whole list.
 */
package co.galtefen.alsma.presentation.provider;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.response.SubmitResponse;

import java.util.List;

import rx.Single;

public interface ISubmitDataProvider {
    Single<SubmitResponse> submit(List<? extends IIdentificable> items);
}
