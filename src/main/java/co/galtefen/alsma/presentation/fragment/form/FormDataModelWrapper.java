package co.galtefen.alsma.presentation.fragment.form;

import java.util.List;

/**
 * The data models of a form, in one object.
 */
public class FormDataModelWrapper<T> {
    private final List<T> mModels;

    public FormDataModelWrapper(List<T> models) {
        mModels = models;
    }
}
