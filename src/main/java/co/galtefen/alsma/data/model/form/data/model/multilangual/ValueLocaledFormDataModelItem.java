package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.BR;

/**
 * A localized labeled item whose value is plain text (email, phone), held apart from the labels.
 */
public class ValueLocaledFormDataModelItem extends LabeledLocaledItem {
    private String value;

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        // data binding id of the "value" property
        notifyPropertyChanged(BR.value);
    }
}
