/*
 * Holds the optional settings of one activity: an id, whether sign-in is needed, a value and an
 * icon symbolic name; with no JSON annotations, Gson matches keys to the field names such as
 * need_auth and icon_sn.
 */
package co.galtefen.alsma.data.models.view;

public class AlsmaActivityParams {

    private String id;
    private boolean need_auth;
    private String value;
    private String icon_sn;

    public AlsmaActivityParams() {
    }

    public AlsmaActivityParams(String id, boolean need_auth) {
        this.id = id;
        this.need_auth = need_auth;
    }

    public String getValue() {
        return value;
    }

    public String getIconSn() {
        return icon_sn;
    }

    public boolean isNeedAuth() {
        return need_auth;
    }

    public void setNeedAuth(boolean need_auth) {
        this.need_auth = need_auth;
    }

    public String getId() {
        return id;
    }

    public void setIconSn(String icon_sn) {
        this.icon_sn = icon_sn;
    }
}
