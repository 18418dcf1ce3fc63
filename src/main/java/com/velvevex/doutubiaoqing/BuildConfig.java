package com.velvevex.doutubiaoqing;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvevex.doutubiaoqing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.5.0";
  public static final boolean ENABLE_LOG = false;
}
