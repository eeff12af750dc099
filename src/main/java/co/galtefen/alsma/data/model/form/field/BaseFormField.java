/*
 * Read-only description of a form field: ids, type and data names, display text, and flags for the
 * new, view and edit modes, for multiple values and for being mandatory. Each getter returns its
 * private field unchanged, and nothing in this class assigns them, so they read null or false
 * unless written from outside this class's code. The nested UnknownBaseFormField is a concrete
 * form that reports itself as unknown.
 */
package co.galtefen.alsma.data.model.form.field;

public abstract class BaseFormField implements IFormField {

    private String id;
    private String type_name;
    private String data_name;
    private String parent_field_id;
    private String selection_view_id;
    private String icon_file_id;
    private String parent_view_id;
    private String name;
    private String brief;
    private String field_name;
    private String explore_view_id;

    /**
     * Mode flags: whether the field is shown when creating, viewing or editing a record.
     */
    private boolean at_new;
    private boolean at_view;
    private boolean at_edit;
    private boolean multi_value;
    private boolean mandatory;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTypeName() {
        return type_name;
    }

    @Override
    public String getDataName() {
        return data_name;
    }

    @Override
    public String getParentFieldId() {
        return parent_field_id;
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
    public String getIconFileId() {
        return icon_file_id;
    }

    @Override
    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public String getParentViewId() {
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

    @Override
    public String getFieldName() {
        return field_name;
    }

    @Override
    public String getExploreViewId() {
        return explore_view_id;
    }

    /**
     * Concrete subclass that overrides only isUnknown to return true; every field getter is
     * inherited, so it still exposes whatever raw values were set.
     */
    public static class UnknownBaseFormField extends BaseFormField {
        @Override
        public boolean isUnknown() {
            return true;
        }

        private void notifyUnknown() {
            throw new IllegalStateException("Read parameters from unknown form field. Extend class and implement missed functionality. Field type= " + getTypeName());
        }

    }

}
