/*
 * Static helper returning a field model's context, widened to JsonElement.
 */
package co.galtefen.alsma.data.model.form.field;

import com.google.gson.JsonElement;

public class IFormFieldModel$ {
    public static JsonElement getContext(IFormFieldModel self) {
        return self.getContext();
    }
}
