package com.lanterix.club.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * Holds the one local video cache proxy of the app and clears its files.
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }

    /**
     * Deletes every cached video (the "video-cache" folder under the external and the internal
     * cache directory). Returns false when some file could not be deleted.
     */
    public static boolean clearAllCache(Context context) {
        boolean ok = true;
        File external = context.getExternalCacheDir();
        if (external != null) {
            ok = deleteAll(new File(external, "video-cache"));
        }
        return deleteAll(new File(context.getCacheDir(), "video-cache")) && ok;
    }

    private static boolean deleteAll(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteAll(child);
            }
        }
        return file.delete() && ok;
    }
}
