package com.dorvozo.custom.volume_styles.themes;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dorvozo.custom.volume_styles.themes";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.2";
}
