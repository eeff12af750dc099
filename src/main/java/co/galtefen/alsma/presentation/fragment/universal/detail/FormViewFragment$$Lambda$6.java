/*
 * Stateless Function, one static instance for all callers, mapping each LangsEntity to what its
 * getId returns; it does the same work as FormViewFragment$$Lambda$49 but is a separate class.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

final class FormViewFragment$$Lambda$6 implements Function {
    private static final FormViewFragment$$Lambda$6 instance = new FormViewFragment$$Lambda$6();

    private FormViewFragment$$Lambda$6() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((LangsEntity) obj).getId();
    }
}
