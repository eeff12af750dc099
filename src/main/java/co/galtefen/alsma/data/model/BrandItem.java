/*
 * A brand or place item from the API that also takes part in data binding. Its picked flag is
 * observable, so bound views update when it changes. Coordinates come from an optional GeoItem,
 * the image comes from img_file_id or img_url, and a click opens a view only when on_click_view_id
 * is set.
 */
package co.galtefen.alsma.data.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.galtefen.BR;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

import com.google.gson.JsonElement;

import java.util.List;

public class BrandItem extends BaseObservable implements IClickable, IPickable, ICoordinatable, IImaginable {
    private String id;

    private String name;
    private String brand_name;
    private String address;
    private String description;

    private String img_file_id;
    private String img_url;
    private String on_click_view_id;
    private List<AlsmaActivity> activities;

    private ImageType image_type;

    private GeoItem geo;

    private transient ClickReaction clickReaction;

    public BrandItem() {
    }

    /**
     * Builds an item that holds only a location, which is handy when just a map position is
     * needed.
     */
    public BrandItem(double lat, double lon) {
        geo = new GeoItem(lat, lon);
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getBrandName() {
        return brand_name;
    }

    @Override
    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_url;
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    public List<AlsmaActivity> getActivities() {
        return activities;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        // Falls back to AS_IS when the JSON omits image_type.
        return image_type == null ? ImageType.AS_IS : image_type;
    }

    public boolean hasActivity() {
        return activities != null && !activities.isEmpty();
    }

    @Override
    public boolean hasCoordinates() {
        return geo != null;
    }

    @Override
    public double lat() {
        // Without a GeoItem this returns 0, so callers should check hasCoordinates first. lon
        // follows the same rule.
        return geo == null ? 0d : geo.getLatitude();
    }

    @Override
    public double lon() {
        return geo == null ? 0d : geo.getLongitude();
    }

    /**
     * Transient, so the pick state is never read from JSON and every item starts out unpicked.
     */
    private transient boolean picked = false;

    @Override
    @Bindable
    public boolean isPicked() {
        return picked;
    }

    @Override
    public void setPicked(boolean picked) {
        this.picked = picked;
        // Notifying BR.picked is what makes views bound to isPicked redraw.
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        // Resets the flag without notifying observers, unlike setPicked.
        picked = false;
    }

    @Override
    public ClickReaction getClickReaction() {
        // Only on_click_view_id is looked at here, so a brand never opens a URL, mail or dialer.
        // With no view id it gets the shared none() reaction. The result is cached after the first
        // call.
        if (clickReaction == null) {
            clickReaction = !TextUtils.isEmpty(on_click_view_id)
                    ? new ClickReaction(ClickReaction.REACTION_OPEN_VIEW, on_click_view_id)
                    : ClickReaction.none();

        }
        return clickReaction;
    }

    private JsonElement context;
    @Override
    public JsonElement getContext() {
        return context;
    }
}
