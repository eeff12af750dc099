/*
 * Stateless Function for FormViewFragment$2, shared as one static instance, that maps a
 * LangsEntity to the value of its getId; other input types throw ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

final class FormViewFragment$2$$Lambda$1 implements Function {
    private static final FormViewFragment$2$$Lambda$1 instance = new FormViewFragment$2$$Lambda$1();

    private FormViewFragment$2$$Lambda$1() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((LangsEntity) obj).getId();
    }
}
