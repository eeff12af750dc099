/*
 * A list of labeled items that also acts as a form data model. Because it extends ArrayList it
 * cannot extend BaseObservable, so callback registration is handed to a private BaseObservable.
 * The language id is fixed at null. LabelDataModelParser builds it from a JSON array and writes it
 * back as one.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;

import java.util.ArrayList;
import java.util.Collection;

public class LabeledFormDataModel extends ArrayList<ILabeledFormDataModelItem> implements IFormDataModel {

    /**
     * Marked transient so Gson, which skips transient fields by default, and Java serialization
     * leave the callback holder out of the output.
     */
    private transient BaseObservable __observable = new BaseObservable();

    public LabeledFormDataModel() {

    }

    /**
     * Copies the given items into the list through ArrayList's constructor; LabelDataModelParser
     * calls this after it decodes the items.
     */
    public LabeledFormDataModel(@NonNull Collection<? extends ILabeledFormDataModelItem> c) {
        super(c);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        __observable.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        __observable.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Nullable
    @Override
    public Long getLanguageId() {
        return null;
    }

    /**
     * Immutable, always null
     * */
    @Override
    public void setLanguageId(Long languageId) {

    }
}
