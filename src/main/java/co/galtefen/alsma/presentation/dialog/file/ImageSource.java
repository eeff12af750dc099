package co.galtefen.alsma.presentation.dialog.file;

/**
 * Where a picked file comes from; a FileChooserPopup result carries one of these in mSource.
 */
public final class ImageSource {
    /** A file chosen from the device storage; its path is a file path. */
    public static final int FILES = 0;
    /** A photo taken with the camera; its path is a file path. */
    public static final int CAMERA = 1;

    private ImageSource() {
    }
}
