/*
 * Callbacks that report a download's preparation, success with a file path, or failure.
 */
package com.lanterix.club.utils;

public interface AndroidDownloadManagerListener {
    void onSuccess(String path);

    void onPrepare();//准备下载

    void onFailed(Throwable e);
}
