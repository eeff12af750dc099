/*
 * Realm-stored per-instance settings: a title, a logo, several color strings, feature switches and
 * language ids, read through getters only, with fields kept under snake_case names.
 */
package co.galtefen.alsma.data.response;

import io.realm.RealmObject;

public class InstancePreferences extends RealmObject {

    private String title;
    private String logo;
    private String header_background_color;
    private String header_text_color;
    private String header_line_color;
    private String tabs_line_color;
    private String tabs_text_color;
    private String breadcrumbs_text_color;
    private String search_background_color;
    /**
     * Both feature switches default to true, so they stay on unless a stored or parsed value sets
     * them false.
     */
    private boolean login_feature = true;
    private boolean signup_feature = true;
    private long current_lang_id;
    /**
     * The default language ids are boxed Long and may be null, whereas current_lang_id is a
     * primitive that reads 0 when never set.
     */
    private Long default_ui_language_id;
    private Long default_data_language_id;

    /**
     * Realm needs a public no-argument constructor to build the instances it loads.
     */
    public InstancePreferences() {

    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getHeaderBackgroundColor() {
        return header_background_color;
    }

    public String getHeaderTextColor() {
        return header_text_color;
    }

    public String getHeaderLineColor() {
        return header_line_color;
    }

    public String getTabsLineColor() {
        return tabs_line_color;
    }

    public String getTabsTextColor() {
        return tabs_text_color;
    }

    public String getBreadcrumbsTextColor() {
        return breadcrumbs_text_color;
    }

    public String getSearchBackgroundColor() {
        return search_background_color;
    }

    public boolean isLoginFeature() {
        return login_feature;
    }

    public boolean isSignupFeature() {
        return signup_feature;
    }

    public long getCurrentLangId() {
        return current_lang_id;
    }

    public Long getDefaultUiLanguageId() {
        return default_ui_language_id;
    }

    public Long getDefaultDataLanguageId() {
        return default_data_language_id;
    }
}
