/*
 * Gives list-oriented delegates read access to the presenter's RecyclerView adapter and to the
 * items it holds. getItems calls getAdapter, which yields an adapter only when the presenter is a
 * ListPresenter, then reads items from the two supported endless adapter kinds.
 */
package co.galtefen.alsma.presentation.controllers.delegate;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.endless.BaseEndlessAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;

import java.util.Collections;
import java.util.List;

public class BaseDataAdapterDelegate extends BaseDelegate {
    @Nullable
    protected List<? extends IIdentificable> getItems() {
        // A missing presenter, a non-list presenter or an unrecognised adapter type all fall back
        // to an empty list.
        RecyclerView.Adapter adapter = getAdapter();
        return adapter == null
                ? Collections.emptyList()
                : adapter instanceof BaseEndlessAdapter ?
                ((BaseEndlessAdapter)adapter).getItems().getItems()
                :adapter instanceof ListEndlessAdapter ?
                ((ListEndlessAdapter)adapter).getItems() : Collections.emptyList();
    }

    protected RecyclerView.Adapter getAdapter() {
        BasePresenter basePresenter = getPresenter();
        RecyclerView.Adapter adapter = null;
        if (basePresenter != null && basePresenter instanceof ListPresenter) {
            adapter = ((ListPresenter) basePresenter).getAdapter();
        }
        return adapter;
    }
}
