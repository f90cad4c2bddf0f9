// Stand-in for XUpdate (com.xuexiang.xupdate): the global update settings and the entry to an
// update check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.Map;
import java.util.TreeMap;

public class XUpdate {
    private static volatile XUpdate sInstance;

    Application mContext;
    final Map<String, Object> mParams = new TreeMap<>();
    boolean mIsGet;
    IUpdateHttpService mUpdateHttpService;
    OnUpdateFailureListener mOnUpdateFailureListener;

    public static XUpdate get() {
        if (sInstance == null) {
            synchronized (XUpdate.class) {
                if (sInstance == null) {
                    sInstance = new XUpdate();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        mContext = application;
    }

    /**
     * debug, isWifiOnly, isAutoMode and supportSilentInstall take their flag and ignore it here;
     * in XUpdate they turn on logging, limit checks to Wi-Fi, update without prompting and allow
     * silent install.
     */
    public XUpdate debug(boolean isDebug) {
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        mUpdateHttpService = updateHttpService;
        return this;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    void onUpdateError(UpdateError error) {
        if (mOnUpdateFailureListener != null) {
            mOnUpdateFailureListener.onFailure(error);
        }
    }
}
