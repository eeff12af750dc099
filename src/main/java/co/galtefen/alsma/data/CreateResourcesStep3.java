/*
 * Supplies a value on demand by handing the Optional captured at lambdaFactory$ time to
 * AlsmaRegisterFlow._lambda$createResources$91 on each get call.
 */
package co.galtefen.alsma.data;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Supplier;

final class CreateResourcesStep3 implements Supplier {
    private final Optional optional;

    private CreateResourcesStep3(Optional optional) {
        this.optional = optional;
    }

    public static Supplier lambdaFactory$(Optional optional) {
        return new CreateResourcesStep3(optional);
    }

    @Override
    public Object get() {
        // Every call reuses the same Optional.
        return AlsmaRegisterFlow._lambda$createResources$91(optional);
    }
}
