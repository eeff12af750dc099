package co.galtefen.alsma.data.model;

/**
 * An image given by a relative url or by a file id; the url wins when both are set (ImageData).
 */
public interface IImaginable {
    String getImageId();

    String getImageUrl();

    ImageType getImageType();

    class Stub implements IImaginable {
        private final String mImageId;
        private final String mImageUrl;
        private final ImageType mImageType;

        public Stub(String imageId, String imageUrl, ImageType imageType) {
            mImageId = imageId;
            mImageUrl = imageUrl;
            mImageType = imageType;
        }

        @Override
        public String getImageId() {
            return mImageId;
        }

        @Override
        public String getImageUrl() {
            return mImageUrl;
        }

        @Override
        public ImageType getImageType() {
            return mImageType;
        }
    }
}
