package co.galtefen.alsma.data.model.form.style;

/**
 * A display style of a form field, chosen by its "style" key (FieldStyleDeserializer).
 */
public interface IFieldStyle {
}
