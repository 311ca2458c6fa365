package com.garrolia.in;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "in.garroLia.rafal";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "rafal";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.2";
}
