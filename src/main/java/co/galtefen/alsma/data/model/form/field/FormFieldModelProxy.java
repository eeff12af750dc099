/*
 * Presents a form field as a base FormFieldModel with an optional FormFieldUpdateModel laid over
 * it. Most overridable getters follow one rule. With no update model, or with a null value in the
 * update, they return the real model's value; otherwise the update's value wins. Identity and
 * structural getters read only the real model: id, name, field name, type name, parent ids,
 * explore view, action id, multi-local and context. Every setter writes only to the real model.
 * Both models can be swapped through the plain accessors at the end, and the next getter call
 * reflects the change.
 */
package co.galtefen.alsma.data.model.form.field;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.style.IFieldStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

public class FormFieldModelProxy implements IFormFieldModel {
    /**
     * Must be non-null: every getter dereferences it without a check.
     */
    private FormFieldModel mRealModel;
    /**
     * May be null, which means no overrides; each overlaying getter checks it first.
     */
    private FormFieldUpdateModel mUpdatedModel;

    public FormFieldModelProxy(FormFieldModel realModel, FormFieldUpdateModel updatedModel) {
        this.mRealModel = realModel;
        this.mUpdatedModel = updatedModel;
    }

    @Override
    public long getId() {
        return mRealModel.getId();
    }

    /**
     * The getters below with this shape share its rule: no update gives the real value, a null
     * update value gives the real value, and anything else gives the update value. For example,
     * real "v1" with update "v2" gives "v2", and an update with a null selection id gives "v1".
     */
    @Override
    public String getSelectionViewId() {
        return
                mUpdatedModel == null
                        ? mRealModel.getSelectionViewId()
                        : mUpdatedModel.getSelectionViewId() == null
                        ? mRealModel.getSelectionViewId()
                        : mUpdatedModel.getSelectionViewId();
    }

    @Override
    public boolean isAtNew() {
        return
                mUpdatedModel == null
                        ? mRealModel.isAtNew()
                        : mUpdatedModel.getAtNew() == null
                        ? mRealModel.isAtNew()
                        : mUpdatedModel.getAtNew();
    }

    @Override
    public boolean isAtView() {
        return
                mUpdatedModel == null
                        ? mRealModel.isAtView()
                        : mUpdatedModel.getAtView() == null
                        ? mRealModel.isAtView()
                        : mUpdatedModel.getAtView();
    }

    @Override
    public boolean isAtEdit() {
        return
                mUpdatedModel == null
                        ? mRealModel.isAtEdit()
                        : mUpdatedModel.getAtEdit() == null
                        ? mRealModel.isAtEdit()
                        : mUpdatedModel.getAtEdit();
    }

    @Override
    public boolean isMultiValue() {
        return
                mUpdatedModel == null
                        ? mRealModel.isMultiValue()
                        : mUpdatedModel.getMultiValue() == null
                        ? mRealModel.isMultiValue()
                        : mUpdatedModel.getMultiValue();
    }

    @Override
    public String getDataName() {
        return
                mUpdatedModel == null
                        ? mRealModel.getDataName()
                        : mUpdatedModel.getDataName() == null
                        ? mRealModel.getDataName()
                        : mUpdatedModel.getDataName();
    }

    @Override
    public long getParentFieldId() {
        return mRealModel.getParentFieldId();
    }

    @Nullable
    @Override
    public String getImageId() {
        return mUpdatedModel == null
                ? mRealModel.getImageId()
                : mUpdatedModel.getImageId() == null
                ? mRealModel.getImageId()
                : mUpdatedModel.getImageId();
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return mUpdatedModel == null
                ? mRealModel.getImageUrl()
                : mUpdatedModel.getImageUrl() == null
                ? mRealModel.getImageUrl()
                : mUpdatedModel.getImageUrl();
    }

    /**
     * Always AS_IS, whatever either model holds.
     */
    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    /**
     * The update value is a boxed Boolean, so an explicit FALSE overrides a mandatory real field.
     * Real true with update FALSE yields false, while a null update value yields true.
     */
    @Override
    public boolean isMandatory() {
        return
                mUpdatedModel == null
                        ? mRealModel.isMandatory()
                        : mUpdatedModel.getMandatory() == null
                        ? mRealModel.isMandatory()
                        : mUpdatedModel.getMandatory();
    }

    @Override
    public long getParentViewId() {
        return mRealModel.getParentViewId();
    }

    @Override
    public String getName() {
        return mRealModel.getName();
    }

    @Override
    public String getBrief() {
        return
                mUpdatedModel == null
                        ? mRealModel.getBrief()
                        : mUpdatedModel.getBrief() == null
                        ? mRealModel.getBrief()
                        : mUpdatedModel.getBrief();
    }

    @Override
    public FormFieldModel.TypeName getTypeName() {
        return mRealModel.getTypeName();
    }

    @Override
    public String getFieldName() {
        return mRealModel.getFieldName();
    }

    @Override
    public String getExploreViewId() {
        return mRealModel.getExploreViewId();
    }

