/*
 * Holds a menu entry read from JSON: its ids, target view, type, flags, and normal and selected
 * icons. The type marks special roles, a hidden default or a language selector, and getTypeName
 * reports a missing or unmapped type as UNKNOWN. Icon getters wrap id and URL pairs in
 * IImaginable.Stub objects, which are built once and cached in transient fields.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.NonNull;

import co.galtefen.alsma.data.model.view.type.IViewType;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class MenuItem implements IContextItem {

    /**
     * The JSON strings hidden_default and langs_selector map to HIDDEN and LANGUAGE; UNKNOWN has
     * no alias and serves as the fallback in getTypeName.
     */
    public enum Type {
        @SerializedName("hidden_default") HIDDEN,
        @SerializedName("langs_selector") LANGUAGE,
        UNKNOWN
    }
    private long    id;
    private long    view_id;
    private long    name_tr_id;
    private Type    type_name;
    private String  symbolic_name;
    private IViewType   view_info;

    private String  name;
    private String  icon_id;
    private String  selected_icon_id;
    private String  icon_url;
    private String  selected_icon_url;

    private boolean active;
    private boolean side_menu;
    private boolean is_default_menu_item;

    private JsonElement context;


    /**
     * False when type_name is null, since null never equals HIDDEN.
     */
    public boolean isHidden() {
        return type_name == Type.HIDDEN;
    }

    public boolean isLanguage() {
        return type_name == Type.LANGUAGE;
    }

    @NonNull
    public Type getTypeName() {
        return type_name == null ? Type.UNKNOWN : type_name;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    public long getId() {
        return id;
    }

    public long getViewId() {
        return view_id;
    }

    public long getNameTrId() {
        return name_tr_id;
    }

    public IViewType getViewInfo() {
        return view_info;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public String getIconId() {
        return icon_id;
    }

    public String getSelectedIconId() {
        return selected_icon_id;
    }

    public boolean isSideMenu() {
        return side_menu;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    /**
     * Transient, so Gson skips these caches; they are filled on the first icon call.
     */
    private transient IImaginable.Stub  __selectedImages;
    private transient IImaginable.Stub  __images;

    @NonNull
    public IImaginable getSelectedIcon() {
        // Built on the first call and reused afterwards, always with the AS_IS image type.
        if (__selectedImages==null) {
            __selectedImages = new IImaginable.Stub(selected_icon_id, selected_icon_url, ImageType.AS_IS);
        }
        return __selectedImages;
    }

    @NonNull
    public IImaginable getIcon() {
        if (__images==null) {
            __images = new IImaginable.Stub(icon_id, icon_url, ImageType.AS_IS);
        }
        return __images;
    }

    public boolean isDefaultMenuItem() {
        return is_default_menu_item;
    }
}
