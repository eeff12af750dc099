package co.galtefen.alsma.data.model;

/**
 * An item of an images list: an image given by id or relative url.
 */
public class FileItem implements IImaginable {
    private String img_id;
    private String img_url;

    @Override
    public String getImageId() {
        return img_id;
    }

    @Override
    public String getImageUrl() {
        return img_url;
    }

    @Override
    public ImageType getImageType() {
        return ImageType.AS_IS;
    }
}
