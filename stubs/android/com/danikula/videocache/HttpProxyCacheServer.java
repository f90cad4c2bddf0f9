// Stand-in for AndroidVideoCache (com.danikula.videocache): no local proxy or cache; the player
// streams the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
