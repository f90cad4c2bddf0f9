/*
 * Turns the update-check JSON into an XUpdate UpdateEntity by comparing the server's version name
 * with the installed one. Both parseJson overloads go through parseUpdateEntity. That method
 * deserializes an UpdateResponse, calls isNewerVersion, which gets the installed name from
 * PackageManager and compares it with compareVersion, and then fills the entity from the response
 * data. Each parse overwrites the public hasUpdate and forceUpdate fields, so they reflect the
 * most recent parse. showLatestToast only adds a toast when no newer version is found.
 */
package com.lanterix.club.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanterix.club.utils.JsonUtil;
import com.lanterix.club.utils.LogPt;
import com.lanterix.club.utils.ToastUtil;
import com.xuexiang.xupdate.entity.UpdateEntity;

import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {

    public Context context;
    /**
     * Set by each parse: true when the server version name is newer than the installed one.
     */
    public boolean hasUpdate;
    /**
     * Set by each parse from the response's updateStatus; true only when it equals "1".
     */
    public boolean forceUpdate;
    public boolean showLatestToast = false;//是否显示最新版本的toast

    /**
     * Leaves showLatestToast false, so an up-to-date result shows no toast.
     */
    public CustomUpdateParser(Context context) {
        this.context = context;
    }

    public CustomUpdateParser(Context context, boolean showLastToast) {
        this.context = context;
        this.showLatestToast = showLastToast;
    }

    /**
     * Returning false makes parseJson(String) the path used. The callback overload simply calls back on the
     * caller's thread.
     */
    @Override
    public boolean isAsyncParser() {
        //这里改为false，使用同步解析，设置为true代表使用异步解析
        return false;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) {
        //使用异步解析返回数据的时候，需要使用callback进行回调
        callback.onParseResult(parseUpdateEntity(json));
    }

    @Override
    public UpdateEntity parseJson(String json) {
        //使用同步解析返回数据，直接return即可
        return parseUpdateEntity(json);
    }

    /**
     * 比较两个版本号，返回newVersion是否比oldVersion新
     */
    public static boolean compareVersion(String newVersion, String oldVersion) {
        // An empty string on either side gives false without comparing. This covers
        // getCurrentVersionName returning "" when the package lookup fails.
        if (TextUtils.equals(newVersion, "") || TextUtils.equals(oldVersion, "")) {
            return false;
        }
        // 比如 2.20.22
        String[] ver1 = newVersion.split("\\.");
        String[] ver2 = oldVersion.split("\\.");
        // Segments are compared as integers, so "2.20.22" vs "2.20.9" is true (22 > 9), even
        // though "22" sorts before "9" as text. A non-numeric segment makes parseInt throw
        // NumberFormatException.
        int i = 0, j = 0;
        // 判断两个版本号长短是否一致
        if (ver1.length == ver2.length) {
            // With equal lengths, the first differing segment decides, and identical versions run
            // off the loop to the final return false.
            for (i = 0; i < ver1.length; i++) {
                if (Integer.parseInt(ver1[i]) > Integer.parseInt(ver2[i])) {
                    return true;
                } else if (Integer.parseInt(ver1[i]) < Integer.parseInt(ver2[i])) {
                    return false;
                } else {
                    if (Integer.parseInt(ver1[i]) == Integer.parseInt(ver2[i])) {
                        continue;
                    } else {
                        continue;
                    }
                }
            }
        } else if (ver1.length > ver2.length) {
            // 如果版本号1长度大于版本号2
            for (i = 0; i < ver2.length; i++) {
                if (Integer.parseInt(ver1[i]) > Integer.parseInt(ver2[i])) {
                    return true;
                } else if (Integer.parseInt(ver1[i]) < Integer.parseInt(ver2[i])) {
                    return false;
                } else {
                    if (Integer.parseInt(ver1[i]) == Integer.parseInt(ver2[i])) {
                        // With equal shared segments, the extra segments decide: "2.1.1" vs "2.1"
                        // is true, while "2.1.0" vs "2.1" is false. This also holds when the old
                        // version has one segment, so "2.1" vs "2" returns true.
                        if (i == ver2.length - 1) {
                            for (j = i + 1; j < ver1.length; j++) {
                                if (Integer.parseInt(ver1[j]) != 0) {
                                    return true;
                                } else if (j == ver1.length - 1) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        } else {
            // 如果版本号1长度小于版本号2的循环
            for (i = 0; i < ver1.length; i++) {
                if (Integer.parseInt(ver1[i]) > Integer.parseInt(ver2[i])) {
                    return true;
                } else if (Integer.parseInt(ver1[i]) < Integer.parseInt(ver2[i])) {
                    return false;
                } else {
                    if (Integer.parseInt(ver1[i]) == Integer.parseInt(ver2[i])) {
                        // A shorter new version whose shared segments are equal is not newer.
                        // "2.1" vs "2.1.5" returns false here, and a one-segment name such as "2"
                        // vs "2.1" skips this check and reaches the final return false.
                        if (ver1.length != 1
                                && i == ver1.length - 1) {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the installed version name on every call instead of caching it, then passes the server
     * name first to compareVersion.
     */
    public boolean isNewerVersion(Context context, String newVersionName) {
        String oldVersionName = getCurrentVersionName(context);
        return compareVersion(newVersionName, oldVersionName);
    }


    /**
     * 自定义json数据解析
     */
    public final UpdateEntity parseUpdateEntity(String json) {
        LogPt.e("app版本解析", json);
        // The response must carry data with a non-null updateStatus, and versionCode and apkSize
        // must be integer strings; otherwise the calls below throw instead of returning an entity.
        UpdateResponse response = JsonUtil.fromJson(json, UpdateResponse.class);
        UpdateResponse.UpdateData data = response.getData();
        if (isNewerVersion(context, data.getVersionName())) {
            hasUpdate = true;
        } else {
            hasUpdate = false;
            if (showLatestToast)
                ToastUtil.show("It's the latest version!");
        }
        forceUpdate = data.getUpdateStatus().equals("1");
        // Auto-install is on and the update cannot be ignored. hasUpdate and the force flag come
        // from the values just computed.
        return new UpdateEntity()
                .setHasUpdate(hasUpdate)
                .setIsAutoInstall(true)
                .setIsIgnorable(false)
                .setForce(forceUpdate)
                .setVersionCode(Integer.parseInt(data.getVersionCode()))
                .setVersionName(data.getVersionName())
                .setUpdateContent(data.getModifyContent())
                .setDownloadUrl(data.getDownloadUrl())
                .setMd5(data.getApkMd5())
                .setSize(Integer.parseInt(data.getApkSize()));
    }

    /**
     * 获取当前app的版本名
     */
    public String getCurrentVersionName(Context context) {
        // Flag 0 requests no extra package info, since only versionName is needed. On
        // NameNotFoundException the method returns "", which compareVersion treats as not newer.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String currentVersionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            currentVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionName;
    }

}
