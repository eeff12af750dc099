/*
 * Submits the list's items through the presenter's data adapter and, on success, refreshes the
 * departure data and leaves the screen. onStartApply wraps getApplyAction with progress display
 * and an error-handling policy. getApplyAction takes its items from getApplyItems, which narrows
 * getSubmitItems to picked entries unless the constructor flag asks for all of them.
 * getSubmitItems picks its source by the adapter's type, and isEmpty reuses it, so the emptiness
 * check ignores the picked filter.
 */
package co.galtefen.alsma.presentation.controllers.delegate.apply;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IPickable;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.BaseDeleteAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.pick.BaseSelectionDelegate;
import co.galtefen.alsma.presentation.error.ErrorHandler;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListAddApplyDelegate extends BaseSelectionDelegate implements IApplyDelegate {

    /**
     * When true, every submit item is sent; when false, only items that implement IPickable and
     * report isPicked are sent.
     */
    private final boolean mSendAll;

    public ListAddApplyDelegate(boolean sendAll) {
        mSendAll = sendAll;
    }

    @Override
    public void onStartApply() {
        BasePresenter presenter = getPresenter();
        // The subscription is registered with the presenter, and doOnEach hides progress on both
        // success and error. Network errors use the try-again policy and API errors show a
        // message; the error lambda only logs.
        presenter.addSubscription(getApplyAction()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(presenter::showProgress)
                .doOnEach(notification -> presenter.cancelProgress())
                .compose(getPresenter().getErrorHandler().<Boolean>builder()
                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
                        .createPolicySingle())
                .subscribe(success -> {
                            // The presenter announces the departure data change and goes back only
                            // after a successful submit, so a failure keeps the user on the
                            // screen.
                            cancelProgress();
                            getPresenter().notifyDepartureDataChanges();
                            getPresenter().performBackClick();
                        }, throwable ->
                                Timber.e(throwable, "Error apply add")
                )
        );

    }


    @Override
    public Single<Boolean> getApplyAction() {
        // The items are read when getApplyAction is called, not when the Single is subscribed. The
        // submit response itself is dropped and mapped to true.
        List<IIdentificable> items = getApplyItems();
        return getPresenter().getDataAdapter().submit(items).map(submitResponse -> true);
    }

    /**
     * Reads items selected and prepares list for submit
     *
     * @return List of workable items
     */
    protected List<IIdentificable> getApplyItems() {
        List<IIdentificable> items = getSubmitItems();
        // A null list passes through unchanged. Example with mSendAll false: A (picked), B (not
        // picked) and C (not IPickable) yield [A].
        if (items != null && !mSendAll) {
            items = Stream.of(items)
                    .filter(iIdentificable -> iIdentificable instanceof IPickable && ((IPickable) iIdentificable).isPicked())
                    .collect(ArrayList::new, List::add);
        }
        return items;
    }

    protected List<IIdentificable> getSubmitItems() {
        RecyclerView.Adapter adapter = getAdapter();
        if(adapter == null) {
            return Collections.emptyList();
        }

        // Delete adapters give their extra items when present, otherwise the full item list.
        // Picker adapters give only their picked entries, and endless adapters give all their
        // items if non-null. Any other adapter, or none, yields an empty list.
        if (adapter instanceof BaseDeleteAdapter) {
            return ((BaseDeleteAdapter) adapter).getExtraItems() != null
                    ? ((BaseDeleteAdapter) adapter).getExtraItems()
                    : ((BaseDeleteAdapter) adapter).getItems().getItems();
        } else if (adapter instanceof BasePickerAdapter) {
            return ((BasePickerAdapter) adapter).getPicked();
        } else  if (adapter instanceof ListEndlessAdapter
                && ((ListEndlessAdapter) adapter).getItems() != null){
            return ((ListEndlessAdapter) adapter).getItems();
        }else{
            return Collections.emptyList();
        }
    }


    @Override
    public boolean isEmpty() {
        // This checks the unfiltered submit items, so with mSendAll false a list that has items
        // but none picked still counts as non-empty.
        List<IIdentificable> items = getSubmitItems();
        return items == null || items.isEmpty();
    }

}
