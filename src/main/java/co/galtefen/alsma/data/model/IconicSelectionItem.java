/*
 * Holds one selectable entry with an image, read from JSON by Gson. The display name falls back to
 * the title list joined by newlines. Clicking it triggers no reaction, and its image is always
 * shown as-is.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IconicSelectionItem implements IClickable, IImaginable {

    String id;

    /**
     * Gson fills this from the img_id key, or from img_file_id when that key is used instead.
     */
    @SerializedName(alternate = {"img_file_id"}, value = "img_id")
    private String  img_file_id;

    private List<String> titles;

    private String  name;
    private String  unsupported_name;

    private boolean unsupported = false;
    private boolean active;

    private JsonElement fields;
    private JsonElement context;

    private String img_file_url;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    /**
     * Always null: this item names no view to open on click.
     */
    public String getOnClickViewId() {
        return null;
    }

    public String getName() {
        // Builds the name on first use and stores it back into name, so later calls skip the join;
        // for example, titles [A, B] with no name give "A\nB". A non-empty name always wins over
        // titles, and with neither set the result stays null or empty.
        if (TextUtils.isEmpty(name) && titles != null && !titles.isEmpty()) {
            name = Stream.of(titles).collect(
                    StringBuilder::new, (sb, item) -> {
                        if (sb.length()>0) sb.append('\n');
                        sb.append(item);
                    }
            ).toString();
        }
        return name;
    }

    public boolean isActive() {
        return active;
    }

    @Nullable
    @Override
    public String getImageId() {
        return img_file_id;
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return img_file_url;
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    public JsonElement getFields() {
        return fields;
    }

    public boolean isUnsupported() {
        return unsupported;
    }

    public String getUnsupportedName() {
        return unsupported_name;
    }

    @Override
    public ClickReaction getClickReaction() {
        return ClickReaction.none();
    }

    @Override
    public JsonElement getContext() {
        return context;
    }
}
