/*
 * Rx error callback that passes the throwable, with the owner given to create, to
 * FormDataProvider.onMultiplePickerError; a value that is not a Throwable fails the cast.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import rx.functions.Action1;

final class MultiPickerErrorAction implements Action1
{

    private final FormDataProvider owner;

    private MultiPickerErrorAction(FormDataProvider owner)
    {
        this.owner = owner;
    }

    public static Action1 create(FormDataProvider owner)
    {
        return new MultiPickerErrorAction(owner);
    }

    @Override
    public void call(Object throwable)
    {
        FormDataProvider.onMultiplePickerError(owner, (Throwable)throwable);
    }
}
