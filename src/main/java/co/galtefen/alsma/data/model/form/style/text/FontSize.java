/*
 * Text-field style that holds a font size; Gson maps the JSON strings "Large" or "large" to LARGE.
 */
package co.galtefen.alsma.data.model.form.style.text;

import com.google.gson.annotations.SerializedName;

public class FontSize implements ITextFieldStyle
{
    private Size value;

    /**
     * The no-argument constructor leaves value null.
     */
    public FontSize() {}

    public FontSize(Size value)
    {
        this.value = value;
    }

    public Size getValue()
    {
        return value;
    }

    public enum Size
    {
        @SerializedName(value = "Large", alternate = "large")
        LARGE
    }
}
