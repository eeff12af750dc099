/*
 * Stateless function that builds a new IIdentificable.Stub from each String it is given; create()
 * always returns the one static instance.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.IIdentificable;

import com.annimon.stream.function.Function;

final class StringToIdentifiableMapperSecond implements Function {

    private static final StringToIdentifiableMapperSecond instance = new StringToIdentifiableMapperSecond();

    private StringToIdentifiableMapperSecond() {
    }

    public static Function create() {
        return instance;
    }

    /**
     * The cast lets a null through to the Stub constructor, while any non-String value throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return new IIdentificable.Stub((String) o);
    }
}
