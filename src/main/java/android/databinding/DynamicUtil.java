package android.databinding;

/**
 * Unboxing helper that the bindings call for boxed values read from the models. Data binding
 * 1.3.1 has no such class, so the generated code brings its own.
 */
public class DynamicUtil {
    /**
     * A null Boolean reads as false instead of throwing NullPointerException.
     */
    public static boolean safeUnbox(java.lang.Boolean boxed) {
        return boxed == null ? false : (boolean) boxed;
    }
}
