/*
 * Rx Action1 that takes a built picker fragment and hands it, with the owner given to create, to
 * FormDataProvider.showPicker; the value must be a support Fragment or the cast throws.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.support.v4.app.Fragment;

import rx.functions.Action1;

final class PickerFragmentAction implements Action1
{

    private final FormDataProvider owner;

    private PickerFragmentAction(FormDataProvider owner)
    {
        this.owner = owner;
    }

    public static Action1 create(FormDataProvider owner)
    {
        return new PickerFragmentAction(owner);
    }

    @Override
    public void call(Object fragment)
    {
        FormDataProvider.showPicker(owner, (Fragment)fragment);
    }
}
