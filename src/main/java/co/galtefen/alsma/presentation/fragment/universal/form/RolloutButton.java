/*
 * Renders a clickable row labelled with the field's name. A click asks the events handler to open
 * the field's selection screen in VIEW state. The row is shown only while its boolean data is
 * present and true. Visibility is recomputed on new data, on first inflation and after the base
 * class's visibility check.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.databinding.LayoutRolloutFormViewBinding;

public class RolloutButton extends FormView implements FormView.SingleView {

    private final IFormEventsHandler mEventsHandler;
    private LayoutRolloutFormViewBinding mBinding;

    public RolloutButton(FormEntity field, IFormEventsHandler eventsHandler) {
        super(field);
        this.mEventsHandler = eventsHandler;
        field.setOnDataSetListener(data -> invalidateVisibility());
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = LayoutRolloutFormViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            mBinding.setText(getModel().getName());
            mBinding.setClickListener((v) -> mEventsHandler.showScreen(getModel(), null, getModel().getSelectionViewId(), ViewState.VIEW));
            invalidateVisibility();
        }
        return mBinding.getRoot();
    }

    @Override
    protected BooleanFormDataModel getData() {
        return (BooleanFormDataModel) super.getData();
    }

    /**
     * Does nothing until getView has inflated the binding. Null data hides the row, just as false
     * does.
     */
    private void invalidateVisibility() {
        if (mBinding == null) {
            return;
        }
        mBinding.getRoot().setVisibility(getData() != null && getData().getValue() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void checkVisibility() {
        // The base check runs first, so this data-driven rule is applied last.
        super.checkVisibility();
        invalidateVisibility();
    }
}
