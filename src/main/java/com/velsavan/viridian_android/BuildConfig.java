package com.velsavan.viridian_android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.healthapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "MarylandDPP";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "1.39.2";
  public static final String API_ENDPOINT = "https://portal.example/api/v1";
}
