package com.ralvelor.platform.smartcityapi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ralvelor.platform.smartcityapi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String BASE_URL_APP = "http://portal.example/";
  public static final String BASE_URL_FILE = "http://portal.example/";
  public static final String BASE_URL_H5 = "http://portal.example/";
  public static final String BASE_URL_STSTIC_JSON = "https://resources.example/";
  public static final String SECRET_KEY = "YOUR_SECRET_KEY";
  public static final String SECRET_VALUE = "YOUR_SECRET_VALUE";
}
