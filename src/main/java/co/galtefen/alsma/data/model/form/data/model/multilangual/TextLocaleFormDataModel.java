package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import java.util.List;

/**
 * A text with one value per language and its translation id, {"tid": …, "value": [{"lang_id",
 * "value"}…]} (TextLocaleDataModelDeserializer).
 */
public class TextLocaleFormDataModel extends BaseFormDataModel {
    private String tid;
    private List<StringMultilocaleDataContainer> value;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public List<StringMultilocaleDataContainer> getValue() {
        return value;
    }

    public void setValue(List<StringMultilocaleDataContainer> value) {
        this.value = value;
    }
}
