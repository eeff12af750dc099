/*
 * Rx mapping step that hands a BaseResponse to FormViewFragment.prepareFileForSubmit and emits its
 * result. It is the response-based counterpart of PrepareFileIdFunction.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.response.BaseResponse;

import rx.functions.Func1;

/**
 * Prepare file response for submit.
 */
final class PrepareFileResponseFunction implements Func1<BaseResponse, Object> {

    /**
     * One instance, shared by every create call.
     */
    private static final PrepareFileResponseFunction instance = new PrepareFileResponseFunction();

    /**
     * Create Func instance.
     *
     * @return Instance.
     */
    public static Func1 create() {
        return instance;
    }

    private PrepareFileResponseFunction() {
    }

    @Override
    public Object call(final BaseResponse response) {
        // The parameter's static type BaseResponse selects the response variant of
        // prepareFileForSubmit rather than the String one.
        return FormViewFragment.prepareFileForSubmit(response);
    }
}
