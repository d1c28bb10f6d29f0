package cn.alvodex.android.parent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.alvodex.android.parent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final boolean DEV_MODE = false;
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "2.0.0";
  public static final boolean API_DEBUG = false;
  public static final boolean CHANGE_SERVER = false;
  public static final String HEADER_ALVODEX_PARENT = "cn.alvodex.android.parent:{2.0.0}-{8}";
}
