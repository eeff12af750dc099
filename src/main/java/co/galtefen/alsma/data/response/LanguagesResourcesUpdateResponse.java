package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.LanguageResourceUpdatePackage;

import java.util.List;

/**
 * Languages that became (NEW) or stopped being (REMOVE) data languages.
 */
public class LanguagesResourcesUpdateResponse {

    public List<LanguageResourceUpdatePackage> data_langs_update_package;
}
