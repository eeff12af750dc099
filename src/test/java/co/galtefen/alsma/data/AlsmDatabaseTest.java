package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.stub.BackendStub;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's database (Realm) as the app holds it: AlsmSDK's AlsmDatabase. */
@RunWith(RobolectricTestRunner.class)
public class AlsmDatabaseTest {

    @Before
    public void setUp() {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    private static StringResource text(long id, long languageId, String text) {
        StringResource resource = new Gson().fromJson("{\"id\":" + id + ",\"language_id\":" + languageId
                + ",\"symbolic_name\":\"ok_btn_text\",\"text\":\"" + text + "\"}", StringResource.class);
        resource.setPrimaryId("" + id + languageId);
        return resource;
    }

    @Test
    public void aRecordIsSavedReplacedByItsPrimaryKeyReadBackAndDeleted() {
        AlsmDatabase db = AlsmSDK.getInstance().getDatabase();
        db.insertRecords(Arrays.asList(text(5, 1, "OK"), text(5, 2, "אישור")));
        db.insertRecords(Collections.singletonList(text(5, 1, "Fine")));
        assertEquals("Fine", db.getStringResourceById(5, 1).toBlocking().single().getText());
        assertEquals("אישור", db.getStringResourceById(5, 2).toBlocking().single().getText());
        assertEquals(2, db.getRecords(StringResource.class).toBlocking().single().size());

        db.replaceRecord(text(6, 1, "Cancel"));
        List<StringResource> left = db.getRecords(StringResource.class).toBlocking().single();
        assertEquals(1, left.size());
        assertEquals("Cancel", left.get(0).getText());
        assertNull(db.getStringResourceById(5, 1).toBlocking().single());
    }
}
