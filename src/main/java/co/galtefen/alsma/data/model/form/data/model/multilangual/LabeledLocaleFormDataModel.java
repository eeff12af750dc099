/*
 * Holds a form's locale-labeled items as a plain ArrayList while meeting the IFormDataModel
 * contract, whose observable and language parts do nothing here.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;

import java.util.ArrayList;
import java.util.Collection;

public class LabeledLocaleFormDataModel extends ArrayList<ILocaleLabeledFormDataItem> implements IFormDataModel {

    public LabeledLocaleFormDataModel() {
    }

    public LabeledLocaleFormDataModel(@NonNull Collection<? extends ILocaleLabeledFormDataItem> c) {
        super(c);
    }

    /**
     * Callbacks are discarded, so adding or removing items is never reported to binding observers.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        //do nothing
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        //do nothing
    }

    /**
     * Always null, and setLanguageId stores nothing, so the list never has a language of its own;
     * each item keeps its own per-language labels.
     */
    @Nullable
    @Override
    public Long getLanguageId() {
        return null;
    }

    @Override
    public void setLanguageId(Long languageId) {
        // do nothing
    }
}
