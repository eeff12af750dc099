package co.galtefen.alsma.data.model.view.type;

import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

/**
 * A view type that can show itself as a picker; the subscriber gets the picked item(s).
 */
public interface IPickerViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {
    Fragment pickSingle(Parameters parameters, IIdentificable preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<IIdentificable> subscriber);

    Fragment pickMultiple(Parameters parameters, List<IIdentificable> preselected, List<IIdentificable> excluded, int minimum, SingleSubscriber<List<? extends IIdentificable>> subscriber);
}
