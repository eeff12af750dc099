/*
 * Adds a StringResource to a List when used as a two-argument consumer, such as the accumulator of
 * a stream collect step.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import com.annimon.stream.function.BiConsumer;

import java.util.List;

final class AddStringResource implements BiConsumer {
    private static final AddStringResource instance = new AddStringResource();

    private AddStringResource() {
    }

    public static BiConsumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object object1, Object object2) {
        ((List) object1).add((StringResource) object2);
    }
}
