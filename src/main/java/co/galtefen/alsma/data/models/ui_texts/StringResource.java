/*
 * Realm record holding one UI text for a symbolic name in one language, keyed by a string
 * primaryId that is set separately from the numeric id.
 */
package co.galtefen.alsma.data.models.ui_texts;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Locales strings resource
 *
 */
public class StringResource extends RealmObject {

    @PrimaryKey
    private String primaryId;
    private Long id;
    private String symbolic_name;
    private Long language_id;
    private String text;
    private String type;

    public StringResource()
    {
    }

    /**
     * Unboxes the Long id, so it throws NullPointerException when id is null; check
     * isValidResource first.
     */
    public long getId() {
        return id;
    }

    public String getSymbolicName() {
        return symbolic_name;
    }

    public Long getLanguageId() {
        return language_id;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isValidResource()
    {
        return  id != null
                && language_id != null
                && text != null;
    }

    /**
     * Constant names match the class's persisted field names one for one.
     */
    public enum ItemRow {
        primaryId,
        id,
        symbolic_name,
        language_id,
        text,
        type;
    }
}
