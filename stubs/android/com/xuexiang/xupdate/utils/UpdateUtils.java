// Stand-in for XUpdate (com.xuexiang.xupdate): version, ignore-list and APK file helpers.
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class UpdateUtils {
    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_ignore_version";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static void saveIgnoreVersion(Context context, String newVersion) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE_VERSION, newVersion).apply();
    }

    public static boolean isIgnoreVersion(Context context, String newVersion) {
        String ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, "");
        return newVersion != null && newVersion.equals(ignored);
    }

    /**
     * The context goes unused here and the labels are fixed English text, whereas the library
     * builds this text from its own string resources.
     */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        StringBuilder info = new StringBuilder();
        info.append("Version: ").append(updateEntity.getVersionName()).append('\n');
        if (updateEntity.getSize() > 0) {
            info.append("Size: ").append(updateEntity.getSize() / 1024f >= 1
                    ? String.format(java.util.Locale.US, "%.1fMB", updateEntity.getSize() / 1024f)
                    : updateEntity.getSize() + "KB").append('\n');
        }
        if (updateEntity.getUpdateContent() != null && updateEntity.getUpdateContent().length() > 0) {
            info.append('\n').append(updateEntity.getUpdateContent());
        }
        return info.toString();
    }

    public static String getApkNameByDownloadUrl(String downloadUrl) {
        if (downloadUrl == null || downloadUrl.length() == 0) {
            return "update.apk";
        }
        String name = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.endsWith(".apk") ? name : name + ".apk";
    }

    public static File getApkFileByUpdateEntity(UpdateEntity updateEntity) {
        return new File(updateEntity.getApkCacheDir(), getApkNameByDownloadUrl(updateEntity.getDownloadUrl()));
    }

    /** True when the APK is already downloaded and, if an MD5 was given, matches it. */
    public static boolean isApkDownloaded(UpdateEntity updateEntity) {
        if (updateEntity.getApkCacheDir() == null) {
            return false;
        }
        File file = getApkFileByUpdateEntity(updateEntity);
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        String md5 = updateEntity.getMd5();
        return md5 == null || md5.length() == 0 || md5.equalsIgnoreCase(fileMd5(file));
    }

    private static String fileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
