/*
 * Gson fills menuItems from the "menu_items" array, and the getter returns that list, or null when
 * the key is absent.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.MenuItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DownloadMenuResponse {

    @SerializedName("menu_items")
    private List<MenuItem> menuItems;

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }
}
