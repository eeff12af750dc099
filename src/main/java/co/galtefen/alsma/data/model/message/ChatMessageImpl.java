/*
 * Chat message that carries one chat group id, which it writes to an Android Parcel and restores
 * from one, so instances can pass between components.
 */
package co.galtefen.alsma.data.model.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageImpl implements IChatMessage {
    private String chat_group_id;

    @Override
    public String getChatGroupId() {
        return chat_group_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in the same order that this method writes.
        dest.writeString(this.chat_group_id);
    }

    public ChatMessageImpl() {
    }

    /**
     * Reads back the one string that writeToParcel wrote; a null id comes back as null.
     */
    protected ChatMessageImpl(Parcel in) {
        this.chat_group_id = in.readString();
    }

    public static final Parcelable.Creator<ChatMessageImpl> CREATOR = new Parcelable.Creator<ChatMessageImpl>() {
        @Override
        public ChatMessageImpl createFromParcel(Parcel source) {
            return new ChatMessageImpl(source);
        }

        @Override
        public ChatMessageImpl[] newArray(int size) {
            return new ChatMessageImpl[size];
        }
    };
}
