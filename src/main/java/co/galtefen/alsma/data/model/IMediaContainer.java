/*
 * A media item that exposes its type, a preview image, and a file URI worked out through a
 * FileUrProvider.
 */
package co.galtefen.alsma.data.model;

import co.galtefen.alsma.data.FileUrProvider;

public interface IMediaContainer {
    MediaType getMediaType();

    IImaginable getPreview();

    String getFileUri(FileUrProvider urProvider);

    /**
     * Stores a media type, a preview and a URI passed in through its constructor.
     */
    class Stub implements IMediaContainer {

        private MediaType mMediaType;

        private IImaginable mImaginable;
        private String mFileUri;

        public Stub(MediaType mediaType, IImaginable imaginable, String fileUri) {
            mMediaType = mediaType;
            mImaginable = imaginable;
            mFileUri = fileUri;
        }

        @Override
        public MediaType getMediaType() {
            return null;
        }

        @Override
        public IImaginable getPreview() {
            return null;
        }

        @Override
        public String getFileUri(FileUrProvider urProvider) {
            return null;
        }
    }
}
