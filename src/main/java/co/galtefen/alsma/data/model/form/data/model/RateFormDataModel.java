/*
 * Rating form data read from JSON through the SerializedName keys: the object id, average value,
 * vote count, the user's own value, and a scale with its titled value ranges. Only userValue has a
 * setter, and that setter notifies data binding so views bound to getUserValue refresh.
 * getRatingTitle maps a value to the first title whose range holds it.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

import co.galtefen.BR;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

import com.annimon.stream.Stream;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateFormDataModel extends BaseFormDataModel {
    @SerializedName("sp_object_id")
    private String spObjectId;
    @SerializedName("avg_value")
    private float avgValue;
    @SerializedName("votes_cnt")
    private int votesCnt;
    @SerializedName("user_value")
    private float userValue;
    @SerializedName("scale_id")
    private String scale_id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Each Title covers a closed range from from_value to to_value, and ranges may overlap, so
     * list order decides which title matches.
     */
    @SerializedName("titles")
    private List<Title> titles;

    public String getScale_id() {
        return scale_id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
    public List<Title> getTitles() {
        return titles;
    }

    /**
     * Returns the title whose range contains the given value or null if no matches found
     * */
    @Nullable
    public Title getRatingTitle(float value) {
        // Both bounds are inclusive and findFirst keeps list order: with titles [0..2 "Bad", 2..4
        // "Good"], value 2 matches both and returns "Bad", value 3 returns "Good", and value 5, a
        // null list or an empty list gives null.
        return titles != null && !titles.isEmpty() ?
                Stream.of(titles).filter(title -> title.getFromValue() <= value && title.getToValue() >= value).findFirst().orElse(null) : null;
    }

    public String getSpObjectId() {
        return spObjectId;
    }

    public float getAvgValue() {
        return avgValue;
    }

    public int getVotes() {
        return votesCnt;
    }
    @Bindable
    public float getUserValue() {
        return userValue;
    }

    public void setUserValue(float value) {
        userValue = value;
        notifyPropertyChanged(BR.userValue);
    }

    /**
     * A named closed range of rating values that Gson fills from the title, from_value and
     * to_value keys.
     */
    public static class Title {
        @SerializedName("title")
        private String title;
        @SerializedName("from_value")
        private float from_value;
        @SerializedName("to_value")
        private float to_value;

        public String getTitle() {
            return title;
        }

        public float getFromValue() {
            return from_value;
        }

        public float getToValue() {
            return to_value;
        }
    }
}
