package co.galtefen.alsma.data.models.ui_texts;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

/**
 * Класс, описывающий язык системы либо язык данных.
 *
 */
public class LangsEntity extends RealmObject {
    /**
     * Id reserved for the system language, which forms never offer as a data language; real
     * languages have ids from 1.
     */
    public static final long SYSTEM_LANGUAGE_ID = 0;

    @Ignore
    private Locale __locale;

    @PrimaryKey
    private long id;
    private String short_code;
    private boolean isDataLanguage;

    public long getId() {return id;}

    public String getShortCode() {
        return short_code;
    }

    public boolean isDataLanguage() {
        return isDataLanguage;
    }

    public void setDataLanguage(boolean dataLanguage) {
        isDataLanguage = dataLanguage;
    }

    /**
     * Built once from short_code and cached in a field Realm does not persist. A null short_code
     * makes the Locale constructor throw NullPointerException.
     */
    public Locale getLocale() {
        if (__locale == null)
            __locale = new Locale(this.short_code);
        return __locale;
    }
}
