package co.galtefen.alsma.data.error.data;

/**
 * A string value of the "data" object of an error body.
 */
public class StringErrorData implements IErrorData {

    public final String value;

    public StringErrorData(String value) {
        this.value = value;
    }
}
