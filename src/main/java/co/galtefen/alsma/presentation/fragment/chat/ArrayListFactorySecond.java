/*
 * Shared supplier that returns a new, empty, raw ArrayList on every get(); create() reuses the
 * single static instance.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import com.annimon.stream.function.Supplier;

import java.util.ArrayList;

final class ArrayListFactorySecond implements Supplier {

    private static final ArrayListFactorySecond instance = new ArrayListFactorySecond();

    private ArrayListFactorySecond() {
    }

    public static Supplier create() {
        return instance;
    }

    /**
     * No list is cached, so two calls return two distinct lists.
     */
    @Override
    public Object get() {
        return new ArrayList();
    }
}
