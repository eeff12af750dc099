/*
 * Wraps the inflated view for one filter parameter and stores the holder in the root view's tag,
 * so a parent that holds only the view can recover the holder and rebind it. The delete listener
 * is handed to the binding once, at construction, and stays in place for every item bound later.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.databinding.ItemFiltersFilterBinding;

public class FilterItemViewHolder implements IBindableHolder<IFilterParameter> {

    private final ItemFiltersFilterBinding mBinding;

    public static FilterItemViewHolder newInstance(ViewGroup parent, DeleteFilterClickListener deleteFilterClickListener) {
        return new FilterItemViewHolder(ItemFiltersFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), deleteFilterClickListener);
    }

    public FilterItemViewHolder(ItemFiltersFilterBinding binding, DeleteFilterClickListener deleteFilterClickListener) {
        mBinding = binding;
        // FilterRowViewHolder reads this tag to reuse the holder of a removed child view.
        mBinding.getRoot().setTag(this);
        mBinding.setDelClickListener(deleteFilterClickListener);
    }

    public View getRoot() {
        return mBinding.getRoot();
    }

    @Override
    public void bind(IFilterParameter item) {
        mBinding.setItem(item);
    }

    /**
     * Receives the parameter whose delete control was pressed; the binding layout wires the call.
     */
    public interface DeleteFilterClickListener {
        void onDeleteClick(IFilterParameter filterParameter);
    }
}
