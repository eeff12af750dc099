package co.galtefen.alsma.data.error;

/**
 * Ends the register flow when the server requires a newer major version of the app than this one.
 */
public class RequiredUpdateError extends Throwable {

    public RequiredUpdateError(String appVersion, String requiredVersion) {
        super("App version " + appVersion + " is older than the required version " + requiredVersion);
    }
}
