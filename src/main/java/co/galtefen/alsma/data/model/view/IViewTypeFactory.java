package co.galtefen.alsma.data.model.view;

import co.galtefen.alsma.data.model.view.type.BaseViewType;

/**
 * Gives the view type class for a view_type_sn.
 */
public interface IViewTypeFactory {
    Class<? extends BaseViewType<?>> getViewType(String type);
}
