/*
 * Contract for a form data item with an id, a temporary integer id, a string value and a label
 * picked from several per-language entries; label and value getters are bindable for Android data
 * binding.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.support.annotation.Nullable;

import java.util.List;

public interface ILocaleLabeledFormDataItem extends Observable {
    String getId();

    void setId(String id);

    @Bindable
    String getLabel();

    void setLabel(String label);

    @Bindable
    String getValue();

    void setValue(String value);

    int getTempId();

    void setTempId(int id);

    @Nullable
    List<MultiLocaleDataContainer<String>> getLabels();

    void setLabels(List<MultiLocaleDataContainer<String>> labels);

    /**
     * Selects which language entry getLabel and setLabel use; in LabeledLocaledItem those calls
     * fail until this has run.
     */
    void setCurrentLocale(long labelLocale, long hintLocale);
}
