package com.zennevex.shikamaru.presentation;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zennevex.shikamaru";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 581;
  public static final String VERSION_NAME = "1.5.0";
}
