/*
 * Read-only accessors for one server-described field: its ids and names, links to parent,
 * selection and explore views, flags for new, view and edit, and value rules.
 */
package co.galtefen.alsma.data.model.form.field;

/**
 * Description of one form field as the server sends it.
 */
public interface IFormField {
    String getId();

    String getTypeName();

    String getDataName();

    String getParentFieldId();

    String getSelectionViewId();

    boolean isAtNew();

    boolean isAtView();

    boolean isAtEdit();

    boolean isMultiValue();

    String getIconFileId();

    boolean isMandatory();

    String getParentViewId();

    String getName();

    String getBrief();

    String getFieldName();

    String getExploreViewId();

    boolean isUnknown();
}
