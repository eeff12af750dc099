/*
 * Nodes of a form tree, each wrapping one field model in a proxy and holding the field's current
 * data. Children added with addChild point back to their parent and take the parent's data
 * listener as it is at that moment. Calling setData or updateData notifies the data listener and
 * the child data listener. The visibility flag has its own listener. The explore and autocomplete
 * flags record where the current data came from and notify no one.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.model;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModelProxy;
import co.galtefen.alsma.data.model.form.field.FormFieldUpdateModel;

import java.util.ArrayList;
import java.util.List;

public final class FormEntity {

    private FormFieldModelProxy mModel;

    private List<FormEntity> mChildFormFields;

    private IFormDataModel mData;
    private IFormDataModel mSavedData;

    /**
     * Starts as visible until setAccessFieldVisibility is called.
     */
    private boolean mAccessFieldVisibility = true;
    private OnDataSetListener mOnDataSetListener;
    private OnChildDataSetListener mChildDataSetListener;
    private OnAccessFieldVisibilityListener mOnAccessFieldVisibilityListener;
    private FormEntity mParent;

    private boolean mIsDataFromExplore;
    private boolean mDataFromAutocomplete;

    public FormEntity(FormFieldModel model) {
        mModel = new FormFieldModelProxy(model, null);
        mChildFormFields = new ArrayList<>();
    }

    public void addChild(FormEntity entity) {
        if (mChildFormFields == null) {
            mChildFormFields = new ArrayList<>();
        }
        mChildFormFields.add(entity);
        // The child gets whichever data listener this node has now; a listener set here later is
        // not passed to existing children.
        entity.setParent(this);
        entity.setOnDataSetListener(mOnDataSetListener);
    }

    public FormEntity getParent() {
        return mParent;
    }

    public void setParent(FormEntity parent) {
        this.mParent = parent;
    }

    public List<FormEntity> getChildFormEntities() {
        // Returns the live list, so changes made through it alter this node's children without
        // setting their parent or listener.
        return mChildFormFields;
    }

    @Nullable
    public IFormDataModel getData() {
        return mData;
    }

    /**
     * Listeners are told on every call, including with null and with unchanged data.
     */
    public void setData(IFormDataModel dataModel) {
        this.mData = dataModel;
        if (mOnDataSetListener != null) {
            mOnDataSetListener.onDataSet(dataModel);
        }
        if (mChildDataSetListener != null) {
            mChildDataSetListener.onChildDataSet(dataModel);
        }
    }

    public void updateData(FormFieldUpdateModel updatedModel) {
        mModel.setUpdatedModel(updatedModel);

        // Re-sets the unchanged data only so that listeners fire and read the updated model
        // through the proxy.
        setData(mData);
    }

    public FormFieldModelProxy getModel() {
        return mModel;
    }

    public void setOnDataSetListener(OnDataSetListener listener) {
        mOnDataSetListener = listener;
    }

    /**
     * Returns the first direct child whose type name matches, or null when none does;
     * grandchildren are not searched.
     */
    public FormEntity getChild(FormFieldModel.TypeName typeName) {
        for (FormEntity entity : mChildFormFields) {
            if (entity.getModel().getTypeName() == typeName) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Passes the listener down the whole subtree as it stands now; children added afterwards do
     * not receive it.
     */
    public void setChildDataSetListener(OnChildDataSetListener childDataSetListener) {
        this.mChildDataSetListener = childDataSetListener;
        for (FormEntity entity : this.mChildFormFields) {
            entity.setChildDataSetListener(childDataSetListener);
        }
    }

    public void setOnAccessFieldVisibilityListener(OnAccessFieldVisibilityListener onAccessFieldVisibilityListener) {
        this.mOnAccessFieldVisibilityListener = onAccessFieldVisibilityListener;
    }

    public boolean isAccessFieldVisibility() {
        return mAccessFieldVisibility;
    }

    /**
     * The listener is called on every set, even when the value has not changed.
     */
    public void setAccessFieldVisibility(boolean accessFieldVisibility) {
        this.mAccessFieldVisibility = accessFieldVisibility;
        if (mOnAccessFieldVisibilityListener != null) {
            mOnAccessFieldVisibilityListener.onAccessFieldVisibility(accessFieldVisibility);
        }
    }

    public void setDataFromExplore(boolean dataFromExplore) {
        mIsDataFromExplore = dataFromExplore;
    }

    public boolean isDataFromExplore() {
        return mIsDataFromExplore;
    }

    public void setDataFromAutocomplete(boolean dataFromAutocomplete) {
        this.mDataFromAutocomplete = dataFromAutocomplete;
    }

    public boolean isDataFromAutocomplete() {
        return mDataFromAutocomplete;
    }

    public interface OnChildDataSetListener {
        void onChildDataSet(IFormDataModel dataModel);
    }

    public interface OnDataSetListener {
        void onDataSet(@Nullable IFormDataModel dataModel);
    }

    public interface OnAccessFieldVisibilityListener {
        void onAccessFieldVisibility(boolean visible);
    }
}
