/*
 * Stateless Function, one static instance reused by every lambdaFactory$ call, returning getId of
 * each LangsEntity passed in; input that is not a LangsEntity throws ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

final class FormViewFragment$2$$Lambda$10 implements Function {
    private static final FormViewFragment$2$$Lambda$10 instance = new FormViewFragment$2$$Lambda$10();

    private FormViewFragment$2$$Lambda$10() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((LangsEntity) obj).getId();
    }
}
