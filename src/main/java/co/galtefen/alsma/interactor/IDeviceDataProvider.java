package co.galtefen.alsma.interactor;

import java.util.Map;

/**
 * Device side of file handling: downloads a file to the device.
 */
public interface IDeviceDataProvider {

    /**
     * headers and optionalName may be null; without a name the one the server gives is used.
     */
    void startLoadFile(String url, Map<String, String> headers, String optionalName);
}
