/*
 * Describes an image to load, either by server id or by relative URL, plus a flag to drop the
 * requested size. The static factories return null for an empty value or the literal text "null",
 * so callers get no model rather than an unusable one. Instances act as Glide models, so equals
 * and hashCode cover all three fields. getUsedId supplies the key for the local-icon lookup, and
 * getFullUrl resolves the address through a FileUrProvider.
 */
package co.galtefen.alsma.presentation.media;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.IImaginable;

public class ImageData {

    /**
     * The factories set exactly one of imageId and imageRelativeUrl; the other stays null.
     */
    private String imageId;
    private final boolean ignoreSize;
    private String imageRelativeUrl;

    @Nullable
    public static ImageData ofRelativeUrl(String imageRelativeUrl){
        return ofRelativeUrl(imageRelativeUrl, false);
    }

    @Nullable
    public static ImageData ofRelativeUrl(String imageRelativeUrl, boolean ignoreSize){
        // For example, "" and "null" both give null, while "img/a.png" gives a URL-based instance
        // with no id.
        return TextUtils.isEmpty(imageRelativeUrl)
                || imageRelativeUrl.equals("null")?
                null : new ImageData(null, imageRelativeUrl, ignoreSize);
    }
    @Nullable
    public static ImageData ofImaginable(@Nullable IImaginable imageProvider){
        return ofImaginable(imageProvider, false);
    }

    @Nullable
    public static ImageData ofImaginable(IImaginable imageProvider, boolean ignoreSize){
        // The provider's URL is preferred. If it is empty or "null", the id is used instead, and
        // that too may yield null. A null provider yields null.
        return imageProvider != null? !TextUtils.isEmpty(imageProvider.getImageUrl())
                && !imageProvider.getImageUrl().equals("null")?
                new ImageData(null, imageProvider.getImageUrl(), ignoreSize) :
                ofId(imageProvider.getImageId(), ignoreSize):
                null;

    }

    @Nullable
    public static ImageData ofId(String imageId){
        return ofId(imageId, false);
    }

    @Nullable
    public static ImageData ofId(String imageId, boolean ignoreSize){
        return TextUtils.isEmpty(imageId)
                || imageId.equals("null")?
                null : new ImageData(imageId, null, ignoreSize);
    }

    private ImageData(String imageId, String imageRelativeUrl, boolean ignoreSize){
        this.imageId = imageId;
        this.ignoreSize = ignoreSize;
        this.imageRelativeUrl = imageRelativeUrl;
    }

    public String getImageId() {
        return imageId;
    }

    public boolean isIgnoreSize() {
        return ignoreSize;
    }

    public String getImageRelativeUrl() {
        return imageRelativeUrl;
    }

    public String getFullUrl(FileUrProvider urProvider, int w, int h){
        // The relative URL takes precedence. The id is used only when no URL is set.
        return TextUtils.isEmpty(imageRelativeUrl) ?
                urProvider.provideImageUrl(imageId, w, h)
                : urProvider.provideFullImageUrl(imageRelativeUrl, w, h);
    }

    /**
     * Uses the same precedence as getFullUrl, so the lookup key matches the value the URL is built
     * from.
     */
    public String getUsedId(){
        return TextUtils.isEmpty(imageRelativeUrl)? imageId : imageRelativeUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageData imageData = (ImageData) o;

        // ignoreSize takes part, so two models that differ only in the flag count as distinct.
        return ignoreSize == imageData.ignoreSize
                && (imageId != null ? imageId.equals(imageData.imageId)
                        : imageData.imageId == null)
                && (imageRelativeUrl != null? imageRelativeUrl.equals(imageData.imageRelativeUrl)
                        : imageData.imageRelativeUrl == null);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual factor of 31, so equal models
        // hash alike.
        int result = imageId != null ? imageId.hashCode() : 0;
        result = 31 * result + (imageRelativeUrl!= null ? imageRelativeUrl.hashCode() : 0);
        result = 31 * result + (ignoreSize ? 1 : 0);
        return result;
    }
}
