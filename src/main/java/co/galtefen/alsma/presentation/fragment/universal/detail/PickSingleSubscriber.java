/*
 * Single subscriber that hands one successfully picked item to the single-picker listener, exactly
 * as received. Failures are left to ExceptionLogSingleSubscriber, which gets errorText through its
 * constructor.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

class PickSingleSubscriber extends ExceptionLogSingleSubscriber<IIdentificable>
{
    final FormDataProvider owner;
    final IFormDataProvider.IPickerSingleListener listener;

    PickSingleSubscriber(FormDataProvider owner, String errorText, IFormDataProvider.IPickerSingleListener listener)
    {
        super(errorText);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(IIdentificable value)
    {
        listener.onPickResult(value);
    }
}
