// Stand-in for RxHttp (liujingxing): only what this app calls, over OkHttp.
package rxhttp.wrapper.param;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.CallFactory;
import rxhttp.wrapper.cache.CacheCalls;
import rxhttp.wrapper.entity.Progress;

/** A download: runs the request on subscription (on the io scheduler), writes the body to a file and emits its path. */
public class ObservableCall<T> extends Observable<T> {
    private final CallFactory callFactory;
    private final String destPath;
    private final boolean append;

    ObservableCall(CallFactory callFactory, String destPath, boolean append) {
        this.callFactory = callFactory;
        this.destPath = destPath;
        this.append = append;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<Object>create(this::download).filter(o -> !(o instanceof Progress)).map(o -> (T) o).subscribe(observer);
    }

    /** Progress, the result and the end are all delivered on the main thread. */
    @SuppressWarnings("unchecked")
    public Observable<T> onMainProgress(Consumer<Progress> progressConsumer) {
        return Observable.<Object>create(this::download)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> {
                    if (o instanceof Progress) progressConsumer.accept((Progress) o);
                })
                .filter(o -> !(o instanceof Progress))
                .map(o -> (T) o);
    }

    private void download(ObservableEmitter<Object> emitter) {
        Call call = callFactory.newCall();
        File file = new File(destPath);
        long offset = append && file.isFile() ? file.length() : 0;
        if (offset > 0) {
            Request request = call.request().newBuilder().header("Range", "bytes=" + offset + "-").build();
            call = rxhttp.RxHttpPlugins.getOkHttpClient().newCall(request);
        }
        Call running = call;
        emitter.setCancellable(running::cancel);
        Schedulers.io().scheduleDirect(() -> {
            try (Response response = CacheCalls.execute(running, false)) {
                writeTo(response, file, response.code() == 206 ? offset : 0, emitter::onNext);
                emitter.onNext(destPath);
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        });
    }

    /** Writes the body after start bytes of file, reporting each new whole percent. */
    public static void writeTo(Response response, File file, long start, java.util.function.Consumer<Progress> onProgress) throws IOException {
        ResponseBody body = response.body();
        long length = body.contentLength();
        long total = length < 0 ? -1 : start + length;
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        long done = start;
        int lastPercent = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    onProgress.accept(new Progress(percent, done, total));
                }
            }
        }
    }
}
