/*
 * Acts as the base for one form field. It wraps a FormEntity, holds the current ViewState (VIEW by
 * default), an attached flag and an optional language entity, and decides the field's visibility
 * from the state and the model's flags. setState stores the state and then runs checkVisibility,
 * which acts only when the subclass also implements SingleView. updateView reapplies the stored
 * state. Subclasses override setState to adjust their own child views after super, and must chain
 * onAttach, onDetach and onDestroy so the attached flag stays correct. The nested interfaces mark
 * optional capabilities such as a root view, submit data, multilingual saving, date editing or
 * fill callbacks.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.utils.Clearable;

import com.annimon.stream.Optional;

import java.util.Date;
import java.util.Map;

public abstract class FormView
{
    /**
     * True only between onAttach and the next onDetach or onDestroy; read through isAttached.
     */
    private boolean mAttached = false;
    private ViewState mState = ViewState.VIEW;
    /**
     * Stays empty until setCurrentLangsEntity is called.
     */
    private Optional<LangsEntity> mCurrentLangsEntity = Optional.empty();

    public boolean isAttached()
    {
        return mAttached;
    }

    private final FormEntity mEntity;
    public FormView(FormEntity model)
    {
        mEntity = model;
    }

    public FormView(FormEntity model, ViewState state)
    {
        mEntity = model;
        mState = state;
    }

    public Optional<LangsEntity> getCurrentLangsEntity()
    {
        return mCurrentLangsEntity;
    }

    public void setCurrentLangsEntity(Optional<LangsEntity> currentLangsEntity)
    {
        mCurrentLangsEntity = currentLangsEntity;
    }

    public Optional<Long> getCurrentLanguageId()
    {
        // Empty when no language entity is set, otherwise that entity's id.
        return mCurrentLangsEntity.map(it -> it.getId());
    }

    @CallSuper
    public void setState(ViewState viewState)
    {
        // The state is stored before checkVisibility, because the switch there reads the new
        // value.
        this.mState = viewState;
        checkVisibility();
    }

    public final FormFieldModelProxy getModel()
    {
        return mEntity.getModel();
    }

    @Nullable
    protected IFormDataModel getData()
    {
        return mEntity.getData();
    }

    public ViewState getState()
    {
        return mState;
    }

    /**
     * Rerouted through setState so that subclass overrides of setState also rerun, not just the
     * base visibility check.
     */
    void updateView()
    {
        setState(mState);
    }

    public void onFinishUpdate()
    {

    }

    protected void checkVisibility()
    {
        // Forms without SingleView have no view here and skip all visibility handling.
        if (this instanceof SingleView)
        {
            // getView is called with a null parent, so a lazily inflating implementation must
            // already have built its view by this point.
            View view = ((SingleView) this).getView(null);
            if (view != null)
            {
                // Each state checks one model flag: VIEW uses isAtView, EDIT uses isAtEdit and ADD
                // uses isAtNew. The view is VISIBLE when the flag is set and GONE otherwise; any
                // other state leaves visibility unchanged.
                switch (mState)
                {
                    case VIEW:
                    {
                        if (getModel().isAtView())
                        {
                            view.setVisibility(View.VISIBLE);
                        } else
                        {
                            view.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case EDIT:
                    {
                        if (getModel().isAtEdit())
                        {
                            view.setVisibility(View.VISIBLE);
                        } else
                        {
                            view.setVisibility(View.GONE);
                        }
                    }
                    break;

                    case ADD:
                    {
                        if (getModel().isAtNew())
                        {
                            view.setVisibility(View.VISIBLE);
                        } else
                        {
                            view.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                //проверяем видимость
                if(!getFormEntity().isAccessFieldVisibility()) {
                    ((SingleView) this).getView(null).setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean hasTitle()
    {
        // The title is hidden only when the label is marked invisible and the state is VIEW; in
        // EDIT or ADD it shows even for an invisible label.
        return !(getModel().isLabelIsInvisible() && getState() == ViewState.VIEW);
    }

    public FormEntity getFormEntity()
    {
        return mEntity;
    }

    public interface SingleView
    {
        View getView(@Nullable ViewGroup parent);
    }

    public interface HasSubmitData<T extends IFormDataModel>
    {
        T getSubmitData();
    }

    public interface HasMultipleSubmitData
    {
        Map<String, IFormDataModel> getSubmitData();
    }

    public interface MultiLanguageView extends Clearable
    {
        void onSaveData();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void setUnlockDependency(long unlockId, boolean criteria)
    {

    }

    @CallSuper
    public void onAttach()
    {
        mAttached = true;
    }

    @CallSuper
    public void onDetach()
    {
        mAttached = false;
    }

    @CallSuper
    public void onDestroy()
    {
        mAttached = false;
    }

    public boolean shouldConsiderState()
    {
        return false;
    }

    public boolean canVisible() {
        // Applies the same state-to-flag rules as checkVisibility without touching any view. It
        // returns false when field access visibility is off or the state is null; for example,
        // EDIT with isAtEdit false gives false.
        return getFormEntity().isAccessFieldVisibility() && mState != null && (mState == ViewState.ADD && getModel().isAtNew() ||
                mState == ViewState.EDIT && getModel().isAtEdit() ||
                mState == ViewState.VIEW && getModel().isAtView());
    }

    interface OnEditOpenListener {
        void onEditShow();
    }

    public interface IDateFormView {
        View getTitleView();

        View getEditView();

        void setState(ViewState state);

        Date getViewDate();

        void hideEdit();

        String getDataName();

        IFormDataModel getSubmitData();

        boolean isEditShowed();

        void setOnEditOpenListener(OnEditOpenListener onEditOpenListener);
    }

    public interface FillFormView {
        void setOnFillFormViewListener(OnFillFormViewListener listener);
    }

    public interface OnFillFormViewListener {
        void onFill(FormView formView);
        void invokeAutocomplete(String v, FormView formView);
        void onActionClick(FormView formView);
    }
}
