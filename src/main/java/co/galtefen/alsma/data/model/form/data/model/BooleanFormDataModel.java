package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

/**
 * A boolean value, read from and written as a bare JSON boolean (BooleanDataModelSerializer);
 * false until set.
 */
public class BooleanFormDataModel extends BaseFormDataModel {
    private boolean value;

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
