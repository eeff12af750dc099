/*
 * Text-field style that holds a gravity; JSON "Center" maps to CENTER, and no constructor or
 * setter assigns value.
 */
package co.galtefen.alsma.data.model.form.style.text;

import com.google.gson.annotations.SerializedName;

public class GravityStyle implements ITextFieldStyle
{
    private Gravity value;

    public Gravity getValue()
    {
        return value;
    }

    public enum Gravity
    {
        @SerializedName("Center")
        CENTER
    }
}
