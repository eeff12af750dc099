/*
 * A map from a location level name, such as "city" or "street", to its LocationEntry. Each entry
 * has a default name and may also have names per language. getSublineByDataName joins levels from
 * the one requested up to the state into a single line.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;

public class ExploreItemField extends HashMap<String, ExploreItemField.LocationEntry> {

    /**
     * Inner classes, not static ones, so every instance is tied to an enclosing ExploreItemField.
     */
    public class MultiLanguageLocationEntry {
        private Long lang_id;
        private String value;

        public String getName() {
            return value;
        }

        @Nullable
        public Long getLanguageId() {
            return lang_id;
        }
    }

    public class LocationEntry {
        private String id;
        private String name;
        private List<MultiLanguageLocationEntry> names;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Nullable
        public List<MultiLanguageLocationEntry> getNames() {
            return names;
        }

        /**
         * Picks the first localized name whose language id matches. When there is no match, or no
         * localized list at all, it falls back to the plain name.
         */
        public String getName(long currentLanguageId) {
            return names == null ? name : Stream.of(names)
                    .filter(value -> value.lang_id != null && value.lang_id.longValue() == currentLanguageId)
                    .findFirst()
                    .map(MultiLanguageLocationEntry::getName)
                    .orElse(name);
        }
    }

    @Nullable
    public LocationEntry getLocationEntryByDataName(String dataName) {
        return get(dataName);
    }

    /**
     * Builds a comma-separated subline starting from the level named by the given data name
     * and continuing with the broader levels up to the state. The country itself is never included.
     */
    public String getSublineByDataName(String dataName, @Nullable Long currentLanguageId) {
        StringBuilder builder = new StringBuilder();
        // The cases fall through on purpose. "street" appends street, then city, then state, which
        // can give "Main St, Springfield, Illinois". "country" and unknown names give an empty
        // string.
        switch (dataName) {
            case "apartment":
                appendIfNotEmpty(getLocationEntryByDataName("apartment"), currentLanguageId, builder);
            case "building":
                appendIfNotEmpty(getLocationEntryByDataName("building"), currentLanguageId, builder);
            case "street":
                appendIfNotEmpty(getLocationEntryByDataName("street"), currentLanguageId, builder);
            case "city":
                appendIfNotEmpty(getLocationEntryByDataName("city"), currentLanguageId, builder);
            case "state":
                appendIfNotEmpty(getLocationEntryByDataName("state"), currentLanguageId, builder);
            case "country":
            default:
                break;
        }
        return builder.toString();
    }

    /**
     * Missing entries and empty names are skipped, and a separator goes in only before a name that
     * follows another one, so the result never has stray commas.
     */
    private void appendIfNotEmpty(LocationEntry entry, @Nullable Long currentLanguageId, StringBuilder builder) {
        if (entry != null) {
            // When no language is given, only the plain name is used and localized names are
            // ignored.
            String name = currentLanguageId == null ? entry.getName() : entry.getName(currentLanguageId);
            if (!TextUtils.isEmpty(name)) {
                if (builder.length() > 0) builder.append(", ");
                builder.append(name);
            }
        }
    }
}
