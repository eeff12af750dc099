/*
 * Contract for a view type: metadata getters, which BaseViewType fills from its fields, plus
 * behaviour that each implementation decides, such as building the view's Fragment from Parameters
 * and naming the explore response class T for its data. Through the two interfaces it extends, it
 * also counts as an authenticable item and a context item.
 */
package co.galtefen.alsma.data.model.view.type;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import java.util.List;

import rx.SingleSubscriber;

public interface IViewType<T extends BaseExploreResponse<?>> extends IAuthenticable, IContextItem {
    boolean isMultiLingual(ViewState state);
    String getViewSymbolicName();
    String getViewId();
    String getViewTypeSymbolicName();
    @NonNull
    List<FormFieldModel> getFields();
    String getViewNameTrId();
    boolean isEditable();
    boolean isMultiSelectable();
    String getName();
    String getSelectorId();
    String getSelectorName();
    List<FilterItem> getFilters();
    String getIconicSelectorId();
    boolean isIndependentNewable();
    String getNewableViewId();
    String getId();
    boolean isMappable();
    /**
     * Builds the Fragment for the given parameters; callback may be null, so an implementation
     * must check it before it reports the Boolean result.
     */
    Fragment provideView(Parameters parameters, @Nullable SingleSubscriber<Boolean> callback);
    boolean isSearchAuth();
    boolean hasPagination();
    String getViewName();
    String getEditorViewId();
    boolean isMosaicable();
    List<MosaicViewColumn> getMosaicViewsColumns();
    int getTopMargin();
    int getInnerMargin();
    /**
     * Returns the Class object for T, which generics erase at runtime.
     */
    Class<T> provideExploreResponseClass();
    @Nullable DisplayType getSearchDisplayType();
    @Nullable DisplayType getDisplayType();
    boolean canContainEdit();
}
