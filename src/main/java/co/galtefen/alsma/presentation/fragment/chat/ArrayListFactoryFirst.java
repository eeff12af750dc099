/*
 * Supplier whose get() returns a new, empty, raw ArrayList each time, while create() always hands
 * back one shared supplier.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import com.annimon.stream.function.Supplier;

import java.util.ArrayList;

final class ArrayListFactoryFirst implements Supplier {

    private static final ArrayListFactoryFirst instance = new ArrayListFactoryFirst();

    private ArrayListFactoryFirst() {
    }

    public static Supplier create() {
        return instance;
    }

    /**
     * A new list per call means separate callers never share or see each other's contents.
     */
    @Override
    public Object get() {
        return new ArrayList();
    }
}
