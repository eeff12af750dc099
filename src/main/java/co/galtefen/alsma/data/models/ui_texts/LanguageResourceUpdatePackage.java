package co.galtefen.alsma.data.models.ui_texts;

import com.google.gson.annotations.SerializedName;

/**
 * Says that a language became ("new") or stopped being ("remove") a data language:
 * {"id": 2, "type": "new"}.
 */
public class LanguageResourceUpdatePackage {
    @SerializedName("id")
    private long id;
    @SerializedName("type")
    private Type type;

    public long getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        @SerializedName("new")      NEW,
        @SerializedName("remove")   REMOVE
    }
}
