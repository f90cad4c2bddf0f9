// Stand-in for XUpdate (com.xuexiang.xupdate): progress of an APK download; onCompleted returns
// whether the APK should be installed.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
