package co.galtefen.alsma.data.model.form.data.model.base;

import android.databinding.Observable;

/**
 * The value of one form field; the language id says which data language it is in, null for none.
 */
public interface IFormDataModel extends Observable {
    Long getLanguageId();

    void setLanguageId(Long languageId);
}
