package co.galtefen.alsma.data.model.form.data.model.multilangual;

import java.util.List;

/**
 * The chosen entity's id and at most one name per language.
 */
public class EntityMultiLocaleDataModel {
    private String id;
    private List<StringMultilocaleDataContainer> name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<StringMultilocaleDataContainer> getName() {
        return name;
    }

    public void setName(List<StringMultilocaleDataContainer> name) {
        this.name = name;
    }
}
