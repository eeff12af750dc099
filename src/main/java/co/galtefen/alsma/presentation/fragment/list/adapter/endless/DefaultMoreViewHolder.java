/*
 * Holder for the trailing loading row of an endless list, inflated through data binding. It
 * switches one binding flag between progress and error modes, and a tap on the try-again control
 * is passed straight to the listener's onTryAgainClick.
 */
package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.galtefen.databinding.ItemEndlessDefaultMoreBinding;

public class DefaultMoreViewHolder extends RecyclerView.ViewHolder implements IMoreViewHolder {

    private final ItemEndlessDefaultMoreBinding mBinding;

    public static DefaultMoreViewHolder newInstance(ViewGroup parent, IMoreViewHolderEventListener eventListener) {
        return new DefaultMoreViewHolder(ItemEndlessDefaultMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), eventListener);
    }

    private DefaultMoreViewHolder(final ItemEndlessDefaultMoreBinding binding, final IMoreViewHolderEventListener eventListener) {
        super(binding.getRoot());
        mBinding = binding;
        // A new holder starts in progress mode and stays there until showError switches it.
        mBinding.setModeProgress(true);
        mBinding.setTryAgainClickListener(v -> eventListener.onTryAgainClick());
    }

    @Override
    public void showProgress() {
        mBinding.setModeProgress(true);
    }

    @Override
    public void showError() {
        mBinding.setModeProgress(false);
    }
}
