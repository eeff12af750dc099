/*
 * Annimon stream Consumer that binds one SubmitResponse: every INestedChild it accepts is passed,
 * together with that same response, to FormViewFragment._lambda$null$739, so a single response
 * goes with each child accepted.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.presentation.router.INestedChild;

import com.annimon.stream.function.Consumer;

final class FormViewFragment$$Lambda$48 implements Consumer {
    private final SubmitResponse arg$1;

    private FormViewFragment$$Lambda$48(SubmitResponse submitResponse) {
        this.arg$1 = submitResponse;
    }

    public static Consumer lambdaFactory$(SubmitResponse submitResponse) {
        return new FormViewFragment$$Lambda$48(submitResponse);
    }

    @Override
    public void accept(Object obj) {
        FormViewFragment._lambda$null$739(this.arg$1, (INestedChild) obj);
    }
}
