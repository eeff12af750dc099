package co.galtefen.alsma.presentation.router;

/**
 * Hands a result back to whoever opened a screen, dialog or adapter item.
 */
public interface IRouter<T> {
    void onData(T data);
}
