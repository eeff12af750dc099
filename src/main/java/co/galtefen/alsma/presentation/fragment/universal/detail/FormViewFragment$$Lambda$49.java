/*
 * Stateless annimon stream Function, shared as one static instance, that maps a LangsEntity to the
 * value of its getId; input of any other type fails the cast with ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Function;

final class FormViewFragment$$Lambda$49 implements Function {
    private static final FormViewFragment$$Lambda$49 instance = new FormViewFragment$$Lambda$49();

    private FormViewFragment$$Lambda$49() {
    }

    public static Function lambdaFactory$() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((LangsEntity) obj).getId();
    }
}
