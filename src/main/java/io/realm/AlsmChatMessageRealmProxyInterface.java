/*
 * Declares a getter and setter of matching type for each of twelve chat-message fields, so callers
 * read and write values only through these realmGet$ and realmSet$ methods.
 */
package io.realm;

import co.galtefen.alsma.data.models.AlsmUser;

import java.util.Date;

public interface AlsmChatMessageRealmProxyInterface {
    public void realmSet$guid(String guid);
    public void realmSet$mId(long mId);
    /**
     * The author is held as an AlsmUser object reference, not as an id number.
     */
    public void realmSet$mAuthor(AlsmUser AlsmUserentity);
    public void realmSet$mMessage(String message);
    public void realmSet$mDateCreation(String mDateCreation);
    public void realmSet$mDate(Date mDate);
    public void realmSet$mGroupId(long mGroupId);
    public void realmSet$mGroupTitle(String mGroupId);
    public void realmSet$mRead(boolean mRead);
    public void realmSet$unreadCount(int unreadCount);
    /**
     * This is a boxed Long, unlike the primitive ids, so a missing device timestamp can be stored
     * as null.
     */
    public void realmSet$deviceTimestamp(Long deviceTimestamp);
    public void realmSet$isDeleted(boolean isDeleted);

    public String realmGet$guid();
    public long realmGet$mId();
    public AlsmUser realmGet$mAuthor();
    public String realmGet$mMessage();
    public String realmGet$mDateCreation();
    public Date realmGet$mDate();
    public long realmGet$mGroupId();
    public String realmGet$mGroupTitle();
    public boolean realmGet$mRead();
    public int realmGet$unreadCount();
    public Long realmGet$deviceTimestamp();
    public boolean realmGet$isDeleted();

}
