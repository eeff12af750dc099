package co.galtefen.alsma.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * How an image is shaped when shown; a missing image_type is read as AS_IS by the items.
 */
public enum ImageType {
    @SerializedName("as_is")    AS_IS,
    @SerializedName("circle")   CIRCLE
}
