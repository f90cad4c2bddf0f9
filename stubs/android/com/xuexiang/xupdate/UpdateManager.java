// Stand-in for XUpdate (com.xuexiang.xupdate): one update check: request through the app's
// IUpdateHttpService, parse with its IUpdateParser, prompt with its IUpdatePrompter, and download
// and install on request.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class UpdateManager implements IUpdateProxy {
    private Context mContext;
    private final String mUpdateUrl;
    private final Map<String, Object> mParams;
    private final IUpdateHttpService mHttpService;
    private final IUpdateParser mParser;
    private final IUpdatePrompter mPrompter;
    private String mDownloadUrl;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mParams = new TreeMap<>(XUpdate.get().mParams);
        mHttpService = XUpdate.get().mUpdateHttpService;
        // A parser or prompter not set on the builder stays null here, while XUpdate's own builder
        // falls back to its global or default parser and prompter.
        mParser = builder.updateParser;
        mPrompter = builder.updatePrompter;
    }

    public void update() {
        if (mHttpService == null) {
            XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, "no IUpdateHttpService set"));
            return;
        }
        if (_XUpdate.isShowUpdatePrompter(mUpdateUrl)) {
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                parse(result);
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable.getMessage())));
            }
        };
        if (XUpdate.get().mIsGet) {
            mHttpService.asyncGet(mUpdateUrl, mParams, callback);
        } else {
            mHttpService.asyncPost(mUpdateUrl, mParams, callback);
        }
    }

    private void parse(String json) {
        try {
            if (mParser.isAsyncParser()) {
                mParser.parseJson(json, new IUpdateParseCallback() {
                    @Override
                    public void onParseResult(UpdateEntity updateEntity) {
                        found(updateEntity);
                    }
                });
            } else {
                found(mParser.parseJson(json));
            }
        } catch (Exception e) {
            XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, String.valueOf(e.getMessage())));
        }
    }

    private void found(UpdateEntity entity) {
        if (entity == null) {
            XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, "json parse result is null"));
            return;
        }
        if (!entity.hasUpdate()) {
            XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version"));
            return;
        }
        if (entity.isIgnorable() && UpdateUtils.isIgnoreVersion(mContext, entity.getVersionName())) {
            XUpdate.get().onUpdateError(new UpdateError(UpdateError.CHECK_IGNORED_VERSION, "version ignored"));
            return;
        }
        if (entity.getApkCacheDir() == null) {
            File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
            entity.setApkCacheDir(new File(dir, "xupdate").getAbsolutePath());
        }
        _XUpdate.setIsShowUpdatePrompter(mUpdateUrl, true);
        mPrompter.showPrompt(entity, this, new PromptEntity());
    }

    @Override
    public String getUrl() {
        return mUpdateUrl;
    }

    @Override
    public void startDownload(final UpdateEntity updateEntity, final OnFileDownloadListener downloadListener) {
        final Context context = mContext.getApplicationContext();
        final String url = updateEntity.getDownloadUrl();
        mDownloadUrl = url;
        new File(updateEntity.getApkCacheDir()).mkdirs();
        mHttpService.download(url, updateEntity.getApkCacheDir(), UpdateUtils.getApkNameByDownloadUrl(url),
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (downloadListener != null) {
                            downloadListener.onStart();
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        if (downloadListener != null) {
                            downloadListener.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        mDownloadUrl = null;
                        boolean install = downloadListener == null || downloadListener.onCompleted(file);
                        if (install && updateEntity.isAutoInstall()) {
                            _XUpdate.startInstallApk(context, file, updateEntity.getDownLoadEntity());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mDownloadUrl = null;
                        if (downloadListener != null) {
                            downloadListener.onError(throwable);
                        }
                        XUpdate.get().onUpdateError(new UpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable.getMessage())));
                    }
                });
    }

    /**
     * Empty in this stub, so the running download just carries on as before; in XUpdate this hands
     * the download to the background with a notification.
     */
    @Override
    public void backgroundDownload() {
    }

    @Override
    public void cancelDownload() {
        if (mHttpService != null && mDownloadUrl != null) {
            mHttpService.cancelDownload(mDownloadUrl);
            mDownloadUrl = null;
        }
    }

    @Override
    public void recycle() {
        _XUpdate.setIsShowUpdatePrompter(mUpdateUrl, false);
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        IUpdateParser updateParser;
        IUpdatePrompter updatePrompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
