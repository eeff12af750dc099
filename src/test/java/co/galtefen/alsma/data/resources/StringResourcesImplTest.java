/*
 * Checks how StringResourcesImpl resolves a key: first from the current language list, then from
 * the default list, and finally to the key's own name. Format arguments are filled in only when a
 * text is found, and the nullable lookup returns null for a missing key.
 */
package co.galtefen.alsma.data.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.stub.ServerState;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StringResourcesImplTest {

    @Rule
    public final ExternalResource mBackend = ServerState.running();

    /**
     * Builds a resource from JSON with the server's field names; the text is inserted unescaped,
     * so it must not contain quotes.
     */
    private static StringResource text(long id, SR key, long languageId, String text) {
        return new Gson().fromJson("{\"id\":" + id + ",\"symbolic_name\":\"" + key + "\",\"language_id\":" + languageId
                + ",\"text\":\"" + text + "\"}", StringResource.class);
    }

    @Test
    public void aTextFallsBackFromTheCurrentToTheDefaultLanguageAndThenToItsKey() {
        // The first list holds language 2 and acts as the current language; the second holds
        // language 1 and acts as the default.
        IStringResources strings = new StringResourcesImpl(RuntimeEnvironment.getApplication(),
                Collections.singletonList(text(92, SR.ok_btn_text, 2, "אישור")),
                Arrays.asList(text(92, SR.ok_btn_text, 1, "OK"), text(18, SR.back_text, 1, "Back"),
                        text(35, SR.confirm_sign_up_text, 1, "Your account %s was created.")));
        assertEquals("אישור", strings.getString(SR.ok_btn_text).toString());
        // back_text exists only in the default list, so it falls back there.
        assertEquals("Back", strings.getString(SR.back_text).toString());
        // A lookup by numeric id reaches the same default entry, 18.
        assertEquals("Back", strings.getStringTranslation(18).toString());
        assertEquals("Your account a@b.c was created.", strings.getString(SR.confirm_sign_up_text, "a@b.c").toString());
        assertEquals("cancel_text", strings.getString(SR.cancel_text).toString());
        // A missing key returns its own name, and any format argument is dropped.
        assertEquals("cancel_text", strings.getString(SR.cancel_text, "x").toString());
        assertNull(strings.getStringNullable(SR.cancel_text));
        // The EMPTY instance also answers with the key's name.
        assertEquals("cancel_text", IStringResources.EMPTY.getString(SR.cancel_text).toString());
    }
}
