/*
 * A clickable item that can be placed on a map, with a position, a brand name and an address. Stub
 * gives a bare point with nothing else attached.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.Nullable;

import com.google.gson.JsonElement;

public interface ICoordinatable extends IClickable {

    boolean hasCoordinates();

    double lat();

    double lon();

    String getBrandName();

    String getAddress();

    /**
     * Always claims to have coordinates and holds only the two values it was given. Its ids, brand
     * name, address and context are null, and its click reaction is the shared none() instance, so
     * tapping it does nothing.
     */
    class Stub implements ICoordinatable {

        private double lat;
        private double lon;

        public Stub(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }

        @Override
        public boolean hasCoordinates() {
            return true;
        }

        @Override
        public double lat() {
            return lat;
        }

        @Override
        public double lon() {
            return lon;
        }

        @Override
        public String getBrandName() {
            return null;
        }

        @Override
        public String getAddress() {
            return null;
        }

        @Nullable
        @Override
        public JsonElement getContext() {
            return null;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public IClickable.ClickReaction getClickReaction() {
            return IClickable.ClickReaction.none();
        }
    }
}
