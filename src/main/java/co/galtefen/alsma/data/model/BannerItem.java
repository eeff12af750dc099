/*
 * A banner or video cell for the mosaic grid, read from JSON. Its nullable layout fields become
 * the IMosaicableItem values, its image fields feed image loading, and its url and
 * on_click_view_id together decide what a click does.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;

public class BannerItem implements IMosaicableItem, IExploreListModel, IImaginable, IClickable {

    /**
     * componentName must not be null, since equals is called on it.
     */
    public static boolean isBannerItem(String componentName) {
        return componentName.equals("banner_item") || componentName.equals("video_item");
    }

    private String url;
    private String img_url;
    private String img_id;
    private String item_id;
    private String on_click_view_id;

    private Integer rows;
    private Integer cols;
    private Integer top;
    private Integer left;
    private JsonElement context;

    @Override
    public int getOccupiedRows() {
        // A missing value is reported as UNSPECIFIED (-1), so the grid can tell "not given" from a
        // real zero. The same rule applies to the column, start-row and start-span getters below.
        return rows == null ? UNSPECIFIED : rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols == null ? UNSPECIFIED : cols;
    }

    @Override
    public int startRow() {
        return top == null ? UNSPECIFIED : top;
    }

    @Override
    public int startSpan() {
        return left == null ? UNSPECIFIED : left;
    }

    @Override
    public int getVerticalProportion() {
        return UNSPECIFIED;
    }

    @Override
    public int getHorizontalProportion() {
        return UNSPECIFIED;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Nullable
    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public String getId() {
        return item_id;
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

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    /**
     * Transient so that Gson neither reads nor writes it. It is built on the first call to
     * getClickReaction and then cached. A view id takes precedence over the url, as in
     * ClickReaction.newInstance.
     */
    private transient ClickReaction clickReaction;

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            clickReaction = ClickReaction.newInstance(url, on_click_view_id);
        }
        return clickReaction;
    }
}
