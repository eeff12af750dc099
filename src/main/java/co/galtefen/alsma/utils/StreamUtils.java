/*
 * Supplies a stream transformer for Stream.custom that collects every element into a list,
 * reverses that list in place and streams it again.
 */
package co.galtefen.alsma.utils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StreamUtils {

    /**
     * For Stream.custom: the same elements in reverse order.
     */
    public static class Reverse<T> implements Function<Stream<T>, Stream<T>> {
        @Override
        public Stream<T> apply(Stream<T> stream) {
            // Collects the whole stream first, so an infinite stream never returns.
            List<T> list = stream.collect(ArrayList::new, List::add);
            Collections.reverse(list);
            return Stream.of(list);
        }
    }
}
