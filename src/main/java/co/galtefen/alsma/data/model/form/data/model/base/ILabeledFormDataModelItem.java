package co.galtefen.alsma.data.model.form.data.model.base;

/**
 * One labeled value of a list field (url, email, phone).
 */
public interface ILabeledFormDataModelItem extends IFormDataModel {
    String getId();

    void setId(String id);

    String getValue();

    void setValue(String value);

    String getLabel();

    void setLabel(String label);
}
