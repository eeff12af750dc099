package co.galtefen.alsma.data.model.form.data.model.multilangual;

import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import java.util.List;

/**
 * A reference to an entity with its name in each language, submitted as
 * {"id": …, "name": [{"lang_id", "value"}…]}; id "0" stands for a new, typed-in entity.
 */
public class LocaleEntityDataModel extends BaseFormDataModel {
    private String id;
    private List<MultiLocaleDataContainer<String>> name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MultiLocaleDataContainer<String>> getName() {
        return name;
    }

    public void setName(List<MultiLocaleDataContainer<String>> name) {
        this.name = name;
    }
}
