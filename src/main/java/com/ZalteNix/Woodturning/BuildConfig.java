package com.ZalteNix.Woodturning;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ZalteNix.Woodturning";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 4069;
  public static final String VERSION_NAME = "3.11.33";
}
