/*
 * Rx error callback that passes the throwable, with the owner given to create, to
 * FormDataProvider.onSinglePickerError; a value that is not a Throwable fails the cast.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class SinglePickerErrorAction implements Action1
{

    private final FormDataProvider owner;

    private SinglePickerErrorAction(FormDataProvider owner)
    {
        this.owner = owner;
    }

    public static Action1 create(FormDataProvider owner)
    {
        return new SinglePickerErrorAction(owner);
    }

    @Override
    public void call(Object throwable)
    {
        FormDataProvider.onSinglePickerError(owner, (Throwable)throwable);
    }
}
