// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** One request's method, url, parameters (query, form or JSON body) and headers. */
public class Param {
    enum Kind { GET, FORM, JSON }

    private final Kind kind;
    private String url;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    Param(Kind kind, String url) {
        this.kind = kind;
        this.url = url;
    }

    public Param addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    Param add(String key, Object value) {
        params.add(new java.util.AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    Param tag(Object tag) {
        this.tag = tag;
        return this;
    }

    String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build()).tag(tag);
        if (kind == Kind.GET) {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params) {
                if (e.getValue() != null) u.addQueryParameter(e.getKey(), e.getValue().toString());
            }
            return builder.url(u.build()).get().build();
        }
        builder.url(url);
        if (kind == Kind.FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue().toString());
            }
            return builder.post(form.build()).build();
        }
        Map<String, Object> json = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : params) json.put(e.getKey(), e.getValue());
        // The JSON body is serialized by a new default Gson, whereas RxHttp serializes it with the
        // converter set on RxHttpPlugins, so that converter's settings have no effect here.
        return builder.post(RequestBody.create(new Gson().toJson(json), MediaType.get("application/json; charset=utf-8"))).build();
    }
}
