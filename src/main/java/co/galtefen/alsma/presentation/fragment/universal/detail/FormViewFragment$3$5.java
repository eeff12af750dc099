/*
 * Receives the single item chosen on a picker screen and hands it unchanged to the picker
 * listener; the error message goes to the ExceptionLogSingleSubscriber constructor.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

/**
 * Built by the FormViewFragment$3 pickSingle path that reads the selection view id and item id
 * from the form field.
 */
class FormViewFragment$3$5 extends ExceptionLogSingleSubscriber<IIdentificable> {
    final FormViewFragment$3 provider;
    final IFormDataProvider.IPickerSingleListener listener;

    FormViewFragment$3$5(FormViewFragment$3 provider, String errorMessage,
            IFormDataProvider.IPickerSingleListener listener) {
        super(errorMessage);
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IIdentificable identificable) {
        listener.onPickResult(identificable);
    }
}
