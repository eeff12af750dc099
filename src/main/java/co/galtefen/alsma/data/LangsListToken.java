/*
 * Captures List<LangsEntity> as a Gson TypeToken, so the generic element type is still available
 * at runtime for deserialization.
 */
package co.galtefen.alsma.data;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class LangsListToken extends TypeToken<List<LangsEntity>> {

    final AlsmaRegisterFlow flow;

    LangsListToken(AlsmaRegisterFlow flow) {
        this.flow = flow;
    }
}
