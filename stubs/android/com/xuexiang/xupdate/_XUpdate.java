// Stand-in for XUpdate (com.xuexiang.xupdate): prompt bookkeeping and the APK install hand-off.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class _XUpdate {
    private static final Map<String, Boolean> sPrompterMap = new ConcurrentHashMap<>();

    public static void setIsShowUpdatePrompter(String url, boolean isShow) {
        if (url == null) {
            return;
        }
        sPrompterMap.put(url, isShow);
    }

    public static boolean isShowUpdatePrompter(String url) {
        Boolean showing = url == null ? null : sPrompterMap.get(url);
        return showing != null && showing;
    }

    /** Hands the APK to the system package installer through the app's FileProvider; false when the file is missing. */
    public static boolean startInstallApk(Context context, File apkFile, DownloadEntity downloadEntity) {
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return true;
    }
}
