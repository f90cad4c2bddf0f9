// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** Network only, nothing is cached. */
    ONLY_NETWORK,
    /** Network first; a stored answer is used only when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
