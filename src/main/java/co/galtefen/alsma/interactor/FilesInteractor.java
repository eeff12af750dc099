package co.galtefen.alsma.interactor;

import co.galtefen.alsma.data.AlsmSDK;

import javax.inject.Inject;

public class FilesInteractor {
    private final AlsmSDK mAlsmSDK;
    private final IDeviceDataProvider mDeviceDataProvider;

    @Inject
    public FilesInteractor(AlsmSDK alsmSDK, IDeviceDataProvider deviceDataProvider) {
        mAlsmSDK = alsmSDK;
        mDeviceDataProvider = deviceDataProvider;
    }

    /**
     * Resolves the id to a URL through the SDK's URL provider, then starts the load with no
     * further arguments.
     */
    public void startFileLoad(String fileId) {
        mDeviceDataProvider.startLoadFile(mAlsmSDK.getFileUrProvider().provideFileUrlById(fileId), null, null);
    }

    /**
     * Skips id resolution, so the caller must pass a ready URL.
     */
    public void startFileLoadByUrl(String fileUrl) {
        mDeviceDataProvider.startLoadFile(fileUrl, null, null);
    }
}
