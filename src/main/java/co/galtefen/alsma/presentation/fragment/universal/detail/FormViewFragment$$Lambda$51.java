/*
 * Stateless Supplier shared as one static instance; even so, every get call returns a new empty
 * ArrayList, so callers never share one list.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import com.annimon.stream.function.Supplier;

import java.util.ArrayList;

final class FormViewFragment$$Lambda$51 implements Supplier {
    private static final FormViewFragment$$Lambda$51 instance = new FormViewFragment$$Lambda$51();

    private FormViewFragment$$Lambda$51() {
    }

    public static Supplier lambdaFactory$() {
        return instance;
    }

    @Override
    public Object get() {
        return new ArrayList();
    }
}
