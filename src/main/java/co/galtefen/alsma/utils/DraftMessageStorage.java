/*
 * Stores one draft text per chat id in Preferences, keyed by the id's decimal string, behind a
 * singleton created on first use.
 */
package co.galtefen.alsma.utils;

import android.text.TextUtils;

import co.galtefen.alsma.data.utils.Preferences;

public class DraftMessageStorage {

    private static DraftMessageStorage sInstance;

    public static DraftMessageStorage getInstance() {
        if (sInstance == null) {
            sInstance = new DraftMessageStorage();
        }
        return sInstance;
    }

    private DraftMessageStorage() {
    }

    public void addMessageForId(long id, String text) {
        final String object = Preferences.getObject(String.valueOf(id), String.class);
        Preferences.saveObject(String.valueOf(id), text);
    }

    public String getMessageById(long chatId) {
        // A missing or empty draft comes back as "" and its key is removed, so callers never
        // receive null.
        String text = Preferences.getObject(String.valueOf(chatId), String.class);//find by id
        if (TextUtils.isEmpty(text)) {
            text = "";
            Preferences.removeString(String.valueOf(chatId));
        }
        return text;
    }
}
