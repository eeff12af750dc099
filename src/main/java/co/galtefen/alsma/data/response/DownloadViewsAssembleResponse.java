package co.galtefen.alsma.data.response;

import com.google.gson.JsonElement;

/**
 * Every view definition of one language, kept as raw JSON (a list of view objects) because the
 * register flow writes it to a file that AlsmSDK.loadViews parses.
 */
public class DownloadViewsAssembleResponse {

    public JsonElement views;
}
