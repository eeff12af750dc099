/*
 * Holds one labeled value of a list field with id, value and label, which Gson maps to keys of the
 * same names. Changing value or label notifies bound views.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.annotations.SerializedName;

/**
 * A labeled item without a url key, e.g. an email or phone: {"id", "value", "label"}.
 */
public class ValueFormDataModelItem extends BaseFormDataModel implements ILabeledFormDataModelItem {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("label")
    private String label;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
        // Only views bound to BR.value are told of the change. setId sends no notification.
        notifyPropertyChanged(BR.value);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        // Notifies with BR.label so that views showing the label refresh.
        notifyPropertyChanged(BR.label);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
