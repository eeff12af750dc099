/*
 * Shared function that wraps each String in a new IIdentificable.Stub, so every call yields a
 * separate object even for equal strings.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.model.IIdentificable;

import com.annimon.stream.function.Function;

final class StringToIdentifiableMapperFirst implements Function {

    private static final StringToIdentifiableMapperFirst instance = new StringToIdentifiableMapperFirst();

    private StringToIdentifiableMapperFirst() {
    }

    public static Function create() {
        return instance;
    }

    /**
     * A non-String input throws ClassCastException; a null input reaches the Stub constructor as
     * null.
     */
    @Override
    public Object apply(Object o) {
        return new IIdentificable.Stub((String) o);
    }
}
