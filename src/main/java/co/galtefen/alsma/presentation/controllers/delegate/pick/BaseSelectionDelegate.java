/*
 * Finds the current selection: from the adapter when it is a picker adapter, otherwise from a
 * sibling multiple-pick delegate, and as an empty list when neither exists.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDataAdapterDelegate;

import java.util.Collections;
import java.util.List;

public abstract class BaseSelectionDelegate extends BaseDataAdapterDelegate {
    protected List<IIdentificable> getPicked() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof BasePickerAdapter) {
            return ((BasePickerAdapter) adapter).getPicked();

        } else {
            // Falls back to the delegate that tracks picks itself when the adapter keeps no
            // selection.
            return getSingleDelegate(MultiplePickChangeDelegate.class)
                    .map(MultiplePickChangeDelegate::getPicked)
                    .orElse(Collections.emptyList());
        }
    }
}
