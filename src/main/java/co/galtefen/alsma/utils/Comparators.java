/*
 * Three-way comparisons for int and long that return exactly -1, 0 or 1, plus Comparator wrappers
 * that unbox their arguments, so a null element throws NullPointerException.
 */
package co.galtefen.alsma.utils;

import java.util.Comparator;

public class Comparators {

    public static Comparator<Integer> intComparator() {
        return (x, y) -> compare(x, y);
    }

    public static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    public static Comparator<Long> longComparator() {
        return ((x, y) -> compare(x, y));
    }

    public static int compare(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }
}
