/*
 * Turns a view type key from data into the presentation class used for that view. getViewType
 * compares the key against a fixed set of exact, case-sensitive strings and returns the matching
 * class, or throws for any other key. Instances come only from newInstance because the constructor
 * is private, and the class holds no state, so one instance can serve every lookup.
 */
package co.galtefen.alsma.core;

import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.BaseViewType;
import co.galtefen.alsma.presentation.model.view.type.BottomMenuViewType;
import co.galtefen.alsma.presentation.model.view.type.ChatViewType;
import co.galtefen.alsma.presentation.model.view.type.DialogViewViewType;
import co.galtefen.alsma.presentation.model.view.type.FormViewViewType;
import co.galtefen.alsma.presentation.model.view.type.IconicSelectionViewType;
import co.galtefen.alsma.presentation.model.view.type.ImageViewType;
import co.galtefen.alsma.presentation.model.view.type.ImagesListViewType;
import co.galtefen.alsma.presentation.model.view.type.ListBrandsViewType;
import co.galtefen.alsma.presentation.model.view.type.ListViewType;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.model.view.type.MediaListViewType;
import co.galtefen.alsma.presentation.model.view.type.MultiLevelAgendaViewType;
import co.galtefen.alsma.presentation.model.view.type.ScheduleViewType;
import co.galtefen.alsma.presentation.model.view.type.StructuredListViewType;
import co.galtefen.alsma.presentation.model.view.type.SubMenuViewType;
import co.galtefen.alsma.presentation.model.view.type.TopMenuViewType;
import co.galtefen.alsma.presentation.model.view.type.TreeViewType;
import co.galtefen.alsma.presentation.model.view.type.TwoLevelsAgendaVsFiltersViewType;
import co.galtefen.alsma.presentation.model.view.type.WebViewViewType;

class ViewTypeFactoryImpl implements IViewTypeFactory {

    public static ViewTypeFactoryImpl newInstance() {
        return new ViewTypeFactoryImpl();
    }

    private ViewTypeFactoryImpl() {
    }

    /**
     * Each key maps to exactly one class, so the order of the checks does not change the result.
     * For example, "map" returns MapViewType.class, while "Map" or " map" falls through to the
     * exception. A null key throws NullPointerException at the first equals call, because equals
     * is called on the key itself.
     */
    @Override
    public Class<? extends BaseViewType<?>> getViewType(String type) {
        // Declared as a raw Class so each branch can assign its concrete class. The return
        // converts it to the bounded wildcard type unchecked, so the compiler does not verify that
        // a listed class extends BaseViewType, and new entries must keep that bound themselves.
        final Class viewClass;
        if (type.equals("tree")) {
            viewClass = TreeViewType.class;
        } else if (type.equals("bottom_menu") ) {
            viewClass = BottomMenuViewType.class;
        } else if (type.equals("chat") ) {
            viewClass = ChatViewType.class;
        } else if (type.equals("schedule")) {
            viewClass = ScheduleViewType.class;
        } else if (type.equals("top_menu")) {
            viewClass = TopMenuViewType.class;
        }else if (type.equals("two_levels_agenda_style_ws_filters")) {
            viewClass = TwoLevelsAgendaVsFiltersViewType.class;
        } else if (type.equals("list_brands")) {
            viewClass = ListBrandsViewType.class;
        } else if (type.equals("structured_list")) {
            viewClass = StructuredListViewType.class;
        } else if (type.equals("form_view")) {
            viewClass = FormViewViewType.class;
        } else if (type.equals("list")) {
            viewClass = ListViewType.class;
        } else if (type.equals("dialog_view")) {
            viewClass = DialogViewViewType.class;
        } else if (type.equals("map")) {
            viewClass = MapViewType.class;
        } else if (type.equals("image")) {
            viewClass = ImageViewType.class;
        } else if (type.equals("sub_menu")) {
            viewClass = SubMenuViewType.class;
        } else if (type.equals("iconic_selection_view")) {
            viewClass = IconicSelectionViewType.class;
        } else if (type.equals("web_view")) {
            viewClass = WebViewViewType.class;
        } else if (type.equals("multy_levels_agenda_style_ws_filters")) {
            viewClass = MultiLevelAgendaViewType.class;
        } else if (type.equals("media_list")) {
            viewClass = MediaListViewType.class;
        } else if (type.equals("image_list")) {
            viewClass = ImagesListViewType.class;
        } else {
            // Every key not listed above ends here. The message carries the key so the caller can
            // see which type had no mapping.
            throw new IllegalArgumentException("Unknown view type: " + type);
        }
        return viewClass;
    }
}
