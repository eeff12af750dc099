/*
 * Represents a pickable, clickable list row with an optional image, filled from JSON. Its picked
 * state is transient, and setPicked announces changes to data binding through BR.picked. The click
 * reaction is built once from on_click_view_id and then reused.
 */
package co.galtefen.alsma.data.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.BR;

import com.google.gson.JsonElement;

public class ListItem extends BaseObservable implements IPickable, IClickable, IImaginable {

    private String      id;
    private String      name;

    private String      img_url;
    private String      img_id;
    private ImageType   image_type;

    private String      on_click_view_id;

    private JsonElement context;

    private transient boolean picked = false;
    private transient IClickable.ClickReaction clickReaction;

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
        // A missing image_type falls back to AS_IS, so callers never get null here.
        return (image_type==null? ImageType.AS_IS : image_type);
    }

    @Override
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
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
    /**
     * Resets the flag without calling notifyPropertyChanged, unlike setPicked.
     */
    @Override
    public void clearPick() {
        picked = false;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    public String getOnClickViewId() {
        return on_click_view_id;
    }

    @Override
    public ClickReaction getClickReaction() {
        // Created on the first call with no URL and the target view id; later calls return the
        // same instance.
        if (clickReaction==null) {
            clickReaction = ClickReaction.newInstance(null, on_click_view_id);
        }
        return clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }
}
