package co.galtefen.alsma.data.provider.device;

/**
 * Told when a file download has finished.
 */
public interface IFileLoadReceiver {

    void onFileLoadComplete(long downloadedID);
}
