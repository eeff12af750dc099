package co.galtefen.alsma.presentation.fragment.universal.form;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;

/**
 * A form view that loads its own content for the item of the form it is in.
 */
public interface ILoadableView {
    void setParentParameters(Parameters parameters, IViewType parentViewType);
}
