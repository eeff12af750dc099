/*
 * Models one media entry from JSON that can be clicked, picked and previewed. getMediaType can
 * change a VIDEO into VIDEO_SERVICE once, and the image getters and getFileUri choose video or
 * image fields by type_sn. Picked state and the click reaction are transient, so Gson does not
 * serialize them.
 */
package co.galtefen.alsma.data.model;

import android.databinding.BaseObservable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.galtefen.BR;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.FileUrProvider;

import com.google.gson.JsonElement;

public class MediaItem extends BaseObservable implements IClickable, IPickable, IImaginable,
                                                         IMediaContainer {

    private String    id;
    private String    item_id;
    private String    file_id;
    private String    image_url;
    private String    video_url;
    private String    file_url;
    private String    video_img_file_id;
    private String    video_img_url;
    private String    on_click_view_id;

    private JsonElement  context;

    private MediaType   type_sn;

    private transient ClickReaction __clickReaction;

    private transient boolean __picked;
    /**
     * Records that the VIDEO_SERVICE check in getMediaType has already run, so it runs at most
     * once per instance.
     */
    private transient boolean checkedType;


    public MediaItem() {
    }

    public MediaItem(String id, String file_id, MediaType type_sn) {
        this.id         = id;
        this.file_id    = file_id;
        this.type_sn    = type_sn;
    }

    @Override
    public String getItemId() {
        // Falls back to id when item_id is null or empty.
        return (TextUtils.isEmpty(item_id) ? getId() : item_id);
    }

    @Override
    public MediaType getMediaType() {
        // Example: a VIDEO with an empty video_url and a file_url that Config.isStreamingService
        // accepts becomes VIDEO_SERVICE; with a non-empty video_url it stays VIDEO. After the
        // change, getImageId, getImageUrl and getFileUri see a non-video type and read the image
        // fields.
        if (type_sn == MediaType.VIDEO && !checkedType) {
            if (TextUtils.isEmpty(video_url)
                    && !TextUtils.isEmpty(file_url)
                    && Config.isStreamingService(file_url)) {
                type_sn =  MediaType.VIDEO_SERVICE;
            }
            checkedType = true;
        }
        return type_sn;
    }

    @Override
    public ClickReaction getClickReaction() {
        if (__clickReaction==null) {
            __clickReaction = ClickReaction.newInstance(null, on_click_view_id);
        }
        return __clickReaction;
    }

    @Override
    public JsonElement getContext() {
        return context;
    }

    @Override
    public boolean isPicked() {
        return __picked;
    }

    @Override
    public void setPicked(boolean picked) {
        this.__picked = picked;
        notifyPropertyChanged(BR.picked);
    }

    @Override
    public void clearPick() {
        __picked = false;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    @Override
    public String getImageId() {
        return (type_sn == MediaType.VIDEO? video_img_file_id :file_id);
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return (type_sn == MediaType.VIDEO? video_img_url : image_url);
    }

    @NonNull
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    @Override
    public IImaginable getPreview() {
        return this;
    }

    @Override
    public String getFileUri(FileUrProvider fileUrProvider) {
        // Prefers the relative video_url or image_url, resolved through fileUrProvider, and falls
        // back to file_url when that field is empty; for example, a VIDEO with no video_url
        // returns file_url unchanged.
        return (type_sn == MediaType.VIDEO ?
                (TextUtils.isEmpty(video_url)? file_url : fileUrProvider.provideFileUrlWithRelativeUrl(video_url)) :
                (TextUtils.isEmpty(image_url)? file_url : fileUrProvider.provideFileUrlWithRelativeUrl(image_url))
               );
    }
}
