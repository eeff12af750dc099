/*
 * Pairs a data name with a FormFieldUpdateModel as one form data model;
 * FieldOptionsDataModelDeserializer builds it from the last key and value of a JSON object.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

public class FieldOptionsFormDataModel extends BaseFormDataModel {
    private FormFieldUpdateModel mData;
    private String mDataName;

    /**
     * Neither argument is checked here, but the deserializer only calls this with both non-null.
     */
    public FieldOptionsFormDataModel(String name, FormFieldUpdateModel model) {
        this.mData = model;
        this.mDataName = name;
    }

    public FormFieldUpdateModel getUpdateModel() {
        return mData;
    }

    public String getDataName() {
        return mDataName;
    }
}
