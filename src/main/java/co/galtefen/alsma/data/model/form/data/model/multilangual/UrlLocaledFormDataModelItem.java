/*
 * Form item whose value is a URL string kept apart from the inherited per-language labels;
 * setValue updates it and notifies the binding property, while the constructor sets it silently.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.BR;
import java.util.List;

public class UrlLocaledFormDataModelItem extends LabeledLocaledItem {
    private String url;

    public UrlLocaledFormDataModelItem() {
        super();
    }

    public UrlLocaledFormDataModelItem(String id, String value, List<MultiLocaleDataContainer<String>> label) {
        super(id, label);

        url = value;
    }

    @Override
    public String getValue() {
        return url;
    }

    @Override
    public void setValue(String value) {
        this.url = value;
        // data binding id of the "value" property
        notifyPropertyChanged(BR.value);
    }
}
