package co.galtefen.alsma.data.model.form.data.model;

import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;

/**
 * A text value, read from a bare string or an object {"value": …} (TextDataModelDeserializer).
 */
public class TextFormDataModel extends PrimitiveFormDataModel<String> implements ITextFormDataModel {
}
