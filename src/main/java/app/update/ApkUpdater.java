/*
 * Implements the XUpdate HTTP service on top of RxHttp. Update checks are GET or JSON POST
 * requests whose string body is handed to the callback. Downloads write the APK to path/filename,
 * with progress reported on the main thread. Request parameters are first copied into a key-sorted
 * string map. downloadFile records the target in downloadPath; cancelDownload cancels requests
 * tagged with its key and deletes that file. Download requests are tagged with their URL, so a key
 * equal to that URL cancels them.
 */
package app.update;

import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.lanterix.club.request.RxScheduler;
import com.lanterix.club.utils.LogPt;

import rxhttp.wrapper.entity.Progress;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * apk更新器
 */
public class ApkUpdater implements IUpdateHttpService {

    /**
     * Set by each downloadFile call; only the most recent target is kept.
     */
    public String downloadPath;

    @Override
    public void asyncGet(String url, Map params, IUpdateHttpService.Callback callback) {
        // The whole response body arrives as one String in onNext and goes to onSuccess as is. A
        // failure goes to onError, while onSubscribe and onComplete do nothing.
        RxHttp.get(url)
                .addAll(toSortedMap(params))
                .toObservableString()
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object data) {
                        handleResult((String) data);
                    }

                    /**
                     * 处理成功业务
                     */
                    private void handleResult(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void asyncPost(String url, Map params, IUpdateHttpService.Callback callback) {
        // Same flow as asyncGet, but the sorted parameters are sent through RxHttp's postJson
        // request instead of a GET.
        RxHttp.postJson(url)
                .addAll(toSortedMap(params))
                .toObservableString()
                .compose(RxScheduler.Obs_io_main())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(Object data) {
                        handleResult((String) data);
                    }

                    /**
                     * 处理成功业务
                     */
                    private void handleResult(String data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void download(String url, String path, String filename, IUpdateHttpService.DownloadCallback callback) {
        downloadFile(url, path, filename, callback);
    }

    @Override
    public void cancelDownload(String key) {
        // Cancels every RxHttp request tagged with key, then deletes the last download target,
        // whether partial or complete.
        LogPt.e("已取消更新！", key);
        //根据key取消更新请求
        RxHttpPlugins.cancelAll(key);
        FileUtils.delete(new File(downloadPath));
    }

    /**
     * Only starts the request. The callback sees onStart at subscribe, onProgress for each
     * progress update, then either onSuccess about 300 ms after the file is written, or onError.
     */
    public final void downloadFile(String url, String path, String filename, IUpdateHttpService.DownloadCallback callback) {
        LogPt.e("下载地址", path + "/" + filename);
        downloadPath = path + "/" + filename;
        try {
            // The dialog installs a file that passes its check itself, so one found here is a partial
            // download or another release: it is replaced.
            if (FileUtils.isFileExists(downloadPath) && !FileUtils.delete(downloadPath)) {
                // A leftover file that cannot be removed ends the attempt here, before any request
                // is made.
                callback.onError(new IOException("Cannot replace " + downloadPath));
            } else {
                ((RxHttpNoBodyParam) RxHttp.get(url).tag(url))
                        .toDownloadObservable(downloadPath, true)
                        .onMainProgress(new Consumer() {
                            @Override
                            public void accept(Object progress) {
                                //进度
                                onProgress((Progress) progress);
                            }

                            private void onProgress(Progress progress) {
                                // getProgress is a percentage: for example, 45 becomes 0.45, and
                                // anything over 100 is capped at 1.0. The total size is passed on
                                // unchanged.
                                final float kb = (float) Math.min(1f, progress.getProgress() / 100.f);
                                LogPt.e("下载apk进度", kb + "");
                                callback.onProgress(kb, progress.getTotalSize());
                            }
                        })
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                                callback.onStart();
                            }

                            @Override
                            public void onNext(Object data) {
                                // The emitted String is the path of the saved file.
                                onDownloaded((String)data);
                            }

                            private void onDownloaded(final String downloadPath) {
                                LogPt.e("下载apk完成", "");
                                Handler mHandler = new Handler();
                                // The delay means onSuccess with the file reaches the callback
                                // through openFile about 300 ms after the download finishes.
                                mHandler.postDelayed(() -> openFile(downloadPath, callback), 300);
                            }

                            @Override
                            public void onError(final Throwable throwable) {
                                callback.onError(throwable);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            // Exceptions thrown while setting up the request are only printed; the callback is not
            // told.
            e.printStackTrace();
        }
    }

    public static void openFile(String downloadPath, IUpdateHttpService.DownloadCallback callback) {
        callback.onSuccess(new File(downloadPath));
    }

    /**
     * Copies into a TreeMap, so keys come out in ascending String order and each value is
     * converted with toString. For example, {b=2, a=x} becomes {a=x, b="2"}. Keys must be Strings
     * or the cast throws.
     */
    public final Map toSortedMap(Map map) {
        TreeMap params = new TreeMap();
        for (Object entry : map.entrySet()) {
            params.put((String) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue().toString());
        }
        return params;
    }
}
