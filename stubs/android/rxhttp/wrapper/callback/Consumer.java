// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.callback;

public interface Consumer<T> {
    void accept(T t);
}
