package com.quanotia.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanotia.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 64;
  public static final String VERSION_NAME = "3.2.12";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "46323731393131";
}
