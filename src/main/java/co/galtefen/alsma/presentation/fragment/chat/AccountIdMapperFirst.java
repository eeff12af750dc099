/*
 * Stateless function that maps an AlsmAccount to the result of its getIdLong(); create() returns
 * the same shared instance on every call.
 */
package co.galtefen.alsma.presentation.fragment.chat;

import co.galtefen.alsma.data.models.AlsmAccount;

import com.annimon.stream.function.Function;

final class AccountIdMapperFirst implements Function {

    private static final AccountIdMapperFirst instance = new AccountIdMapperFirst();

    private AccountIdMapperFirst() {
    }

    public static Function create() {
        return instance;
    }

    /**
     * A null input fails on getIdLong(), and a non-AlsmAccount input fails on the cast, so no id
     * is produced.
     */
    @Override
    public Object apply(Object o) {
        return ((AlsmAccount) o).getIdLong();
    }
}
