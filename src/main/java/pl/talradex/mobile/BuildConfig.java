package pl.talradex.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pl.pbk.talradex";
  public static final String BUILD_TYPE = "release";
  // The system property talradex.endpoint points the app at another backend, such as the stand-in on
  // this machine; the default is the live one.
  public static final String ENDPOINT = System.getProperty("talradex.endpoint", "https://mobile.shop-app.example/");
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "3.1";
}
