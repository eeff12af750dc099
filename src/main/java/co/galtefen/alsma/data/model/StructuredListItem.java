/*
 * Models a rich list or mosaic item from JSON: titles and briefs, image, online indicator,
 * activities, sublines, geo point, click target and grid placement. Multi-line titles and briefs
 * are each joined once into a single string and cached in transient fields, and getTitle falls
 * back to the joined briefs when there are no titles. Placement and proportion getters return -1
 * for missing values, and the proportion setters clamp their input. Coordinates come from geo and
 * are 0 when it is absent. Picked state is announced to data binding through BR.picked.
 */
package co.galtefen.alsma.data.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.galtefen.BR;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.List;

public class StructuredListItem extends BaseObservable
                        implements IPickable, IClickable, ICoordinatable, IMosaicableItem, IExploreListModel, IImaginable
{
    public static final String NAME = "structured_item";

    private String      id;
    private String      item_id;
    private List<String> titles;
    private List<String> briefs;
    private String      img_url;
    private String      img_id;
    private ImageType   image_type;
    private Boolean     online_indicator;
    private String      ava_line;
    private List<AlsmaActivity> activities;
    private List<SublineItem>   sublines;
    private GeoItem         geo;

    private String  on_click_view_id;
    private JsonElement context;

    private Integer rows;
    private Integer cols;
    private Integer top;
    private Integer left;
    private Integer h_proportion;
    private Integer v_proportion;

    private transient boolean picked = false;
    private transient String  titleSingle;
    private transient String briefsSingle;

    private transient IClickable.ClickReaction clickReaction;

    public StructuredListItem() {
    }

    /**
     * Builds an item in code from only an id and titles; every other field stays null, so the
     * getters return their fallbacks.
     */
    public StructuredListItem(String id, List<String> titles) {
        this.id     = id;
        this.titles = titles;
    }

    @Override
    public boolean hasCoordinates() {
        // lat() and lon() return 0 when geo is null, so this check is what tells a real 0,0 point
        // from no point.
        return (geo!=null && geo.isValid());
    }

    @Override
    public double lat() {
        return (geo==null? 0d : geo.getLatitude());
    }

    @Override
    public double lon() {
        return (geo==null? 0d : geo.getLongitude());
    }

    @Override
    public String getBrandName() {
        // Uses the joined title, which may itself be the joined briefs.
        return getTitle();
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getItemId() {
        // Falls back to id when item_id is null or empty.
        return (TextUtils.isEmpty(item_id)? getId() : item_id);
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {

        // Cached after the first call, so later changes to titles are not reflected. Example:
        // titles [" A ", null, "B"] give "A\n\nB", because each entry is trimmed and null becomes
        // an empty line. Leading empty entries add no newline, though, because sb is still empty:
        // [null, "B"] gives "B".
        if (titleSingle == null) {
            if (titles == null || titles.isEmpty()) {
                titleSingle = getBrief();
            } else {
                titleSingle = Stream.of(getTitles()).collect(
                        StringBuilder::new, (sb, e) -> {
                            if (sb.length() > 0) {
                                sb.append('\n');
                            }
                            sb.append((e == null ? "" : e.trim()));
                        }
                ).toString();
            }
        }
        return titleSingle;
    }

    public List<String> getTitles() {
        return (titles==null? Collections.emptyList():titles);
    }

    public List<String> getBriefs() {
        return (briefs==null? Collections.emptyList():briefs);
    }

    public String getBrief() {

        // Never null once computed: a missing or empty briefs list yields an empty string, which
        // getTitle also returns when titles are absent.
        if (briefsSingle == null) {
            briefsSingle = Stream.of(getBriefs()).collect(
                    StringBuilder::new, (sb, e) -> {
                            if (sb.length() > 0) {
                                sb.append('\n');
                            }
                            sb.append((e == null ? "" : e.trim()));
                        }
            ).toString();
        }
        return briefsSingle;
    }


    @Nullable
    @Override
    public String getImageId() {
        return img_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    public Boolean getOnlineIndicator() {
        return online_indicator;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return (image_type==null? ImageType.AS_IS : image_type);
    }

    public String getPlaceholderLetters() {
        return ava_line;
    }

    public List<AlsmaActivity> getActivities() {
        return activities;
    }

    public boolean hasActivity() {
        return (activities!=null && !activities.isEmpty());
    }

    public List<SublineItem> getSublines() {
        return sublines;
    }

    @Bindable
    @Override
    public boolean isPicked() {
        return picked;
    }
    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        notifyPropertyChanged(BR.picked);
    }
    @Override
    public void clearPick() {
        // Resets the flag without calling notifyPropertyChanged, unlike setPicked.
        picked = false;
    }

    @Override
    public int getOccupiedRows() {
        return rows==null? -1:rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols==null? -1:cols;
    }

    @Override
    public int getVerticalProportion() {
        return (v_proportion==null?-1:v_proportion);
    }

    @Override
    public int getHorizontalProportion() {
        return (h_proportion==null?-1:h_proportion);
    }

    /**
     * Clamps the value to at most 100 and maps any negative value to -1, the marker the getters
     * use for unset; for example, 150 stores 100, -5 stores -1 and 40 stores 40.
     */
    public void setHorizontalProportion(int h_proportion) {

        if (h_proportion>100) {
            this.h_proportion = 100;
        } else if (h_proportion<0) {
            this.h_proportion = -1;
        } else {
            this.h_proportion = h_proportion;
        }
    }

    public void setVerticalProportion(int v_proportion) {

        if (v_proportion>100) {
            this.v_proportion = 100;
        } else if (v_proportion<0) {
            this.v_proportion = -1;
        } else {
            this.v_proportion = v_proportion;
        }
    }

    @Override
    public int startRow() {
        return top==null?-1:top;
    }

    @Override
    public int startSpan() {
        return left==null?-1:left;
    }

    @Override
    public IClickable.ClickReaction getClickReaction() {
        // Built on first use from on_click_view_id with no URL, then reused.
        if (clickReaction == null) {
            clickReaction = IClickable.ClickReaction.newInstance(null, on_click_view_id);
        }
        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }
}
