/*
 * Describes one form field as it is stored and read: ids, parent ids, display text, visibility and
 * validation settings, styles and dependency lists. The raw type_name string becomes a TypeName
 * constant on each getTypeName call, and that constant decides the data model class and whether
 * the field is multi-language. Styles and character-length limits are filled in on first use.
 * Realm annotations mark id as the primary key and keep the @Ignore fields out of Realm storage.
 */
package co.galtefen.alsma.data.model.form.field;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.GeoFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.style.IFieldStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class FormFieldModel implements IFormFieldModel {

    @PrimaryKey
    private long id;
    private String selection_view_id;
    private boolean at_new;
    private boolean at_view;
    private boolean at_edit;
    private boolean multi_value;
    private String data_name;
    private long parent_field_id;
    private String icon_file_id;
    private String icon_file_url;
    private boolean mandatory;
    private long parent_view_id;
    private String name;
    private String brief;
    private String field_name;
    private String explore_view_id;
    private String type_name;
    private boolean need_auth;
    private boolean forced_newable;
    /**
     * Boxed so a missing limit stays null; the getters below replace null with 0 and
     * Integer.MAX_VALUE.
     */
    private Integer min_char_length;
    private Integer max_char_length;
    @Ignore
    private TypeName mTypeName;
    @Ignore
    long depends_on[];
    @Ignore
    long affect_on[];
    @Ignore
    private JsonObject context;
    @Ignore
    private List<IFieldStyle> styles;
    private boolean label_is_invisible;


    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getSelectionViewId() {
        return selection_view_id;
    }

    @Override
    public boolean isAtNew() {
        return at_new;
    }

    @Override
    public boolean isAtView() {
        return at_view;
    }

    @Override
    public boolean isAtEdit() {
        return at_edit;
    }

    @Override
    public boolean isMultiValue() {
        return multi_value;
    }

    @Override
    public String getDataName() {
        return data_name;
    }

    @Override
    public long getParentFieldId() {
        return parent_field_id;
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
     * Always AS_IS, whatever the icon id or url.
     */
    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public long getParentViewId() {
        return parent_view_id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getBrief() {
        return brief;
    }

    /**
     * Resolved from type_name on every call by TypeName.getTypeByName, so a value set through
     * setTypeName takes effect at once; a null or unmatched name gives DEFAULT.
     */
    @Override
    public TypeName getTypeName() {
        return TypeName.getTypeByName(type_name);
    }

    @Override
    public String getFieldName() {
        return field_name;
    }

    @Override
    public String getExploreViewId() {
        return explore_view_id;
    }

    @Override
    public boolean needAuth() {
        return need_auth;
    }

    /**
     * Returns the array itself, not a copy, so changes made by the caller show in this model.
     */
    @Override
    public long[] getDepends_on() {
        return depends_on;
    }

    @Override
    public long[] getAffect_on() {
        return affect_on;
    }

    @Override
    public void setTypeName(String type_name) {
        this.type_name = type_name;
    }

    @Override
    public void setContext(JsonObject mContext) {
        context = mContext;
    }

    @Override
    public JsonObject getContext() {
        return context;
    }

    @Override
    public String getActionName() {
        return getFieldName();
    }

    /**
     * Uses the numeric id as text, e.g. 42 becomes "42".
     */
    @Override
    public String getActionId() {
        return Long.toString(getId());
    }

    @Override
    public boolean isForceNewable() {
        return forced_newable;
    }

    /**
     * True only for constants built with the multi-language flag, such as SINGLE_LINE_TEXT or URL;
     * DEFAULT, and so any unmatched type name, gives false.
     */
    @Override
    public boolean isMultiLocal() {
        return getTypeName().isMultilocale;
    }

    /**
     * Writes the 0 default back into the field, so later calls and anything reading the field see
     * 0 rather than null.
     */
    @Override
    public Integer getMinCharLength() {
        if (min_char_length == null) {
            min_char_length = 0;
        }
        return min_char_length;
    }

    /**
     * With Integer.MAX_VALUE as default, a length check against it never rejects a String, since
     * no String can be longer than that value.
     */
    @Override
    public Integer getMaxCharLength() {
        if (max_char_length == null) {
            max_char_length = Integer.MAX_VALUE;
        }
        return max_char_length;
    }

    /**
     * Keeps only styles that are instances of type, in the order they were added; the cast through
     * raw Stream holds because the filter passes only T instances. A null list gives an empty
     * stream.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends IFieldStyle> Stream<T> getStyles(Class<T> type) {
        Stream<T> styleStream;
        if (styles == null) {
            styleStream = Stream.empty();
        } else {
            styleStream = (Stream<T>) (Stream) Stream.of(styles).filter(type::isInstance);
        }
        return styleStream;
    }

    /**
     * Returns the earliest added matching style, e.g. with styles [A, B] where both match, A is
     * returned; an empty Optional when none match.
     */
    @Override
    public <T extends IFieldStyle> Optional<T> getStyle(Class<T> type) {
        return getStyles(type).findFirst();
    }

    @Override
    public void addStyle(IFieldStyle style) {
        if (this.styles == null) {
            this.styles = new ArrayList<>();
        }
        styles.add(style);
    }


    @Override
    public boolean isLabelIsInvisible() {
        return label_is_invisible;
    }

    /**
     * Returns the raw type name, which is null until one has been set.
     */
    @Override
    public String toString() {
        return type_name;
    }

    /**
     * Maps each type name to the data model class that holds the field's value and to whether that
     * value is kept per language. Constants built with only a name have no model class and are not
     * multi-language; isNotFilled reports that case, and getModelClass then returns null, so check
     * it first.
     */
    public enum TypeName {

        @SuppressWarnings("unused")
        IMAGE("image", ImageFormDataModel.class, false),
        SINGLE_LINE_TEXT("single_line_text", TextLocaleFormDataModel.class, true),
        MULTI_LINE_TEXT("multi_line_text", TextLocaleFormDataModel.class, true),
        @SuppressWarnings("unused")
        MULTI_LINE_STATIC_TEXT("multi_line_static_text"),
        ENTITY_ITEM("entity_item", EntityFormDataModel.class, true),
        DATE_TIME("datetime", StringFormDataModel.class, false),
        ONLINE_INDICATOR("online_indicator", BooleanFormDataModel.class, false),
        CHAT_ACTIVITY("chat_activity", StringFormDataModel.class, false),
        ACTIVITY("activity", StringFormDataModel.class, false),
        RADIO_CONTROL("radio_control", co.galtefen.alsma.data.model.form.data.model.StringFormDataModel.class, false),
        URL("url", LabeledFormDataModel.class, true),
        EMAIL("email", co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel.class, true),
        PHONE("phone", co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel.class, true),
        @SuppressWarnings("unused")
        DATE_TIME_WITHOUT_TIMEZONE("datetime_without_timezone", co.galtefen.alsma.data.model.form.data.model.DateTimeZoneFormDataModel.class, false),
        DATE("date", StringFormDataModel.class, false),
        INITIALS("initials", StringFormDataModel.class, false),
        TYPEABLE_ENTITY_ITEM("typeable_entity_item", EntityFormDataModel.class, true),
        LOCATION("location", GeoFormDataModel.class, false),
        FILE("file", ImageFormDataModel.class, false),
        RATINGS_VIEW("simple_stars_rate_viewer", RateFormDataModel.class, false),
        RATINGS_EDIT("simple_stars_rate_editor", RateFormDataModel.class, false),
        TOGGLE("boolean", BooleanFormDataModel.class, false),
        HIDDEN("hidden", JsonElementFormDataModel.class, false),
        CHAT_GROUP_ACTIVITY("conversation_activity", StringFormDataModel.class, false),

        EMPTY_LABEL("empty_label"),
        NEWABLE_BUTTON("newable_button"),
        TIME_FRAME("timeframe"),
        PERSON_FORM_HEADER("person_form_header"),
        BOLD_LINE("bold_line"),
        SUB_LINE("sub_line"),
        EMAIL_ACTIVITY("email_activity", StringFormDataModel.class, false),
        PHONE_ACTIVITY("phone_activity", StringFormDataModel.class, false),
        VIEW_INFO("view_info", ImageFormDataModel.class, false),
        ROLLOUT("rollout", BooleanFormDataModel.class, false),
        ACTIVITIES("activities"),
        VIEW_HEADER_NAME("view_header_name"),
        VIEW("view"),
        DELETE_ACTIVITY_BUTTON("delete_activity_button"),
        EXPLORE_DATA("explore_data"),
        ACTIVITY_BUTTON("activity_button"),
        DEFAULT("");


        boolean isMultilocale;
        String type;
        Class<? extends IFormDataModel> modelClass;

        TypeName(String type) {
            this.type = type;
            this.isMultilocale = false;
        }

        TypeName(String type, Class<? extends IFormDataModel> modelClass, boolean isMultilocale) {
            this.type = type;
            this.modelClass = modelClass;
            this.isMultilocale = isMultilocale;
        }

        public String getType() {
            return type;
        }

        public boolean isNotFilled() {
            return modelClass == null;
        }

        @SuppressWarnings("unchecked")
        public Class getModelClass() {
            return modelClass;
        }

        public boolean isMultilocale() {
            return isMultilocale;
        }

        /**
         * Linear, case-sensitive scan in declaration order that returns the first exact match;
         * e.g. "boolean" gives TOGGLE, while "Boolean" or null gives DEFAULT.
         */
        public static TypeName getTypeByName(String type) {
            for (TypeName name : TypeName.values()) {
                if (name.getType().equals(type)) {
                    return name;
                }
            }
            return DEFAULT;
        }

    }
}
