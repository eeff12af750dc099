/*
 * Holds an image form value as a file id and a relative url, either of which may be absent.
 * hasData tells whether either is set.
 */
package co.galtefen.alsma.data.model.form.data.model;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.form.data.model.base.BaseFormDataModel;

/**
 * An image or file: its file id and relative url, written as {"id": …, "url": …}.
 */
public class ImageFormDataModel extends BaseFormDataModel implements IImaginable {
    private String id;
    private String url;

    /**
     * Leaves both id and url null, so hasData is false until one is set.
     */
    public ImageFormDataModel() {
    }

    public ImageFormDataModel(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getImageId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    /**
     * Always AS_IS, since this model carries no image_type.
     */
    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }

    /**
     * True when id or url is non-empty. An empty string counts as unset, just as null does.
     */
    public boolean hasData() {
        return !TextUtils.isEmpty(id) || !TextUtils.isEmpty(url);
    }

    public void clear() {
        id = null;
        url = null;
    }
}
