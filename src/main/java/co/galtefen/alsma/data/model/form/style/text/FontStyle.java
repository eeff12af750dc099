package co.galtefen.alsma.data.model.form.style.text;

import com.google.gson.annotations.SerializedName;

/**
 * "font_type": {"style": "font_type", "value": "Bold"}.
 */
public class FontStyle implements ITextFieldStyle {
    private Style value;

    public Style getStyle() {
        return value;
    }

    public enum Style {
        /**
         * Gson reads both "Bold" and "bold" as BOLD; any other value leaves the field null.
         */
        @SerializedName(value = "Bold", alternate = "bold")
        BOLD
    }
}
