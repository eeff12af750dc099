/*
 * A labeled link item kept in a LabeledFormDataModel: the interface's value is stored in the url
 * field, alongside an id and a label. The value and label setters notify data binding, but setId
 * does not. LabeledDataModelItemParser picks this class whenever a JSON item has a "url" key.
 */
package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import com.google.gson.annotations.SerializedName;

public class UrlFormDataModelItem extends BaseFormDataModel implements ILabeledFormDataModelItem {
    /**
     * The JSON key whose presence makes LabeledDataModelItemParser read an item as this class
     * instead of ValueFormDataModelItem.
     */
    public static final String URL = "url";

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("label")
    private String label;

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The interface's value maps to the url field, so it is read from and written under the "url"
     * key.
     */
    @Override
    public void setValue(String value) {
        url = value;
        notifyPropertyChanged(BR.value);
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(BR.label);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getValue() {
        return url;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
