/*
 * Stateless BiConsumer shared as one static instance that appends its second argument, cast to
 * LangsEntity, to its first, cast to List; either wrong type throws ClassCastException.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.BiConsumer;

import java.util.List;

final class FormViewFragment$$Lambda$52 implements BiConsumer {
    private static final FormViewFragment$$Lambda$52 instance = new FormViewFragment$$Lambda$52();

    private FormViewFragment$$Lambda$52() {
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object obj, Object obj2) {
        ((List) obj).add((LangsEntity) obj2);
    }
}
