package app.update;

import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.lanterix.club.request.RxScheduler;
import com.lanterix.club.utils.LogPt;

import id.g_2;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import ld.r_2;
import ld.v_2;

import ma.e;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * apk更新器
 */
public class ApkUpdater implements e {

    public String downloadPath;

    @Override
    public void a(String url, Map params, e.a_2 callback) {
        r_2.p(url)
                .z(toSortedMap(params))
                .i()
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
    public void b(String url, Map params, e.a_2 callback) {
        r_2.t(url)
                .B(toSortedMap(params))
                .i()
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
    public void c(String url, String path, String filename, e.b_2 callback) {
        downloadFile(url, path, filename, callback);
    }

    @Override
    public void d(String key) {
        LogPt.e("已取消更新！", key);
        //根据key取消更新请求
        dd.c.a(key);
        FileUtils.delete(new File(downloadPath));
    }

    public final void downloadFile(String url, String path, String filename, e.b_2 callback) {
        LogPt.e("下载地址", path + "." + filename);
        downloadPath = path + "." + filename;
        try {
            if (FileUtils.isFileExists(downloadPath)) {
                callback.a(new File(downloadPath));
            } else {
                ((v_2) r_2.p(url).y(url))
                        .e(downloadPath, true)
                        .D(new Consumer() {
                            @Override
                            public void accept(Object progress) {
                                //进度
                                onProgress((g_2) progress);
                            }

                            private void onProgress(g_2 progress) {
                                final float kb = (float) Math.min(1f, progress.b() / 100.f);
                                LogPt.e("下载apk进度", kb + "");
                                callback.b(kb, progress.c());
                            }
                        })
                        .subscribe(new Observer() {
                            @Override
                            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                                callback.onStart();
                            }

                            @Override
                            public void onNext(Object data) {
                                onDownloaded((String)data);
                            }

                            private void onDownloaded(final String downloadPath) {
                                LogPt.e("下载apk完成", "");
                                Handler mHandler = new Handler();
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
            e.printStackTrace();
        }
    }

    public static void openFile(String downloadPath, e.b_2 callback) {
        callback.a(new File(downloadPath));
    }

    public final Map toSortedMap(Map map) {
        TreeMap params = new TreeMap();
        for (Object entry : map.entrySet()) {
            params.put((String) ((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue().toString());
        }
        return params;
    }
}
