/*
 * Rx mapping step that passes a BaseResponse to FormViewFragment.prepareImageForSubmit and emits
 * what it returns, mirroring PrepareFileResponseFunction for images.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.response.BaseResponse;

import rx.functions.Func1;

/**
 * Prepare image response for submit.
 */
final class PrepareImageResponseFunction implements Func1<BaseResponse, Object> {

    /**
     * Single shared stateless instance.
     */
    private static final PrepareImageResponseFunction instance = new PrepareImageResponseFunction();

    /**
     * Create Func instance.
     *
     * @return Instance.
     */
    public static Func1 create() {
        return instance;
    }

    private PrepareImageResponseFunction() {
    }

    @Override
    public Object call(final BaseResponse response) {
        // The static type BaseResponse selects the response variant of prepareImageForSubmit
        // rather than the String one.
        return FormViewFragment.prepareImageForSubmit(response);
    }
}
