/*
 * Runnable bound to one FormViewFragment that, each time it runs, passes that fragment to
 * FormViewFragment._lambda$null$721; it holds no other state.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

final class FormViewFragment$$Lambda$53 implements Runnable {
    private final FormViewFragment arg$1;

    private FormViewFragment$$Lambda$53(FormViewFragment formViewFragment) {
        this.arg$1 = formViewFragment;
    }

    public static Runnable lambdaFactory$(FormViewFragment formViewFragment) {
        return new FormViewFragment$$Lambda$53(formViewFragment);
    }

    @Override
    public void run() {
        FormViewFragment._lambda$null$721(this.arg$1);
    }
}
