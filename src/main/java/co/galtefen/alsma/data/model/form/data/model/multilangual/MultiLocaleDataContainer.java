/*
 * Pairs a language id with a value of any type; the id may be null, and the no-argument
 * constructor leaves both fields null until the setters fill them.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

public class MultiLocaleDataContainer<T> {
    private Long lang_id;
    private T value;

    public MultiLocaleDataContainer() {
    }

    public MultiLocaleDataContainer(Long langId, T value) {
        this.lang_id = langId;
        this.value = value;
    }

    public void setLangId(Long langId) {
        this.lang_id = langId;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Long getLangId() {
        return lang_id;
    }

    public T getValue() {
        return value;
    }

}
