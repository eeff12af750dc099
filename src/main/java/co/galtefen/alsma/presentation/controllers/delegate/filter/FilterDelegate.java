/*
 * Keeps the filter items of a screen, built from a view type, and watches each one so that any
 * change refreshes the search view's filter indicator and tells the presenter the data changed. On
 * attach the items go to the explore data provider, and the visible ones go to a filters layout,
 * which reports add clicks back here. An add click loads the filter's selection view, opens it as
 * a multi-value picker seeded with the current values, and writes the picked values back into the
 * filter item. Values can also be added directly by item or by filter id.
 */
package co.galtefen.alsma.presentation.controllers.delegate.filter;

import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import co.galtefen.alsma.data.ModelsConverter;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.filter.FilterParameter;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.controllers.BasePresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.LayoutManager;
import co.galtefen.alsma.presentation.fragment.content.layout.SearchViewLayoutManager;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.binding.WeakPropertyChangesCallback;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Listens for add clicks from a filters layout. Every layout call is guarded by a type check, so
 * other layout managers are simply left alone.
 */
public class FilterDelegate extends BaseDelegate implements IFilterDelegate, FiltersLayoutManager.OnFilterAddClickListener {

    /**
     * Built as an ArrayList in the constructor so that addFilter can append to it. The same list
     * instance is handed to the explore data provider on attach and after each addFilter.
     */
    private List<IFilterItem> mFilterItems;

    /**
     * Items only receive this through a WeakPropertyChangesCallback wrapper, so this field is the
     * reference the delegate itself keeps to the callback.
     */
    private Observable.OnPropertyChangedCallback mFiltersChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The indicator is refreshed before the presenter is told, so whatever the presenter
            // does next sees the updated filter state.
            invalidateFiltersState();

