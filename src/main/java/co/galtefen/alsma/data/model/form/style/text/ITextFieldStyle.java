package co.galtefen.alsma.data.model.form.style.text;

import co.galtefen.alsma.data.model.form.style.IFieldStyle;

/**
 * A style of a text field.
 */
public interface ITextFieldStyle extends IFieldStyle {
}
