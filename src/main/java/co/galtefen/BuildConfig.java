package co.galtefen;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "co.galtefen.testingstage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "NetworkHook";
  public static final int VERSION_CODE = 713;
  public static final String VERSION_NAME = "7.1.3";
}
