/*
 * Shows one filter category with a title, an add button and a container of parameter views, and
 * keeps that container in step with the item. bind moves a property-change callback from the
 * previous item to the new one. When the item reports filterParameters as changed, invalidateItems
 * rebuilds the container and reuses earlier parameter holders through their view tags.
 * onDeleteClick only asks the item to remove the parameter; the container changes when the item
 * then reports the property change.
 */
package co.galtefen.alsma.presentation.adapter.holder;

import android.databinding.Observable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.data.model.filter.IFilterItem;
import co.galtefen.alsma.data.model.filter.IFilterParameter;
import co.galtefen.alsma.presentation.adapter.holder.base.IBindableHolder;
import co.galtefen.alsma.presentation.fragment.content.layout.FiltersLayoutManager;
import co.galtefen.alsma.utils.binding.WeakPropertyChangesCallback;

import java.util.ArrayList;
import java.util.List;

public class FilterRowViewHolder implements IBindableHolder<IFilterItem>,
                                            FilterItemViewHolder.DeleteFilterClickListener {

    private IFilterItem mItem;
    private ViewGroup mContainer;
    private TextView mNameView;
    private View mView;
    private View mAddView;
    /**
     * Other property changes on the item are ignored, so only changes to the parameter list cause
     * a rebuild.
     */
    private Observable.OnPropertyChangedCallback mOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // binding id of the filter parameters property
            if (propertyId == BR.filterParameters) {
                invalidateItems();
            }
        }
    };

    /**
     * The item gets this wrapper rather than the callback itself, and add and remove both pass the
     * same wrapper object, so the old registration is really removed.
     */
    private final WeakPropertyChangesCallback mWeakCallback = new WeakPropertyChangesCallback(mOnPropertyChangedCallback);

    public static FilterRowViewHolder newInstance(ViewGroup parent, FiltersLayoutManager.OnFilterAddClickListener onFilterAddClickListener) {
        return new FilterRowViewHolder(LayoutInflater.from(parent.getContext())
                                                     .inflate(R.layout.item_filters_row, parent, false),
                                       onFilterAddClickListener);
    }

    public FilterRowViewHolder(View view, FiltersLayoutManager.OnFilterAddClickListener onFilterAddClickListener) {
        mView = view;
        mView.setTag(this);
        mContainer = (ViewGroup) view.findViewById(R.id.container);
        mNameView = (TextView) view.findViewById(R.id.titleView);
        mAddView = view.findViewById(R.id.add_btn);
        setListener(onFilterAddClickListener);
    }

    /**
     * Any earlier handler is cleared first, so passing null leaves the add button with none. The
     * lambda reads mItem at click time, so it reports the item bound at that moment.
     */
    public void setListener(FiltersLayoutManager.OnFilterAddClickListener onFilterAddClickListener) {
        mAddView.setOnClickListener(null);
        if (onFilterAddClickListener != null) {
            mAddView.setOnClickListener(v -> onFilterAddClickListener.onFilterAddClick(mItem));
        }
    }

    public View getRoot() {
        return mView;
    }

    @Override
    public void bind(IFilterItem item) {
        // Without this, a recycled row would keep rebuilding for an item it no longer shows.
        if (mItem != null) {
            mItem.removeOnPropertyChangedCallback(mWeakCallback);
        }
        mItem = item;
        // item must not be null, because it is dereferenced here.
        item.addOnPropertyChangedCallback(mWeakCallback);
        mNameView.setText(item.getName());
        invalidateItems();
    }

    /**
     * Child views are collected before removeAllViews so that their holders can be taken back from
     * the tags and rebound. New holders are inflated only when that pool runs out. For example, 3
     * old children and 5 parameters reuse 3 holders and inflate 2, while surplus old children are
     * dropped.
     */
    void invalidateItems() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            views.add(mContainer.getChildAt(i));
        }
        mContainer.removeAllViews();
        List<IFilterParameter> filterParameterList = mItem.getFilterParameters();
        // An empty list leaves the container empty.
        if (!filterParameterList.isEmpty()) {
            for (IFilterParameter parameter : mItem.getFilterParameters()) {
                FilterItemViewHolder holder;
                if (views.isEmpty()) {
                    holder = FilterItemViewHolder.newInstance(mContainer, this);
                } else {
                    holder = (FilterItemViewHolder) views.remove(views.size() - 1).getTag();
                }
                holder.bind(parameter);
                mContainer.addView(holder.getRoot());
            }
        }
    }

    @Override
    public void onDeleteClick(IFilterParameter filterParameter) {
        mItem.removeParameter(filterParameter);
    }
}
