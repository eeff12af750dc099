/*
 * Shows an editable rating field bound to a RateFormDataModel and hands that same cached model
 * back for submission. The model is cached whenever non-null data arrives, either through the
 * entity's data-set listener or on first inflation. It is pushed into the binding only once the
 * binding exists. Validation gives a mandatory-field message only when the cached user value is
 * exactly zero, the field is mandatory and errors may be shown.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.RateFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.databinding.FormViewRatingEditBinding;

import com.annimon.stream.Optional;

public class RatingsEditFormView extends FormView implements FormView.SingleView, FormView.HasSubmitData, IValidateFormVew {

    private FormViewRatingEditBinding mBinding;

    public RatingsEditFormView(FormEntity field, ViewState state) {
        super(field, state);
        field.setOnDataSetListener(data -> installData());
    }

    @Override
    public View getView(ViewGroup parent) {
        if (mBinding == null) {
            mBinding = FormViewRatingEditBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            installData();
        }
        return mBinding.getRoot();
    }

    /**
     * Stays null until non-null data is seen, so getSubmitData returns null before then.
     */
    private RateFormDataModel mRateDataModel;

    private void installData() {
        if (getData() != null) {
            mRateDataModel = getData();
            if (mBinding != null && getData() != null) {
                mBinding.setData(mRateDataModel);
            }
        }
    }

    @Override
    public RateFormDataModel getSubmitData() {
        return mRateDataModel;
    }

    @Override
    protected RateFormDataModel getData() {
        return (RateFormDataModel) super.getData();
    }

    @Override
    public Optional<CharSequence> validate(boolean allowErrorShow) {
        // A user value of zero counts as no rating. When allowErrorShow is false this always
        // returns empty, even for an unrated mandatory field.
        if (mRateDataModel != null && mBinding != null && mRateDataModel.getUserValue() == 0f && getModel().isMandatory() && allowErrorShow) {
            return Optional.of(App.getString(mBinding.getRoot().getContext(), SR.mandatory_field_text, getModel().getName()));
        } else {
            return Optional.empty();
        }
    }
}
