// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
// The app-specific part (wrapResponseParser) is what RxHttp's compiler generates from the app's
// @Parser(name = "Response") class.
package rxhttp.wrapper.param;

import com.lanterix.club.request.ResponseParser;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.Call;
import okhttp3.Response;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.cache.CacheCalls;

public abstract class BaseRxHttp implements CallFactory {

    /** The app's envelope parser for type. */
    public static <T> rxhttp.wrapper.parse.Parser<T> wrapResponseParser(Type type) {
        return new ResponseParser<>(type);
    }

    /** The body as text, on subscription. */
    public Observable<String> toObservableString() {
        return Observable.create(emitter -> {
            Call call = newCall();
            emitter.setCancellable(call::cancel);
            try (Response response = CacheCalls.execute(call, true)) {
                emitter.onNext(response.body().string());
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** Downloads to destPath (resuming an existing file when append is true); emits destPath. */
    public ObservableCall<String> toDownloadObservable(String destPath, boolean append) {
        return new ObservableCall<>(this, destPath, append);
    }
}
