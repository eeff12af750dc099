/*
 * Shared function that turns a Long into its decimal text, so 42L becomes "42".
 */
package co.galtefen.alsma.presentation.fragment.chat;

import com.annimon.stream.function.Function;

final class LongToStringMapperFirst implements Function {

    private static final LongToStringMapperFirst instance = new LongToStringMapperFirst();

    private LongToStringMapperFirst() {
    }

    public static Function create() {
        return instance;
    }

    /**
     * For a Long argument String.valueOf(Object) is chosen, so a null input yields "null" rather
     * than an exception.
     */
    @Override
    public Object apply(Object o) {
        return String.valueOf((Long) o);
    }
}
