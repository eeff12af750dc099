/*
 * Single subscriber that hands a successful list of picked items to the multiple-picker listener.
 * Failures are left to ExceptionLogSingleSubscriber, which gets errorText through its constructor.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import java.util.List;

class PickMultipleSubscriber extends ExceptionLogSingleSubscriber<List<IIdentificable>>
{
    final FormDataProvider owner;
    final IFormDataProvider.IPickerMultipleListener listener;

    PickMultipleSubscriber(FormDataProvider owner, String errorText, IFormDataProvider.IPickerMultipleListener listener)
    {
        super(errorText);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<IIdentificable> list)
    {
        // The list goes to the listener exactly as received, with no check for null or empty.
        listener.onPickResult(list);
    }
}
