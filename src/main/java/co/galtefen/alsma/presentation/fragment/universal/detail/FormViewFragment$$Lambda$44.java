/*
 * Adapts a FormViewFragment and a string into an RxJava Action1 that takes an Integer; both values
 * are fixed when lambdaFactory$ runs and are passed, with the cast item, to
 * FormViewFragment._lambda$submitNested$743.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class FormViewFragment$$Lambda$44 implements Action1 {
    private final FormViewFragment arg$1;
    private final String arg$2;

    private FormViewFragment$$Lambda$44(FormViewFragment formViewFragment, String str) {
        this.arg$1 = formViewFragment;
        // The string is stored as given with no check, so a null here reaches the handler as null.
        this.arg$2 = str;
    }

    public static Action1 lambdaFactory$(FormViewFragment formViewFragment, String str) {
        return new FormViewFragment$$Lambda$44(formViewFragment, str);
    }

    @Override
    public void call(Object obj) {
        FormViewFragment._lambda$submitNested$743(this.arg$1, this.arg$2, (Integer) obj);
    }
}
