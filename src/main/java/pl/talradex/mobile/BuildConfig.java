package pl.talradex.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pl.pbk.talradex";
  public static final String BUILD_TYPE = "release";
  public static final String ENDPOINT = "https://mobile.shop-app.example/";
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "3.1";
}
