/*
 * Maps the event names carried in socket messages to constants, with NONE for anything
 * unrecognised.
 */
package co.galtefen.alsma.data.socket;

public enum SocketMessageType {
    CHAT_MESSAGE("chat:message"),
    CHAT_DELETE_MESSAGE("chat:delete_message"),
    UPDATE_ONLINE_STATUS("system:update_online_status"),
    NONE("");

    private String mValue;

    SocketMessageType(String value) {
        mValue = value;
    }

    /**
     * Linear scan over values(); null or unmatched input returns NONE, so the result is never
     * null.
     */
    public static SocketMessageType findTypeByValue(String value) {
        if (value != null) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].mValue.equals(value)) {
                    return values()[i];
                }
            }
        }
        return NONE;
    }
}
