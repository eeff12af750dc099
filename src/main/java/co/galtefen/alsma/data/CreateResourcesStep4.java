/*
 * Filters LangsEntity items: the single shared instance from lambdaFactory$ forwards each test to
 * AlsmaRegisterFlow._lambda$createResources$92 and returns its boolean.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Predicate;

final class CreateResourcesStep4 implements Predicate {
    private static final CreateResourcesStep4 instance = new CreateResourcesStep4();

    private CreateResourcesStep4() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    @Override
    public boolean test(Object object) {
        // The class holds no state, which is why one instance serves every caller.
        return AlsmaRegisterFlow._lambda$createResources$92((LangsEntity) object);
    }
}
