/*
 * Any item that can carry optional raw JSON context data.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.Nullable;

import com.google.gson.JsonElement;

public interface IContextItem {

    @Nullable
    JsonElement getContext();
}
