package com.tencent.game;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.android.driver.five0005";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "five000";
  public static final int VERSION_CODE = 10219;
  public static final String VERSION_NAME = "10219.11.12";
  // Fields from product flavor: five000
  public static final int OPENPUSH = 1;
  public static final String DOMAIN = "https://api.example:8082";
  public static final String SPREADCODE = "";
  public static final String CHANNEL = "";
}
