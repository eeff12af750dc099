/*
 * Shows an on/off toggle for a boolean field and submits the toggle's current position. In VIEW
 * state no binding is ever created, and getView returns null. The stored model's value is pushed
 * into the binding on first inflation and on each new data set. On submit, the binding's state is
 * written into the stored model, or into a new model when none exists.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.FormViewToggleBinding;

public class ToggleFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData {

    private final ToolbarLayoutManager.ToolbarStyle mToolbarStyle;
    private FormViewToggleBinding mBinding;
    /**
     * The state given at construction. getView checks it to decide whether to inflate at all, so
     * later state changes do not affect that decision.
     */
    private final ViewState mState;

    public ToggleFormView(FormEntity field, ViewState state, ToolbarLayoutManager.ToolbarStyle toolbarStyle) {
        super(field, state);
        mState = state;
        mToolbarStyle = toolbarStyle;
        field.setOnDataSetListener(data -> installData());
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            if (mState != ViewState.VIEW) {
                mBinding = FormViewToggleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                mBinding.setTitle(getModel().getName());
                mBinding.setTitleLeftImage(ImageData.ofImaginable(getModel()));
                mBinding.setTitleImagePlaceholder(new DrawablePlaceholder());
                mBinding.setToolbarStyle(mToolbarStyle);
                mBinding.setHasTitle(!getModel().isLabelIsInvisible());
                // Flushes the bindings at once, so the title, image, placeholder and style are
                // applied before the view is returned.
                mBinding.executePendingBindings();
                installData();
            }
        }
        return mBinding != null ? mBinding.getRoot() : null;
    }

    private void installData() {
        if (mBinding != null && getData() != null) {
            mBinding.setState(getData().getValue());
        }
    }

    @Override
    public BooleanFormDataModel getSubmitData() {
        BooleanFormDataModel submitData = getData();
        // A null model is replaced by a new BooleanFormDataModel, so this method never returns
        // null.
        if (submitData == null) {
            submitData = new BooleanFormDataModel();
        }
        // Without a binding (VIEW state or not yet inflated), the stored value is submitted.
        submitData.setValue(mBinding != null ? mBinding.getState() : submitData.getValue());
        return submitData;
    }

    @Override
    protected BooleanFormDataModel getData() {
        return (BooleanFormDataModel) super.getData();
    }
}
