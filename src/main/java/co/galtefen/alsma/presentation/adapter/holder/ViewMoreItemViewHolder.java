/*
 * Row that ends a shortened list with a "+N more" label. The click listener is attached once, at
 * construction, through the data-binding layout, while setMoreItems can be called on each bind to
 * refresh the count.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.databinding.ViewMoreListItemBinding;

public class ViewMoreItemViewHolder extends RecyclerView.ViewHolder {

    private final ViewMoreListItemBinding mBinding;

    public static ViewMoreItemViewHolder newInstance(ViewGroup parent, View.OnClickListener onViewMoreClickListener) {
        return new ViewMoreItemViewHolder(ViewMoreListItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false),
                onViewMoreClickListener);
    }

    private ViewMoreItemViewHolder(ViewMoreListItemBinding binding, View.OnClickListener listener) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setClickListener(listener);
    }

    public void setMoreItems(int count) {
        IStringResources stringResources = App.getApplication(mBinding.text.getContext()).getStringResources();
        // The count gets a plus prefix and is followed by a space and the localized more-text, so
        // a count of 3 gives "+3 " and then that string; a count of 0 still renders "+0 ".
        mBinding.text.setText("+"+count + " " + stringResources.getString(SR.more_text));
    }

    public static int getViewType() {
        return R.layout.view_more_list_item;
    }

}
