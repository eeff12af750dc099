/*
 * Rx error callback that passes the throwable, with the owner given to create, to
 * FormDataProvider.onPickerError; a value that is not a Throwable fails the cast.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class PickerErrorAction implements Action1
{

    private final FormDataProvider owner;

    private PickerErrorAction(FormDataProvider owner)
    {
        this.owner = owner;
    }

    public static Action1 create(FormDataProvider owner)
    {
        return new PickerErrorAction(owner);
    }

    @Override
    public void call(Object throwable)
    {
        FormDataProvider.onPickerError(owner, (Throwable)throwable);
    }
}
