/*
 * Rx Func1 that holds the single-picker arguments captured at creation, including the selection
 * string, the selected item and the item list, until a picker view type arrives later in a stream.
 * It then passes all of them to FormDataProvider.createSinglePickerWithItems. The fields are final
 * and set only through create.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;

import java.util.List;

import rx.functions.Func1;

final class SinglePickWithItemsFunction implements Func1
{

    private final FormDataProvider owner;
    private final IFormDataProvider.IPickerSingleListener listener;
    private final IFormFieldModel model;
    private final String selection;
    private final IIdentificable selectedItem;
    private final List items;

    private SinglePickWithItemsFunction(FormDataProvider owner, IFormDataProvider.IPickerSingleListener listener, IFormFieldModel model, String selection, IIdentificable selectedItem, List items)
    {
        this.owner = owner;
        this.listener = listener;
        this.model = model;
        this.selection = selection;
        this.selectedItem = selectedItem;
        this.items = items;
    }

    public static Func1 create(FormDataProvider owner, IFormDataProvider.IPickerSingleListener listener, IFormFieldModel model, String selection, IIdentificable selectedItem, List items)
    {
        return new SinglePickWithItemsFunction(owner, listener, model, selection, selectedItem, items);
    }

    @Override
    public Object call(Object pickerViewType)
    {
        // The input must be an IPickerViewType or the cast throws; the built picker is returned
        // unchanged as the mapped value.
        return FormDataProvider.createSinglePickerWithItems(owner, listener, model, selection, selectedItem, items, (IPickerViewType)pickerViewType);
    }
}
