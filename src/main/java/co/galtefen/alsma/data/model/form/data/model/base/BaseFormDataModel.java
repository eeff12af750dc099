/*
 * Base for observable form data models: extends BaseObservable for data binding and stores an
 * optional language id that stays null until set.
 */
package co.galtefen.alsma.data.model.form.data.model.base;

import android.databinding.BaseObservable;
import android.support.annotation.Nullable;

public class BaseFormDataModel extends BaseObservable implements IFormDataModel {
    private Long lang_id;

    @Nullable
    @Override
    public Long getLanguageId() {
        return lang_id;
    }

    @Override
    public void setLanguageId(Long languageId) {
         lang_id = languageId;
    }
}
