/*
 * Shared base for view types: it holds a view's settings as snake_case fields and returns them
 * through the IViewType getters. No constructor or setter assigns these fields, so each keeps its
 * Java default (null, false or 0) unless something fills it reflectively, for example a JSON
 * deserializer. Subclasses fix the response type T and supply what is not implemented here, such
 * as provideView, provideExploreResponseClass, isMultiLingual and canContainEdit.
 */
package co.galtefen.alsma.data.model.view.type;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.MosaicViewColumn;
import co.galtefen.alsma.data.model.filter.FilterItem;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public abstract class BaseViewType<T extends BaseExploreResponse<?>> implements IViewType<T> {
    private String view_name;
    private String name;
    private String view_symbolic_name;
    private String newable_view_id;
    private String view_type_sn;
    private List<FormFieldModel> fields;
    private boolean independent_newable;
    private List<FilterItem> filters;
    private boolean multi_selectable;
    private boolean search_auth;
    /**
     * Stored negated: hasPagination returns its inverse, so a missing value means pagination is
     * on.
     */
    private boolean without_pagination;
    private boolean editable;
    private boolean mappable;
    private boolean mosaicable;
    private List<MosaicViewColumn> mosaic_views_columns;
    private int top_margin;
    private int inner_margin;
    private String view_id;
    private String id;
    private String selector_id;
    private String iconic_selector_id;
    private String view_name_tr_id;
    private String selector_name;
    private String iconic_selector_name;
    private String editor_view_id;
    private boolean need_auth;
    /**
     * Raw JSON kept unparsed and returned as is by getContext.
     */
    private JsonElement context;
    private DisplayType search_display_type;
    private DisplayType display_type;

    @Override
    public String getViewSymbolicName() {
        return view_symbolic_name;
    }

    @Override
    public String getSelectorId() {
        return selector_id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getViewId() {
        return view_id;
    }

    @Override
    public String getViewNameTrId() {
        return view_name_tr_id;
    }

    @Override
    public String getViewTypeSymbolicName() {
        return view_type_sn;
    }

    @Override
    public String getSelectorName() {
        return selector_name;
    }

    /**
     * Unlike getFields, this returns null when no filters are set.
     */
    @Override
    public List<FilterItem> getFilters() {
        return filters;
    }

    @Override
    public String getIconicSelectorId() {
        return iconic_selector_id;
    }

    /**
     * Never returns null: a missing list comes back as the immutable empty list, so callers can
     * iterate without a check but must not add to the result. When a list is present, the stored
     * list itself is returned, not a copy.
     */
    @NonNull
    @Override
    public List<FormFieldModel> getFields() {
        return fields == null ? Collections.emptyList() : fields;
    }

    @Override
    public String getNewableViewId() {
        return newable_view_id;
    }

    @Override
    public String getViewName() {
        return view_name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isIndependentNewable() {
        return independent_newable;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public boolean isMultiSelectable() {
        return multi_selectable;
    }

    @Override
    public boolean isSearchAuth() {
        return search_auth;
    }

    @Override
    public boolean hasPagination() {
        return !without_pagination;
    }

    @Override
    public boolean needAuth() {
        return need_auth;
    }

    @Override
    public String getEditorViewId() {
        return editor_view_id;
    }

    @Override
    public boolean isMappable() {
        return mappable;
    }

    @Override
    public boolean isMosaicable() {
        return mosaicable;
    }

    /**
     * Returns null when unset; there is no empty-list fallback here.
     */
    @Override
    public List<MosaicViewColumn> getMosaicViewsColumns () {
        return mosaic_views_columns;
    }

    /**
     * Both margins are 0 when unset, and no unit conversion happens here.
     */
    @Override
    public int getTopMargin() {
        return top_margin;
    }

    @Override
    public int getInnerMargin() {
        return inner_margin;
    }

    /**
     * Both display types are null when unset.
     */
    @Nullable
    @Override
    public DisplayType getSearchDisplayType() {
        return search_display_type;
    }

    @Nullable
    @Override
    public DisplayType getDisplayType() {
        return display_type;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }
}
