/*
 * Replaces the add action for list screens. It first resolves the target screen's view type
 * asynchronously from mNewableId, then opens either a multi-picker pre-filled with the current
 * list items or a plain add form. Progress is shown before the lookup and cancelled on both
 * success and error, and the subscription is registered with the presenter. getPreselectedItems
 * feeds the picker from whichever adapter type the list uses, and the picker's result replaces the
 * adapter's contents.
 */
package co.galtefen.alsma.presentation.controllers.delegate.add;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.adapter.base2.adapter.delete.BaseDeleteAdapter;
import co.galtefen.alsma.presentation.adapter.base2.adapter.pick.BasePickerAdapter;
import co.galtefen.alsma.presentation.adapter.base3.ListEndlessAdapter;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class ListAddActionDelegate extends AddActionDelegate implements IAddActionDelegate {

    public ListAddActionDelegate(String newableId) {
        super(newableId);
    }

    @Override
    public void onAddClick() {
        final BasePresenter basePresenter = getPresenter();
        // Without a presenter the click does nothing.
        if (basePresenter != null) {
            showProgress();
            // observeOn comes before map, so the fragment is built on the main thread and the
            // later adapter reads happen there too.
            basePresenter.addSubscription(basePresenter.getDataAdapter()
                    .getViewInfoInteractor()
                    .getViewInfoById(getNewableId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map((IViewType viewType) -> {
                        Fragment view;
                        // The picker path needs a picker view type and a list presenter; a form
                        // view type qualifies only when this screen is itself in ADD state.
                        // Example: a FormViewViewType opened while this screen is not in ADD state
                        // falls through to the plain add form.
                        if (viewType instanceof IPickerViewType && basePresenter instanceof ListPresenter
                                && (!(viewType instanceof FormViewViewType)
                                || getPresenter().getParameters().getViewState() == ViewState.ADD)) {
                            JsonElement context = ContextConcatenation.combineContext(getPresenter().getParameters()
                                    .getContext(), getPresenter().getViewType());
                            // Picker parameters carry only the combined context, with no item id
                            // or view state.
                            Parameters parameters = Parameters.newBuilder()
                                    .setContext(context).build();
                            List<? extends IIdentificable> items = getPreselectedItems();
                            ExceptionLogSingleSubscriber<List<IIdentificable>> subscriber =
                                    new ExceptionLogSingleSubscriber<List<IIdentificable>>("Error ") {
                                @Override
                                public void onSuccess(List<IIdentificable> value) {
                                    // The picked items replace the adapter contents wholesale; the
                                    // cast assumes the list presenter's adapter is a
                                    // ListEndlessAdapter.
                                    ListPresenter listPresenter = (ListPresenter)basePresenter;
                                    ListEndlessAdapter dataAdapter = (ListEndlessAdapter) listPresenter.getAdapter();
                                    dataAdapter.clear();
                                    dataAdapter.addItems(value);
                                }
                            };
                            view = ((IPickerViewType) viewType).pickMultiple(parameters,
                                    (List) items, null, 1, (SingleSubscriber) subscriber);
                        } else {
                            JsonElement context = ContextConcatenation.combineContext(getPresenter().getParameters()
                                    .getContext(), getPresenter().getViewType());
                            // The fallback opens an ordinary add screen with the same item id,
                            // context and ADD state as the parent class's action, and reports
                            // changes through the presenter's own-changes callback.
                            Parameters parameters = Parameters.newBuilder()
                                    .itemId(basePresenter.getParameters().getItemId())
                                    .setContext(context)
                                    .setViewState(ViewState.ADD).build();

                            view = viewType.provideView(parameters, basePresenter.getOwnChangesCallBack());
                        }
                        return view;
                    })
                    .subscribe(fragment -> {
                                // Progress is cancelled in both handlers, so the indicator does
                                // not stay up after the lookup ends.
                                cancelProgress();
                                basePresenter.showScreen(fragment);
                            },
                            throwable -> {
                                cancelProgress();
                                Timber.e(throwable, "Error open add screen");
                            }));
        }
    }

    /**
     * Chooses the items to pre-select by adapter type, and the first matching check wins. A
     * BaseDeleteAdapter gives its extra items when they are non-null, else its regular item list.
     * A picker adapter gives its picked items, and a ListEndlessAdapter gives its items. Any other
     * adapter, or no adapter, gives an empty list. The ListPresenter cast relies on the caller
     * having checked the presenter type.
     */
    @SuppressWarnings("unchecked")
    private List<IIdentificable> getPreselectedItems() {
        RecyclerView.Adapter adapter = ((ListPresenter)getPresenter()).getAdapter();
        List<IIdentificable> items = adapter == null
                ? Collections.emptyList()
                : adapter instanceof BaseDeleteAdapter
                ? ((BaseDeleteAdapter)adapter).getExtraItems() != null ? ((BaseDeleteAdapter)adapter).getExtraItems() : ((BaseDeleteAdapter)adapter).getItems().getItems()
                : adapter instanceof BasePickerAdapter
                ? ((BasePickerAdapter)adapter).getPicked()
                : adapter instanceof ListEndlessAdapter
                ? ((ListEndlessAdapter)adapter).getItems() : Collections.emptyList();
        return items;
    }
}