    /**
     * The null check uses the boxed getNeedAuth() before calling the update's needAuth(), which
     * unboxes the same value, so the unboxing never meets a null.
     */
    @Override
    public boolean needAuth() {
        return
                mUpdatedModel == null
                        ? mRealModel.needAuth()
                        : mUpdatedModel.getNeedAuth() == null
                        ? mRealModel.needAuth()
                        : mUpdatedModel.needAuth();
    }

    /**
     * The winning model's array reference is returned directly. An update array, even an empty
     * one, replaces the real one entirely.
     */
    @Override
    public long[] getDepends_on() {
        return
                mUpdatedModel == null
                        ? mRealModel.getDepends_on()
                        : mUpdatedModel.getDependsOn() == null
                        ? mRealModel.getDepends_on()
                        : mUpdatedModel.getDependsOn();
    }

    @Override
    public long[] getAffect_on() {
        return
                mUpdatedModel == null
                        ? mRealModel.getAffect_on()
                        : mUpdatedModel.getAffectOn() == null
                        ? mRealModel.getAffect_on()
                        : mUpdatedModel.getAffectOn();
    }

    /**
     * setTypeName, setContext and addStyle write to the real model only. A value written here can
     * still be hidden by a non-null override in getters that consult the update.
     */
    @Override
    public void setTypeName(String type_name) {
        mRealModel.setTypeName(type_name);
    }

    @Override
    public void setContext(JsonObject mContext) {
        mRealModel.setContext(mContext);
    }

    @Override
    public JsonObject getContext() {
        return mRealModel.getContext();
    }

    /**
     * The update's action name is its field_name. An update with a field name therefore changes
     * the action name here, while getFieldName still reads the real model.
     */
    @Override
    public String getActionName() {
        return mUpdatedModel == null
                ? mRealModel.getActionName()
                : mUpdatedModel.getActionName() == null
                ? mRealModel.getActionName()
                : mUpdatedModel.getActionName();
    }

    @Override
    public String getActionId() {
        return mRealModel.getActionId();
    }

    @Override
    public boolean isForceNewable() {
        return
                mUpdatedModel == null
                        ? mRealModel.isForceNewable()
                        : mUpdatedModel.getForcedNewable() == null
                        ? mRealModel.isForceNewable()
                        : mUpdatedModel.getForcedNewable();
    }

    @Override
    public boolean isMultiLocal() {
        return mRealModel.isMultiLocal();
    }

    /**
     * Null comes back only when the winning source gives null, for example when the update is
     * absent and the real limit is null.
     */
    @Override
    public Integer getMinCharLength() {
        return
                mUpdatedModel == null
                        ? mRealModel.getMinCharLength()
                        : mUpdatedModel.getMinCharLength() == null
                        ? mRealModel.getMinCharLength()
                        : mUpdatedModel.getMinCharLength();
    }

    @Override
    public Integer getMaxCharLength() {
        return
                mUpdatedModel == null
                        ? mRealModel.getMaxCharLength()
                        : mUpdatedModel.getMaxCharLength() == null
                        ? mRealModel.getMaxCharLength()
                        : mUpdatedModel.getMaxCharLength();
    }

    /**
     * Falls back only when the update has no style list at all. If the update has a list with no
     * style of this type, the empty stream is returned and the real model's styles are never
     * consulted.
     */
    @Override
    public <T extends IFieldStyle> Stream<T> getStyles(Class<T> type) {
        return
                mUpdatedModel == null
                        ? mRealModel.getStyles(type)
                        : mUpdatedModel.getStyles(type) == null
                        ? mRealModel.getStyles(type)
                        : mUpdatedModel.getStyles(type);
    }

    /**
     * Unlike getStyles, this falls back per type: an empty Optional from the update defers to the
     * real model. The update's stream is built twice when it matches.
     */
    @Override
    public <T extends IFieldStyle> Optional<T> getStyle(Class<T> type) {
        return
                mUpdatedModel == null
                        ? mRealModel.getStyle(type)
                        : !mUpdatedModel.getStyle(type).isPresent()
                        ? mRealModel.getStyle(type)
                        : mUpdatedModel.getStyle(type);
    }

    @Override
    public void addStyle(IFieldStyle style) {
        mRealModel.addStyle(style);
    }

    @Override
    public boolean isLabelIsInvisible() {
        return
                mUpdatedModel == null
                        ? mRealModel.isLabelIsInvisible()
                        : mUpdatedModel.getLabelIsInvisible() == null
                        ? mRealModel.isLabelIsInvisible()
                        : mUpdatedModel.getLabelIsInvisible();
    }

    /**
     * Shows only the real model, not any override.
     */
    @Override
    public String toString() {
        return mRealModel.toString();
    }

    /**
     * These accessors do no checks; passing null to setRealModel makes every getter above fail on
     * dereference.
     */
    public FormFieldModel getRealModel() {
        return mRealModel;
    }

    public void setRealModel(FormFieldModel realModel) {
        mRealModel = realModel;
    }

    public FormFieldUpdateModel getUpdatedModel() {
        return mUpdatedModel;
    }

    public void setUpdatedModel(FormFieldUpdateModel updatedModel) {
        mUpdatedModel = updatedModel;
    }
}
