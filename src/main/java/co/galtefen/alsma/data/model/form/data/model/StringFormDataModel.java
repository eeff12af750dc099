package co.galtefen.alsma.data.model.form.data.model;

/**
 * A string value, read from and written as a bare JSON string (StringDataModelSerializer).
 */
public class StringFormDataModel extends PrimitiveFormDataModel<String> {
}