            getPresenter().onDataChanged();
        }
    };

    public FilterDelegate(IViewType<?> viewType) {
        super();
        List<FilterItem> filterItems = viewType.getFilters();
        // A null filter list becomes an empty one. Each FilterItem from the view type is passed to
        // the FilterItem constructor, and the callback is added to the resulting objects, not to
        // the view type's own items.
        mFilterItems = Stream.of(filterItems != null ? filterItems : Collections.<FilterItem>emptyList())
                .map(FilterItem::new)
                .map(filterItem -> {
                    filterItem.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mFiltersChangedCallback));
                    return filterItem;
                })
                .collect(ArrayList::new, List::add);
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        // The provider receives the full list, hidden items included.
        getPresenter().getExploreDataProvider().setFilterItems(mFilterItems);

        invalidateFiltersState();

        // Hidden items are left out of the layout only; they stay in mFilterItems and still count
        // for lookups.
        List<IFilterItem> visibleFilterItems = Stream.of(mFilterItems)
                .filterNot(IFilterItem::isHidden)
                .collect(ArrayList::new, List::add);

        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof FiltersLayoutManager) {
            ((FiltersLayoutManager) layoutManager).setOnFilterAddClickListener(this);
            ((FiltersLayoutManager) layoutManager).setFilters(visibleFilterItems);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    @Override
    public @NonNull Optional<IFilterItem> getFilter(Predicate<IFilterItem> predicate) {
        // Items are searched in insertion order and the first match wins. When nothing matches, an
        // empty Optional is returned rather than null.
        return Stream.of(mFilterItems).filter(predicate).findFirst();
    }

    @Override
    public void addFilter(IFilterItem filterItem) {
        // The callback is registered before the item is added, so later changes are observed.
        // Unlike addFilterItems, this method does not call onDataChanged.
        filterItem.addOnPropertyChangedCallback(new WeakPropertyChangesCallback(mFiltersChangedCallback));
        mFilterItems.add(filterItem);
        invalidateFiltersState();
        getPresenter().getExploreDataProvider().setFilterItems(mFilterItems);
    }

    @Override
    public void onFilterClick() {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof FiltersLayoutManager) {
            ((FiltersLayoutManager) layoutManager).setFiltersVisible(!
                    ((FiltersLayoutManager) layoutManager).isFiltersVisible());
        }
    }

    private void invalidateFiltersState() {
        LayoutManager layoutManager = getPresenter().getLayoutManager();
        if (layoutManager instanceof SearchViewLayoutManager) {
            SearchViewConfiguration configuration = ((FiltersLayoutManager) layoutManager).getSearchViewConfiguration();

            if (configuration != null) {
                // True when at least one non-hidden item has a parameter. For example, with two
                // visible items, one empty and one holding a single value, the result is true; if
                // every item is hidden, it is false.
                boolean result = Stream.of(mFilterItems)
                        .filterNot(IFilterItem::isHidden)
                        .anyMatch(filter -> !filter.getFilterParameters().isEmpty());
                configuration.setFiltersState(result);
            }
        }
    }

    @Override
    public void addFilterItem(IFilterItem filterItem, IIdentificable filter) {
        addFilterItems(filterItem, Collections.singletonList(filter));
    }

    @Override
    public void addFilterItems(IFilterItem filterItem, List<IIdentificable> filter) {
        // A null or empty list is a no-op: the panel visibility does not change and the presenter
        // is not notified.
        if (filter != null && !filter.isEmpty()) {
            // Each value becomes a FilterParameter holding its item id and converted name, and is
            // appended to the item. Values already present are not checked for here.
            Stream.of(filter)
                    .map(identificable -> new FilterParameter(identificable.getItemId(), ModelsConverter.getName(identificable)))
                    .forEach(filterItem::addParameter);

            LayoutManager layoutManager = getPresenter().getLayoutManager();
            // The panel is forced open so that the newly added value can be seen.
            if (layoutManager instanceof FiltersLayoutManager) {
                ((FiltersLayoutManager) layoutManager).setFiltersVisible(true);
            }

            invalidateFiltersState();

            getPresenter().onDataChanged();
        }
    }

    @Override
    public void addFilterItem(String filterId, IIdentificable filter) {

        // Items with an empty id never match. A filterId that is not found does nothing.
        Optional<? extends IFilterItem> optional = Stream.of(mFilterItems)
                .filter(item -> !TextUtils.isEmpty(item.getId()) && item.getId().equals(filterId))
                .findFirst();

        optional.ifPresent(item -> {
            addFilterItem(item, filter);
        });
    }

    @Override
    public void onFilterAddClick(IFilterItem filterItem) {

        // Only FilterItem carries a selection view id, so add clicks on other IFilterItem types
        // are ignored.
        if (filterItem instanceof FilterItem) {
            BasePresenter basePresenter = getPresenter();
            if (basePresenter != null) {
                // Each of the two subscribe branches cancels this progress, whether the screen
                // opens or the lookup fails.
                showProgress();
                basePresenter.addSubscription(basePresenter.getDataAdapter().getViewInfoInteractor().getViewInfoById(((FilterItem) filterItem).getSelectionViewId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<IViewType, android.support.v4.app.Fragment>() {
                            @Override
                            public android.support.v4.app.Fragment call(IViewType viewType) {
                                JsonElement viewTypeContext = ContextConcatenation.combineContext(getPresenter().getParameters().getContext(), getPresenter().getViewType());
                                if (viewType instanceof IPickerViewType) {
                                    Parameters params = Parameters.newBuilder().setContext(viewTypeContext).build();
                                    List<IIdentificable> preselected;
                                    // Only parameters with a non-null value id are preselected,
                                    // and each stub carries just that id.
                                    preselected = Stream.of(filterItem.getFilterParameters())
                                            .filter(iFilterParameter -> iFilterParameter.getValueId() != null)
                                            .map(filterParameter -> new IIdentificable.Stub(filterParameter.getValueId()))
                                            .collect(ArrayList::new, List::add);

                                    ExceptionLogSingleSubscriber<List<IIdentificable>> resultCallback = new ExceptionLogSingleSubscriber<List<IIdentificable>>("Error ") {
                                        @Override
                                        public void onSuccess(List<IIdentificable> result) {
                                            // A null or empty pick clears every parameter of the
                                            // item.
                                            if (result != null && !result.isEmpty()) {

                                                List<IFilterParameter> filterParameters = filterItem.getFilterParameters();

                                                // Keep already existing parameters for reselected values, create new ones for the rest
                                                List<IFilterParameter> parameters = Stream.of(result).map(identificable -> {
                                                    // Existing parameters are matched by value id, and
                                                    // the output order follows the picked result. For
                                                    // example, with existing A and B and a pick of B and
                                                    // C, the result is the existing B followed by a new
                                                    // C, and A is dropped.
                                                    return (IFilterParameter) Stream.of(filterParameters).filter(param -> {
                                                        return !TextUtils.isEmpty(param.getValueId())
                                                                && param.getValueId().equals(identificable.getItemId());
                                                    }).findFirst().orElseGet(() -> {
                                                        return new FilterParameter(identificable.getItemId(), ModelsConverter.getName(identificable));
                                                    });
                                                }).collect(ArrayList::new, List::add);

                                                filterItem.setFilterParameters(parameters);
                                            } else {
                                                filterItem.setFilterParameters(Collections.emptyList());
                                            }
                                        }
                                    };
                                    return ((IPickerViewType) viewType).pickMultiple(params, preselected, null, 1, (SingleSubscriber) resultCallback);
                                }
                                // A non-picker view type fails here. The error handler below then
                                // cancels the progress and logs the error, and no screen is shown.
                                throw new IllegalArgumentException("View info isn't pickable");
                            }
                        })
                        .subscribe(fragment -> {
                            cancelProgress();
                            // observeOn(mainThread) upstream of the map means the fragment is
                            // shown on the main thread.
                            basePresenter.showScreen((Fragment) fragment);
                        }, throwable -> {
                            cancelProgress();
                            Timber.e(throwable, "Error open add screen");
                        }));
            }
        }
    }

}
