package co.galtefen.alsma.data.model.form.data.model.base;

/**
 * A plain text value; read from a bare string or an object.
 */
public interface ITextFormDataModel extends IFormDataModel {
}
