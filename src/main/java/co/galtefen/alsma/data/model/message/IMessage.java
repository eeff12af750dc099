package co.galtefen.alsma.data.model.message;

import android.os.Parcelable;

/**
 * A push message; MessageDeserializer picks the kind by its "type".
 */
public interface IMessage extends Parcelable {
}
