/*
 * Checks that the Gson built into the SDK's API picks the IViewType class from the view_type_sn
 * field, keeps the other fields on the chosen class, and rejects a type name it does not know.
 */
package co.galtefen.alsma.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.model.view.type.MapViewType;
import co.galtefen.alsma.presentation.model.view.type.TreeViewType;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Gson of the app's AlsmApi (as AlsmSDK holds it). */
@RunWith(RobolectricTestRunner.class)
public class AlsmApiTest {

    @Test
    public void aViewIsReadAsTheTypeItsViewTypeSnNamesAndAnUnknownTypeFails() {
        Gson gson = AlsmSDK.getInstance().getApi().getGson();
        IViewType tree = gson.fromJson("{\"view_type_sn\":\"tree\",\"view_id\":\"12\"}", IViewType.class);
        assertEquals(TreeViewType.class, tree.getClass());
        assertEquals("12", tree.getViewId());
        assertEquals(MapViewType.class, gson.fromJson("{\"view_type_sn\":\"map\"}", IViewType.class).getClass());
        // An unknown view_type_sn fails with IllegalArgumentException instead of producing a
        // default view type.
        assertThrows(IllegalArgumentException.class, () -> gson.fromJson("{\"view_type_sn\":\"carousel\"}", IViewType.class));
    }
}
