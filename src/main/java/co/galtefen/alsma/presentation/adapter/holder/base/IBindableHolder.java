package co.galtefen.alsma.presentation.adapter.holder.base;

/**
 * A holder that shows one item.
 */
public interface IBindableHolder<T> {

    void bind(T item);
}
