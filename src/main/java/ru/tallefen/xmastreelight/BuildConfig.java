package ru.tallefen.xmastreelight;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.tallefen.xmastreelight";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "@string/ga_appVersion";
}
