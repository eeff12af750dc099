package co.galtefen.alsma.data.model.view.type;

import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;

/**
 * A view type that can be shown inside a form field.
 */
public interface INestedViewType<T extends BaseExploreResponse<?>> extends IViewType<T> {
    Fragment provideNestedView(IFormFieldModel formFieldModel, Parameters parameters);
}
