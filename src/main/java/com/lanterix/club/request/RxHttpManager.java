/*
 * Sets up the app-wide RxHttp client from the Application. It configures an OkHttp client with
 * 10-second timeouts, a Gson converter, debug logging tied to the debuggable flag, a default
 * domain, a disk cache and a hook that adds headers to every request. init must run before any
 * RxHttp request is built, because the plugins it registers supply the base URL and the headers.
 */
package com.lanterix.club.request;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.config.ServerConfig;
import com.lanterix.club.utils.VooUtils;

import rxhttp.RxHttpPlugins;

import rxhttp.wrapper.cache.CacheMode;

import rxhttp.wrapper.converter.GsonConverter;

import rxhttp.wrapper.callback.Consumer;

import rxhttp.wrapper.utils.GsonUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.Param;

import okhttp3.OkHttpClient;

public class RxHttpManager {
    public static void init(Application context) {
        File sdcache = new File(context.getExternalCacheDir(), "RxHttpCache");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        GsonConverter xHttp = GsonConverter.create(GsonUtil.buildGson()); //初始化RxHttp
        // The cache tries the network first and reads cached data only when the request fails. The
        // cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes, and entries stay valid for 60 *
        // 1000 = 60,000 ms.
        RxHttpPlugins.init(client)
                .setConverter(xHttp)
                .setDebug((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0, true)
                .setDefaultDomain(() -> ServerConfig.baseUrl)
                .setCache(sdcache, 10 * 1024 * 1024, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, 60 * 1000)
                .setOnParamAssembly(new Consumer<Param>() {
                    // Runs as each request's params are assembled, so the token and version name
                    // are read fresh for every request rather than captured once at init.
                    @Override
                    public void accept(Param httpHeaders) {
                        //可以添加自己的请求头,这里所有的请求都带上这些请求头
                        httpHeaders.addHeader("Authorization", VooUtils.getToken());
                        httpHeaders.addHeader("platform", "2");
                        httpHeaders.addHeader("version", VooUtils.getVersionName(context));
                    }
                });
    }
}
