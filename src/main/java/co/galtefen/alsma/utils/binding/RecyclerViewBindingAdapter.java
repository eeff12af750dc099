/*
 * Data binding adapters that swap RecyclerView item decorations when a bound value changes, either
 * a whole list or a single decoration. Each receives the old and new values from data binding and
 * removes the old decorations before adding the new ones, so decorations from an earlier bind are
 * taken off.
 */
package co.galtefen.alsma.utils.binding;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public class RecyclerViewBindingAdapter {
    private RecyclerViewBindingAdapter() {}

    /**
     * @param recyclerView - recycler view
     * @param oldItemDecorations - itemDecorations from old collection
     * @param itemDecorations - list of itemDecorations to set
     */
    @BindingAdapter("itemDecorations")
    public static void setItemDecorations(RecyclerView recyclerView, List<RecyclerView.ItemDecoration> oldItemDecorations, List<RecyclerView.ItemDecoration> itemDecorations) {
        // A null old value, as on the first bind, skips removal; a decoration present in both
        // lists is removed and then added again at the end.
        if (oldItemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : oldItemDecorations) {
                recyclerView.removeItemDecoration(itemDecoration);
            }
        }
        if (itemDecorations != null) {
            for (RecyclerView.ItemDecoration itemDecoration : itemDecorations) {
                recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    /**
     * Single-decoration variant with the same remove-then-add order; a null new value just removes
     * the old one.
     */
    @BindingAdapter("itemDecoration")
    public static void setItemDecorations(RecyclerView recyclerView, RecyclerView.ItemDecoration oldItemDecoration, RecyclerView.ItemDecoration itemDecoration) {
        if (oldItemDecoration != null) {
            recyclerView.removeItemDecoration(oldItemDecoration);
        }
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

}
