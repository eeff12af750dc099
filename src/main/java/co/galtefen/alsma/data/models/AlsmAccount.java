/*
 * Contract for account models: getters and setters for ids, name, email, avatar line and image
 * file id, plus a sized image URL.
 */
package co.galtefen.alsma.data.models;

public interface AlsmAccount {
    long getUserId();

    String getName();
    String optName();

    String getEmail();
    long getIdLong();
    String getAvaLine();
    String getImgFileId();
    String getImgUrl(int w, int h);

    void setId(long id);
    void setName(String name);
    void setEmail(String email);
    void setUserId(long userId);
    void setAvaLine(String avaLine);
    void setImgFileId(String imgFileId);
}
