package com.app.haconvention;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "hk.org.ha.hac";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prodGoogle";
  public static final int VERSION_CODE = 98;
  public static final String VERSION_NAME = "1.9.6";
  // Field from product flavor: prod
  public static final String FLAVOR_appstate = "prod";
  // Field from product flavor: google
  public static final String FLAVOR_provider = "google";
}
