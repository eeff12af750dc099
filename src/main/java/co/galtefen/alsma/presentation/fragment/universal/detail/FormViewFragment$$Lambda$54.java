/*
 * Annimon stream Predicate that keeps one LangsEntity from lambdaFactory$ and tests each Long by
 * handing both to FormViewFragment._lambda$null$719, returning that method's result unchanged.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Predicate;

final class FormViewFragment$$Lambda$54 implements Predicate {
    private final LangsEntity arg$1;

    private FormViewFragment$$Lambda$54(LangsEntity langsEntity) {
        this.arg$1 = langsEntity;
    }

    public static Predicate lambdaFactory$(LangsEntity langsEntity) {
        return new FormViewFragment$$Lambda$54(langsEntity);
    }

    @Override
    public boolean test(Object obj) {
        return FormViewFragment._lambda$null$719(this.arg$1, (Long) obj);
    }
}
