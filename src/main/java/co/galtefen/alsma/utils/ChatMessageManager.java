/*
 * Keeps chat messages in the default Realm and schedules SendMessagesJob after each add or update.
 * Every method opens its own Realm instance and closes it in finally. For that reason
 * getPendingMessages returns detached copies made with copyFromRealm. update deletes any stored
 * message with the same GUID before inserting the new one.
 */
package co.galtefen.alsma.utils;

import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.data.service.SendMessagesJob;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * Tracks unsent messages and managing them.
 */
public class ChatMessageManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ChatMessageManager sInstance;

    public static ChatMessageManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChatMessageManager();
        }
        return sInstance;
    }

    private ChatMessageManager() {
    }

    public void add(AlsmChatMessage msg) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> realm1.insert(msg));
        } finally {
            realm.close();
        }
        // Reached only if the transaction did not throw, so a failed insert schedules no job.
        SendMessagesJob.scheduleJobIfAbsent();
    }

    public void update(AlsmChatMessage msg) {
        // Removing first means a message whose GUID is already stored is replaced rather than kept
        // twice.
        removeIfContain(msg);
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> realm1.insert(msg));
        } finally {
            realm.close();
        }
        SendMessagesJob.scheduleJobIfAbsent();
    }

    public void clear() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realm1 -> realm1.where(AlsmChatMessage.class).findAll().deleteAllFromRealm());
        } finally {
            realm.close();
        }

    }


    public List<AlsmChatMessage> getPendingMessages() {
        final Realm realm = Realm.getDefaultInstance();
        try {
            // copyFromRealm detaches the results, so the list stays readable after the realm is
            // closed below.
            return realm.copyFromRealm(realm.where(AlsmChatMessage.class).findAll());
        } finally {
            realm.close();
        }
    }

    /**
     * Scans the stored messages for the first valid one whose GUID equals the argument's, deletes
     * it by index inside a transaction and returns true. It returns false for an empty store or no
     * match. A stored message with a null GUID throws NullPointerException on equals.
     */
    public boolean removeIfContain(AlsmChatMessage message) {
        Realm realm = Realm.getDefaultInstance();
        try {
            final RealmResults<AlsmChatMessage> messages = realm.where(AlsmChatMessage.class).findAll();
            if (messages.isEmpty()) {
                return false;
            }
            for (int i = 0; i < messages.size(); i++) {
                AlsmChatMessage m = messages.get(i);
                if (m.isValid() && m.getGuid().equals(message.getGuid())) {
                    // The lambda needs an effectively final copy of the loop index.
                    final int i1 = i;
                    realm.executeTransaction(realm1 -> {
                        if (m.isValid())
                            messages.deleteFromRealm(i1);
                    });
                    return true;
                }
            }
        } finally {
            realm.close();
        }
        return false;
    }
}
