/*
 * Message that points at a view and an item, used as an IViewMessage and parcelled so it can move
 * between Android components; getOnClickViewId returns the view id.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewMessageImpl implements IViewMessage, Parcelable {
    private String view_id;
    private String item_id;

    @Override
    public String getItemId() {
        return item_id;
    }

    @Override
    public String getOnClickViewId() {
        return view_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the view id, then the item id; the Parcel constructor must read them in that same
        // order, or the two values swap.
        dest.writeString(this.view_id);
        dest.writeString(this.item_id);
    }

    public ViewMessageImpl() {
    }

    protected ViewMessageImpl(Parcel in) {
        this.view_id = in.readString();
        this.item_id = in.readString();
    }

    /**
     * The Android framework uses this Creator to rebuild instances from a Parcel and to size
     * arrays of them.
     */
    public static final Parcelable.Creator<ViewMessageImpl> CREATOR = new Parcelable.Creator<ViewMessageImpl>() {
        @Override
        public ViewMessageImpl createFromParcel(Parcel source) {
            return new ViewMessageImpl(source);
        }

        @Override
        public ViewMessageImpl[] newArray(int size) {
            return new ViewMessageImpl[size];
        }
    };
}
