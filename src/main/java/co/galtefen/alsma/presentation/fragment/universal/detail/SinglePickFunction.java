/*
 * Rx Func1 that holds the single-picker arguments captured at creation, namely the current
 * selection and the item list, until a picker view type arrives later in a stream. It then builds
 * the picker by passing all of them to FormDataProvider.createSinglePicker. The fields are final
 * and set only through create.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;

import java.util.List;

import rx.functions.Func1;

final class SinglePickFunction implements Func1
{

    private final FormDataProvider owner;
    private final IFormDataProvider.IPickerSingleListener listener;
    private final IFormFieldModel model;
    private final IIdentificable selectedItem;
    private final List items;

    private SinglePickFunction(FormDataProvider owner, IFormDataProvider.IPickerSingleListener listener, IFormFieldModel model, IIdentificable selectedItem, List items)
    {
        this.owner = owner;
        this.listener = listener;
        this.model = model;
        this.selectedItem = selectedItem;
        this.items = items;
    }

    public static Func1 create(FormDataProvider owner, IFormDataProvider.IPickerSingleListener listener, IFormFieldModel model, IIdentificable selectedItem, List items)
    {
        return new SinglePickFunction(owner, listener, model, selectedItem, items);
    }

    @Override
    public Object call(Object pickerViewType)
    {
        // The input must be an IPickerViewType or the cast throws; the built picker is returned
        // unchanged as the mapped value.
        return FormDataProvider.createSinglePicker(owner, listener, model, selectedItem, items, (IPickerViewType)pickerViewType);
    }
}
