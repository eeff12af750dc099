/*
 * Supplies a new, empty ArrayList on each get call, while lambdaFactory$ always returns the same
 * shared instance.
 */
package co.galtefen.alsma.data;

import com.annimon.stream.function.Supplier;

import java.util.ArrayList;

final class ArrayListSupplier implements Supplier {
    private static final ArrayListSupplier instance = new ArrayListSupplier();

    private ArrayListSupplier() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        // A fresh list per call keeps separate collect runs from writing into one list.
        return new ArrayList();
    }
}
