/*
 * Base for locale-labeled form items: keeps the label as a list of language-id/text containers
 * plus a reference to the one currently shown. setCurrentLocale picks or creates that container,
 * and getLabel and setLabel then read and write its text; both throw until it has been called.
 * Subclasses supply the value part of the item.
 */
package co.galtefen.alsma.data.model.form.data.model.multilangual;

import android.support.annotation.Nullable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public abstract class LabeledLocaledItem extends BaseFormDataModel implements ILocaleLabeledFormDataItem {
    private String id;
    private List<MultiLocaleDataContainer<String>> label;
    /**
     * Points at an entry inside the label list, so setLabel edits that list entry itself;
     * transient, so Java serialization leaves it out.
     */
    private transient MultiLocaleDataContainer<String> currentLocale;
    @SuppressWarnings("unused")
    private transient MultiLocaleDataContainer<String> hintLocale;
    private transient int tempId;

    public LabeledLocaledItem() {
        super();
    }

    public LabeledLocaledItem(String id, List<MultiLocaleDataContainer<String>> label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String value) {
        this.id = value;
    }

    @Override
    public int getTempId() {
        return tempId;
    }

    @Override
    public void setTempId(int tempId) {
        this.tempId = tempId;
    }

    @Override
    @Nullable
    public List<MultiLocaleDataContainer<String>> getLabels() {
        return label;
    }

    /**
     * Replacing the list does not move currentLocale, which still refers to the entry chosen
     * before; call setCurrentLocale again to select from the new list.
     */
    @Override
    public void setLabels(List<MultiLocaleDataContainer<String>> labels) {
        this.label = labels;
    }

    @Override
    public void setCurrentLocale(long labelLocale, long hintLocale) {
        if (this.label == null) {
            this.label = new ArrayList<>();
        }

        // Matches by language id and skips entries with a null id; e.g. labels [(1,"Home")] with
        // labelLocale 2 finds nothing, so a (2,"") entry is appended and selected, and the list
        // now has two entries.
        this.currentLocale = Stream.of(label).filter(value -> value.getLangId() != null
                                                              && value.getLangId() == labelLocale)
                                   .findFirst().orElse(null);
        if (this.currentLocale == null) {
            this.currentLocale = new MultiLocaleDataContainer<>(labelLocale, "");
            this.label.add(this.currentLocale);
        }
    }


    @Override
    public String getLabel() {
        checkCurrentLocale();

        return currentLocale.getValue();
    }

    /**
     * Shared guard for getLabel and setLabel: both throw IllegalArgumentException while no locale
     * is selected.
     */
    private void checkCurrentLocale() {
        if (currentLocale == null) {
            throw new IllegalArgumentException("Current locale wasn't initialized");
        }
    }

    @Override
    public void setLabel(String label) {
        checkCurrentLocale();

        currentLocale.setValue(label);
        // data binding id of the "label" property
        notifyPropertyChanged(BR.label);
    }
}
