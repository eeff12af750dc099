/*
 * Annimon stream Predicate that tests each LangsEntity through FormViewFragment._lambda$null$720
 * together with the List kept from lambdaFactory$; the list is stored by reference, not copied.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.annimon.stream.function.Predicate;

import java.util.List;

final class FormViewFragment$$Lambda$50 implements Predicate {
    private final List arg$1;

    private FormViewFragment$$Lambda$50(List list) {
        this.arg$1 = list;
    }

    public static Predicate lambdaFactory$(List list) {
        return new FormViewFragment$$Lambda$50(list);
    }

    @Override
    public boolean test(Object obj) {
        return FormViewFragment._lambda$null$720(this.arg$1, (LangsEntity) obj);
    }
}
