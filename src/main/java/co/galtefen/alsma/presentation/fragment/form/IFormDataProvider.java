/*
 * Interface that form fields use to reach their host screen and to ask it for user input. Each
 * picker, file or view-data request takes a listener nested here, and the result comes back
 * through that listener rather than as a return value.
 */
package co.galtefen.alsma.presentation.fragment.form;

import android.app.Activity;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IPickerViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;

import java.util.List;

public interface IFormDataProvider {
    Activity getActivity();

    Fragment getFragment();

    /**
     * The three single-item overloads differ only in how the picker is described: no title, a
     * title and hint, or a picker view type with a title.
     */
    void pickSingle(IFormFieldModel field, IIdentificable selected, List<IIdentificable> items, IPickerSingleListener listener);

    void pickSingle(IFormFieldModel field, String title, String hint, IIdentificable selected, List<IIdentificable> items, IPickerSingleListener listener);

    void pickSingle(IFormFieldModel field, IPickerViewType<?> viewType, String title, IIdentificable selected, List<IIdentificable> items, IPickerSingleListener listener);

    void pickMultiple(IFormFieldModel field, String title, String hint, List<IIdentificable> selected, List<IIdentificable> items, IPickerMultipleListener listener);

    /**
     * Same arguments and listener as pickMultiple; the name is the only thing that sets the two
     * apart.
     */
    void pickMultipleBySn(IFormFieldModel field, String title, String hint, List<IIdentificable> selected, List<IIdentificable> items, IPickerMultipleListener listener);

    /**
     * The chosen file comes back to IPickFileListener as a single string.
     */
    void pickFile(String types, IPickFileListener listener);

    /**
     * Looks up a view by name and passes its data to the listener.
     */
    void getViewData(String viewName, IViewDataListener listener);

    interface IPickerSingleListener {
        void onPickResult(IIdentificable model);
    }

    interface IPickerMultipleListener {
        void onPickResult(List<IIdentificable> models);
    }

    interface IPickFileListener {
        void onPickFile(String data);
    }

    interface IViewDataListener {
        void onViewData(IViewType<?> data);
    }
}
