/*
 * Stateless function returning getIdLong() of the AlsmAccount it receives; its one static instance
 * is what create() returns each time.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.AlsmAccount;

import com.annimon.stream.function.Function;

final class AccountIdMapperSecond implements Function {

    private static final AccountIdMapperSecond instance = new AccountIdMapperSecond();

    private AccountIdMapperSecond() {
    }

    public static Function create() {
        return instance;
    }

    /**
     * A null input throws on the method call, and an input of another type throws
     * ClassCastException before any id is read.
     */
    @Override
    public Object apply(Object o) {
        return ((AlsmAccount) o).getIdLong();
    }
}
