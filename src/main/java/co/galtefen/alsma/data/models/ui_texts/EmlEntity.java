package co.galtefen.alsma.data.models.ui_texts;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An error message entry of the "eml" dictionary: the error id and the translation id of its text.
 */
public class EmlEntity extends RealmObject {
    @PrimaryKey
    private long id;
    private long tr_id;

    public long getId() {
        return id;
    }

    public long getTr_id() {
        return tr_id;
    }
}
