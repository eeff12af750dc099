package co.galtefen.alsma.presentation.fragment.list.adapter.endless;

/**
 * The row at the end of an endless list: a progress while the next page loads, a try-again
 * control after a failed load.
 */
public interface IMoreViewHolder {

    void showProgress();

    void showError();

    interface IMoreViewHolderEventListener {

        void onTryAgainClick();
    }
}
