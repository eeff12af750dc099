/*
 * Rx Func1 that holds the multiple-picker arguments captured at creation until a picker view type
 * arrives later in a stream. It then builds the picker by passing all of them to
 * FormDataProvider.createMultiplePicker. The fields are final and set only through create, so each
 * instance serves the one set of arguments it was made with.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;

import java.util.List;

import rx.functions.Func1;

final class MultiPickFunction implements Func1
{

    private final FormDataProvider owner;
    private final IFormDataProvider.IPickerMultipleListener listener;
    private final IFormFieldModel model;
    private final String selection;
    private final List selectedItems;
    private final List items;

    private MultiPickFunction(FormDataProvider owner, IFormDataProvider.IPickerMultipleListener listener, IFormFieldModel model, String selection, List selectedItems, List items)
    {
        this.owner = owner;
        this.listener = listener;
        this.model = model;
        this.selection = selection;
        this.selectedItems = selectedItems;
        this.items = items;
    }

    public static Func1 create(FormDataProvider owner, IFormDataProvider.IPickerMultipleListener listener, IFormFieldModel model, String selection, List selectedItems, List items)
    {
        return new MultiPickFunction(owner, listener, model, selection, selectedItems, items);
    }

    @Override
    public Object call(Object pickerViewType)
    {
        // The input must be an IPickerViewType or the cast throws; whatever createMultiplePicker
        // returns is passed on unchanged as the mapped value.
        return FormDataProvider.createMultiplePicker(owner, listener, model, selection, selectedItems, items, (IPickerViewType)pickerViewType);
    }
}
