package co.galtefen.alsma.data.error.data;

/**
 * A value of the "data" object of an error body, see ErrorDataDeserializer.
 */
public interface IErrorData {
}
