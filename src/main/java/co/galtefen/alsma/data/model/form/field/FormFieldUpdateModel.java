/*
 * Holds one partial set of form field overrides. Nearly every field is a boxed or reference type,
 * and FormFieldModelProxy treats null in any of them as not set and falls back to the base model.
 * The class has no setters or constructor of its own, and here its values are only read.
 */
package co.galtefen.alsma.data.model.form.field;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.style.IFieldStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import java.util.List;

public class FormFieldUpdateModel implements IAuthenticable, IAction, IContextItem, IImaginable {
    private String type_name;
    private String selection_view_id;
    /**
     * Boxed so that null (no override) differs from an explicit false.
     */
    private Boolean at_new;
    private Boolean at_view;
    private Boolean at_edit;
    private Boolean multi_value;
    private String data_name;
    private Long parent_field_id;
    private String icon_file_id;
    private String icon_file_url;
    private Boolean mandatory;
    private Long parent_view_id;
    private String name;
    private String brief;
    private String field_name;
    private String explore_view_id;
    private Boolean need_auth;
    private Boolean forced_newable;
    private Integer min_char_length;
    private Integer max_char_length;
    private Boolean label_is_invisible;
    /**
     * Kept apart from the string type_name: getTypeName returns the string, and getmTypeName
     * returns this enum value.
     */
    private FormFieldModel.TypeName mTypeName;
    private JsonObject context;
    /**
     * Package-private; the getters below return these arrays directly, not copies.
     */
    long depends_on[];
    long affect_on[];
    private Long id;
    /**
     * Null means the update carries no styles. An empty list still yields a non-null, empty
     * stream, which the proxy's getStyles returns without falling back.
     */
    private List<IFieldStyle> styles;

    public String getTypeName() {
        return type_name;
    }

    public String getSelectionViewId() {
        return selection_view_id;
    }

    public Boolean getAtNew() {
        return at_new;
    }

    public Boolean getAtView() {
        return at_view;
    }

    public Boolean getAtEdit() {
        return at_edit;
    }

    public Boolean getMultiValue() {
        return multi_value;
    }

    public String getDataName() {
        return data_name;
    }

    public Long getParentFieldId() {
        return parent_field_id;
    }

    public String getIconFileId() {
        return icon_file_id;
    }

    public String getIconFileUrl() {
        return icon_file_url;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public Long getParentViewId() {
        return parent_view_id;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getFieldName() {
        return field_name;
    }

    public String getExploreViewId() {
        return explore_view_id;
    }

    public Boolean getNeedAuth() {
        return need_auth;
    }

    public Boolean getForcedNewable() {
        return forced_newable;
    }

    public Integer getMinCharLength() {
        return min_char_length;
    }

    public Integer getMaxCharLength() {
        return max_char_length;
    }

    public Boolean getLabelIsInvisible() {
        return label_is_invisible;
    }

    // Returns null when the update carries no styles.
    public <T extends IFieldStyle> Stream<T> getStyles(Class<T> type) {
        return
                styles == null
                        ? null
                        : Stream.of(styles).filter(type::isInstance).map(type::cast);
    }

    /**
     * Empty when there is no style list or no style of this type; otherwise the first match in
     * list order.
     */
    public <T extends IFieldStyle> Optional<T> getStyle(Class<T> type) {
        Stream<T> styleStream = getStyles(type);
        return styleStream == null ? Optional.<T>empty() : styleStream.findFirst();
    }

    public FormFieldModel.TypeName getmTypeName() {
        return mTypeName;
    }

    @Override
    public JsonObject getContext() {
        return context;
    }

    public long[] getDependsOn() {
        return depends_on;
    }

    public long[] getAffectOn() {
        return affect_on;
    }

    /**
     * Unboxes need_auth; the proxy checks getNeedAuth() for null before calling this.
     */
    @Override
    public boolean needAuth() {
        return need_auth;
    }

    /**
     * Reuses field_name as the action name.
     */
    @Override
    public String getActionName() {
        return getFieldName();
    }

    /**
     * Decimal form of id, after unboxing it: 42 becomes "42".
     */
    @Override
    public String getActionId() {
        return Long.toString(id);
    }

    @Nullable
    @Override
    public String getImageId() {
        return icon_file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return icon_file_url;
    }

    /**
     * Fixed value; no field of this class selects the image type.
     */
    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }
}
