package cn.tellazo.hbsj;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cn.tellazo.hbsj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 27164972;
  public static final String VERSION_NAME = "1.3";
}
