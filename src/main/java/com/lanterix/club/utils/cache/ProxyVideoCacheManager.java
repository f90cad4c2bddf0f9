package com.lanterix.club.utils.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.lanterix.club.utils.FileCacheUtils;

import java.io.File;

/**
 * One shared video cache proxy for the whole app: players play getProxy(ctx).getProxyUrl(url).
 */
public class ProxyVideoCacheManager {

    private static HttpProxyCacheServer sharedProxy;

    private ProxyVideoCacheManager() {
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (sharedProxy == null) {
            sharedProxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return sharedProxy;
    }

    /**
     * Deletes the cached video files (the proxy keeps them under video-cache in the cache folder).
     */
    public static void clearAllCache(Context context) {
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileCacheUtils.deleteFolderFile(new File(external, "video-cache").getAbsolutePath(), true);
        }
        FileCacheUtils.deleteFolderFile(new File(context.getCacheDir(), "video-cache").getAbsolutePath(), true);
    }
}
