// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
// This class is what RxHttp's compiler generates for the app (package rxhttp.wrapper.param).
package rxhttp.wrapper.param;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.callback.Consumer;

public class RxHttp extends BaseRxHttp {
    protected final Param param;
    private long connectTimeoutMillis;
    private boolean assembled;

    RxHttp(Param param) {
        this.param = param;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(new Param(Param.Kind.GET, url));
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new Param(Param.Kind.FORM, url));
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(new Param(Param.Kind.JSON, url));
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        for (Map.Entry<String, ?> e : map.entrySet()) param.add(e.getKey(), e.getValue());
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        param.addHeader(key, value);
        return this;
    }

    public RxHttp tag(Object tag) {
        param.tag(tag);
        return this;
    }

    public RxHttp connectTimeout(long millis) {
        connectTimeoutMillis = millis;
        return this;
    }

    @Override
    public Call newCall() {
        if (!assembled) {
            assembled = true;
            String url = param.getUrl();
            String domain = RxHttpPlugins.getDefaultDomain();
            if (domain != null && !url.startsWith("http")) {
                param.setUrl(domain.endsWith("/") && url.startsWith("/") ? domain + url.substring(1)
                        : domain.endsWith("/") || url.startsWith("/") ? domain + url : domain + "/" + url);
            }
            Consumer<Param> assembly = RxHttpPlugins.getOnParamAssembly();
            if (assembly != null) assembly.accept(param);
        }
        OkHttpClient client = RxHttpPlugins.getOkHttpClient();
        if (connectTimeoutMillis > 0) {
            client = client.newBuilder().connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS).build();
        }
        return client.newCall(param.buildRequest());
    }
}
