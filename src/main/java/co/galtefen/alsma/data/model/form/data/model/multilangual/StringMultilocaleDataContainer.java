/*
 * Fixes the container's value type to String, adding no state; both constructors pass straight to
 * the parent.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

public class StringMultilocaleDataContainer extends MultiLocaleDataContainer<String>{
    public StringMultilocaleDataContainer() {
        super();
    }

    public StringMultilocaleDataContainer(Long langId, String value) {
        super(langId, value);
    }
}
