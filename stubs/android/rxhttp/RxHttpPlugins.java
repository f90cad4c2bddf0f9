// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.callback.IConverter;
import rxhttp.wrapper.converter.GsonConverter;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.utils.GsonUtil;

/** Global settings: the OkHttp client, the converter, logging, the cache and the common header hook. */
public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private IConverter converter;
    private boolean debug;
    private Consumer<Param> onParamAssembly;
    private Supplier<String> defaultDomain;
    private File cacheDirectory;
    private long cacheMaxSize;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private long cacheValidTime = Long.MAX_VALUE;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.okClient = okHttpClient;
        return plugins;
    }

    public RxHttpPlugins setConverter(IConverter converter) {
        this.converter = converter;
        return this;
    }

    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint) {
        this.debug = debug;
        return this;
    }

    /** Answers are stored in directory (at most maxSize bytes) and read back as cacheMode says while younger than cacheValidTime ms. */
    public RxHttpPlugins setCache(File directory, long maxSize, CacheMode cacheMode, long cacheValidTime) {
        this.cacheDirectory = directory;
        this.cacheMaxSize = maxSize;
        this.cacheMode = cacheMode;
        this.cacheValidTime = cacheValidTime;
        return this;
    }

    /** Called with every request's parameters just before it is sent (common headers go here). */
    public RxHttpPlugins setOnParamAssembly(Consumer<Param> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    /** The domain joined to relative request paths (RxHttp's default domain), read at each request. */
    public RxHttpPlugins setDefaultDomain(Supplier<String> defaultDomain) {
        this.defaultDomain = defaultDomain;
        return this;
    }

    public static OkHttpClient getOkHttpClient() {
        if (plugins.okClient == null) plugins.okClient = new OkHttpClient();
        return plugins.okClient;
    }

    public static IConverter getConverter() {
        if (plugins.converter == null) plugins.converter = GsonConverter.create(GsonUtil.buildGson());
        return plugins.converter;
    }

    public static Consumer<Param> getOnParamAssembly() {
        return plugins.onParamAssembly;
    }

    public static String getDefaultDomain() {
        return plugins.defaultDomain == null ? null : plugins.defaultDomain.get();
    }

    public static File getCacheDirectory() {
        return plugins.cacheDirectory;
    }

    public static long getCacheMaxSize() {
        return plugins.cacheMaxSize;
    }

    public static CacheMode getCacheMode() {
        return plugins.cacheMode;
    }

    public static long getCacheValidTime() {
        return plugins.cacheValidTime;
    }

    public static void log(String msg) {
        if (plugins.debug) Log.d("RxHttp", msg);
    }

    /** Cancels every queued or running request tagged with tag. */
    public static void cancelAll(Object tag) {
        OkHttpClient client = getOkHttpClient();
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
