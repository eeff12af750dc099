/*
 * Read-and-write contract for a form field. It covers visibility per mode, value and length
 * limits, dependency ids, styles and context, plus setters for type name and context and an
 * addStyle mutator. FormFieldModelProxy implements it by laying update values over a
 * FormFieldModel.
 */
package co.galtefen.alsma.data.model.form.field;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.model.IContextItem;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.form.style.IFieldStyle;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

public interface IFormFieldModel extends IAuthenticable, IAction, IContextItem, IImaginable {
    long getId();

    String getSelectionViewId();

    boolean isAtNew();

    boolean isAtView();

    boolean isAtEdit();

    boolean isMultiValue();

    String getDataName();

    long getParentFieldId();

    boolean isMandatory();

    long getParentViewId();

    String getName();

    String getBrief();

    FormFieldModel.TypeName getTypeName();

    String getFieldName();

    String getExploreViewId();

    void setTypeName(String type_name);

    void setContext(JsonObject mContext);

    JsonObject getContext();

    long[] getDepends_on();

    long[] getAffect_on();

    boolean isForceNewable();

    boolean isMultiLocal();

    /**
     * Boxed, so implementations may return null for an unset limit.
     */
    Integer getMinCharLength();

    Integer getMaxCharLength();

    <T extends IFieldStyle> Stream<T> getStyles(Class<T> type);

    <T extends IFieldStyle> Optional<T> getStyle(Class<T> type);

    void addStyle(IFieldStyle style);

    boolean isLabelIsInvisible();
}
