/*
 * Declares a getter and setter of matching type for each of fourteen instance preference fields:
 * title, logo, two feature switches, three language ids and seven colors.
 */
package io.realm;

public interface InstancePreferencesRealmProxyInterface {
    public String realmGet$title();
    public String realmGet$logo();
    public boolean realmGet$login_feature();
    public boolean realmGet$signup_feature();
    /**
     * current_lang_id is a primitive long, so it always holds a value, while the two default
     * language ids below are boxed Long and may be null.
     */
    public long realmGet$current_lang_id();
    /**
     * Colors are kept as plain strings, and this interface enforces no format on them.
     */
    public String realmGet$header_background_color();
    public String realmGet$header_text_color();
    public String realmGet$header_line_color();
    public String realmGet$search_background_color();
    public String realmGet$tabs_line_color();
    public String realmGet$tabs_text_color();
    public String realmGet$breadcrumbs_text_color();
    public Long realmGet$default_data_language_id();
    public Long realmGet$default_ui_language_id();
    public void realmSet$title(String val);
    public void realmSet$logo(String val);
    public void realmSet$login_feature(boolean val);
    public void realmSet$signup_feature(boolean val);
    public void realmSet$current_lang_id(long val);
    public void realmSet$header_background_color(String val);
    public void realmSet$header_text_color(String val);
    public void realmSet$header_line_color(String val);
    public void realmSet$search_background_color(String val);
    public void realmSet$tabs_line_color(String val);
    public void realmSet$tabs_text_color(String val);
    public void realmSet$breadcrumbs_text_color(String val);
    public void realmSet$default_data_language_id(Long val);
    public void realmSet$default_ui_language_id(Long val);

}
