package com.android.steadywork;

/**
 * Build constants. This is the international build of the full suite: the default server line is
 * the SG one (AppConfig.CONFIG_URL) with CN as a switchable line, and the workspace is shown, so
 * none of the regional (isCN, isMY) or IM-only (isWorkIM) flavour flags is set.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.android.steadywork";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Flavour flags
  public static final boolean isCN = false;
  public static final boolean isMY = false;
  public static final boolean isWorkIM = false;
}
