/*
 * Rx Action1 that takes a built picker fragment and hands it, with the owner given to create, to
 * FormDataProvider.showMultiplePicker; the value must be a support Fragment or the cast throws.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.support.v4.app.Fragment;

import rx.functions.Action1;

final class MultiPickerFragmentAction implements Action1
{

    private final FormDataProvider owner;

    private MultiPickerFragmentAction(FormDataProvider owner)
    {
        this.owner = owner;
    }

    public static Action1 create(FormDataProvider owner)
    {
        return new MultiPickerFragmentAction(owner);
    }

    @Override
    public void call(Object fragment)
    {
        FormDataProvider.showMultiplePicker(owner, (Fragment)fragment);
    }
}
