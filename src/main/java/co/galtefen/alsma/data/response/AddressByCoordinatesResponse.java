/*
 * Holds an address as string key/value pairs in the map itself, with the coordinates in two extra
 * fields; removeServiceFields drops the "error_id" entry, and both identifier getters return null.
 */
package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.model.IIdentificable;

import java.util.HashMap;

public class AddressByCoordinatesResponse extends HashMap<String, String> implements IIdentificable {
    public double latitude;
    public double longitude;

    public void removeServiceFields() {
        remove("error_id");
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getItemId() {
        return null;
    }
}
