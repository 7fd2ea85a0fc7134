/*
 * Every path comes from the MD5 of the URL or key, so the same URL always maps to the same file
 * and no index is stored. APKs go in the APK directory and videos in the video directory, both
 * under ADX_DIR inside the app cache directory. A cached APK's package name and version code are
 * read from the archive itself through PackageManager, not from any saved record.
 */
package com.open.ad.polyunion;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

/**
 * Where the SDK keeps downloaded files (APKs and ad videos) under the app's cache directory, one
 * file per URL or cache key, and what a cached APK holds.
 */
public class ApkCacheUtil {
    /** The file an APK downloaded from url is (or will be) stored in. */
    public static String getCachedApkPath(Context context, String url) {
        // A blank URL gives "", which readCachedApk treats as no cached APK.
        if (!AdUtil2.isNotBlank(url)) {
            return "";
        }
        // The file name is the 32-hex-digit digest of the URL plus ".apk".
        return new File(getDir(context, QmSettings.APK_DIR), fileName(url) + ".apk").getAbsolutePath();
    }

    /**
     * The one cache file for key, mapped to whether it is already complete (exists and is not
     * empty); false means it must still be downloaded to that place.
     */
    public static HashMap<File, Boolean> getCachedFiles(Context context, String key) {
        File dir = getDir(context, QmSettings.VIDEO_DIR);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, fileName(key));
        HashMap<File, Boolean> files = new HashMap<>();
        // A zero-length file counts as incomplete, for example one that was created but never
        // written.
        files.put(file, file.isFile() && file.length() > 0);
        return files;
    }

    /** The package name of the cached APK for url, "" when there is none. */
    public static String getCachedPackageName(Context context, String url) {
        PackageInfo info = readCachedApk(context, url);
        return info == null ? "" : info.packageName;
    }

    /** The version code of the cached APK for url, as text; "-1" when there is none. */
    public static String getCachedVersionCode(Context context, String url) {
        PackageInfo info = readCachedApk(context, url);
        return String.valueOf(info == null ? -1 : info.versionCode);
    }

    private static PackageInfo readCachedApk(Context context, String url) {
        String path = getCachedApkPath(context, url);
        if (!AdUtil2.isNotBlank(path) || !new File(path).isFile()) {
            return null;
        }
        // getPackageArchiveInfo parses the archive with no flags and returns null for an
        // unreadable or partial file; the callers treat that as no APK.
        return context.getPackageManager().getPackageArchiveInfo(path, 0);
    }

    private static File getDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), QmSettings.ADX_DIR + name);
        // mkdirs is tried only when the directory is missing; if it fails, null is returned.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // BigInteger with signum 1 keeps the digest positive, and %032x pads it with leading
            // zeros, so every name is exactly 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // The fallback name is a decimal int, which may carry a minus sign.
            return String.valueOf(key.hashCode());
        }
    }
}
