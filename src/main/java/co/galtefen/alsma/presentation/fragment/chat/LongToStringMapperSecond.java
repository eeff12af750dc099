/*
 * Stateless function that renders a Long as decimal text, for example -7L as "-7".
 */
package co.galtefen.alsma.presentation.fragment.chat;

import com.annimon.stream.function.Function;

final class LongToStringMapperSecond implements Function {

    private static final LongToStringMapperSecond instance = new LongToStringMapperSecond();

    private LongToStringMapperSecond() {
    }

    public static Function create() {
        return instance;
    }

    /**
     * The Object overload of String.valueOf applies here, so null becomes the text "null" instead
     * of failing.
     */
    @Override
    public Object apply(Object o) {
        return String.valueOf((Long) o);
    }
}
