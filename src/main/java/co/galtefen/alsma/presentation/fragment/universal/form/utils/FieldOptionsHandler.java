/*
 * Routes a form's field-options data to the entities it targets. getFieldOptions takes the model
 * stored under a reserved key in a data-name map. handleFieldOptions then passes that model's
 * update data to every entity listed under the model's own data name.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldOptionsHandler {

	/**
	 * Reserved map key under which the field-options model travels among ordinary field data.
	 */
	private static final String KEY = "__field_options";

	public static void handleFieldOptions(FieldOptionsFormDataModel fieldOptionsFormDataModel, HashMap<String, List<FormEntity>> dataNameEntities) {
		List<FormEntity> formEntities = dataNameEntities.get(fieldOptionsFormDataModel.getDataName());
		// A data name with no registered entities is ignored.
		if(formEntities != null){
			for(FormEntity e: formEntities){
				e.updateData(fieldOptionsFormDataModel.getUpdateModel());
			}
		}
	}

	@Nullable
	public static FieldOptionsFormDataModel getFieldOptions(Map<String, ? extends IFormDataModel> dataNameModelMap) {
		// Returns null when the reserved key is absent.
		return dataNameModelMap.containsKey(KEY) ? (FieldOptionsFormDataModel) dataNameModelMap.get(KEY) : null;
	}
}
