package co.galtefen.alsma.utils.other;

/**
 * A mutable value that lambdas and anonymous classes can change.
 */
public class ValueHolder<T> {
    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
