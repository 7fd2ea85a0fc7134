/*
 * Fixed build metadata: debugging off, package name, release build type and SDK version.
 */
package com.open.ad.polyunion;

public final class SdkInfo {
    public static final Boolean DEBUG_ENABLED = Boolean.FALSE;
    public static final String PACKAGE_NAME = "com.open.ad";
    public static final String BUILD_TYPE = "release";
    public static final String SDK_VERSION = "6.20.1";
}
