/*
 * Declares matching realmGet$ and realmSet$ methods for six user fields: two long ids and four
 * strings, among them name, email and image file id.
 */
package io.realm;

public interface AlsmUserRealmProxyInterface {
    public long realmGet$mId();
    public long realmGet$mUserId();
    public String realmGet$mName();
    public String realmGet$mEmail();
    public String realmGet$mImgFileId();
    public String realmGet$mAvaLine();

    public void realmSet$mId(long val);
    public void realmSet$mUserId(long val);
    public void realmSet$mName(String val);
    public void realmSet$mEmail(String val);
    public void realmSet$mImgFileId(String val);
    public void realmSet$mAvaLine(String val);
}
