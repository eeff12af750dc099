/*
 * Gson-mapped response that can carry several dictionary lists, of which getCurrentDict hands back
 * one.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.List;

public class DownloadDictionaryItemsResponse extends BaseResponse {

    @SerializedName("langs_list")
    public List<LangsEntity> langsList;

    @SerializedName("colors")
    public List<MsiColorEntity> colorsList;

    @SerializedName("eml")
    public List<EmlEntity> emlList;

    @SerializedName("msi_types")
    public List<MsiTypeEntity> msiTypes;

    @SerializedName("msi_alert_types")
    public List<MsiAlertTypeEntity> msiAlertTypes;

    /**
     * Returns the first non-null list in the fixed order eml, msi types, msi alert types, langs,
     * colors, so a response that filled both emlList and colorsList yields only emlList; returns
     * null when no list is set.
     */
    public List<? extends RealmObject> getCurrentDict() {
        if (emlList != null)
            return emlList;
        else if (msiTypes != null)
            return msiTypes;
        else if (msiAlertTypes != null)
            return msiAlertTypes;
        else if (langsList != null)
            return langsList;
        else if (colorsList != null)
            return colorsList;
        else
            return null;
    }
}
