package com.lanterix.club.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadSir;
import com.kongzue.dialogx.DialogX;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vanniktech.emoji.google.GoogleEmojiProvider;
import com.lanterix.club.request.RxHttpManager;
import com.lanterix.club.utils.AppManager;
import com.lanterix.club.utils.LogPt;
import com.lanterix.club.utils.SpUtils;
import com.lanterix.club.utils.ToastStyle;
import com.lanterix.club.utils.VooUtils;
import com.xuexiang.xupdate.entity.UpdateError;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import app.update.ApkUpdater;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import com.hjq.language.LocaleContract;
import com.hjq.language.MultiLanguages;
import com.hjq.language.OnLanguageListener;

import com.hjq.toast.Toaster;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class MyApplication extends AnalyticsApplication {

    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    // Runs once at class load, before any SmartRefreshLayout exists. Every refresh
                    // layout then gets a ClassicsHeader by default, and a ClassicsFooter built
                    // with setDrawableSize(20).
                    return new ClassicsHeader(context);
                });
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> {
                    // 指定为经典Footer
                    return (RefreshFooter) new ClassicsFooter(context).setDrawableSize(20);
                });
    }

    /**
     * Keeps AppManager's activity list in step with the lifecycle: an activity is added on create
     * and removed on destroy. The other callbacks do nothing. Registered from onCreate, before any
     * activity exists, so none are missed.
     */
    public static synchronized void initActivityTracking(MyApplication application) {
        VooUtils.init(application);
        application.registerActivityLifecycleCallbacks
                (new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        AppManager.getAppManager().addActivity(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        AppManager.getAppManager().removeActivity(activity);
                    }
                });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context passes through MultiLanguages.attach before the framework stores it. This runs before
        // onCreate, so everything later sees the wrapped context.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    /**
     * The listener is set after MultiLanguages.init and before MultiLanguages.setAppLanguage, so
     * setAppLanguage already runs with it in place.
     * Both callbacks only log the old and new locale.
     */
    public final void initLanguage() {
        MultiLanguages.init(MyApplication.this);
        // 设置语言切换监听（包括切换的语言有变化，或者跟随系统时系统语言有改变）
        MultiLanguages.setOnLanguageListener(new OnLanguageListener() {
            @Override
            public void onSystemLocaleChange(Locale preLocale, Locale newLocale) {
                LogPt.e("监听到系统切换了语种，旧语种：", preLocale + "，新语种：" + newLocale + "，是否跟随系统：" + MultiLanguages.isSystemLanguage());
            }

            @Override
            public void onAppLocaleChange(Locale preLocale, Locale newLocale) {
                LogPt.e("监听到应用切换了语种，旧语种：", preLocale + "，新语种：" + newLocale + "");
            }
        });
        MultiLanguages.setAppLanguage(this, LocaleContract.getEnglishLocale());
    }

    /**
     * Sends versionCode and appKey with the update request; appKey is the package name. Update
     * errors are only logged and are not thrown.
     */
    public final void initUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey",getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        // 对不同错误进行处理
                        LogPt.e("对不同错误进行处理",error.toString());
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateHttpService(new ApkUpdater())
                .init(this);
    }


    @Override
    public void onCreate() {
        // super.onCreate must stay first so that analytics is set before anything can call
        // getTracker. LoadSir registers the loading page as one of its callbacks and also names it as the
        // default.
        super.onCreate();
        /*
         * ARouter 路由功能初始化
         */
        // ARouter finds its route tables by scanning the APK's dex (or through a Gradle plugin);
        // neither exists in this build, so the tables are named in its route-map cache, and this
        // version is marked as seen so that init reads that cache.
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi", "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app"))).commit();
        if (PackageUtils.isNewVersion(this)) PackageUtils.updateVersion(this);
        ARouter.init(this);
        // 初始化 Toast 框架
        Toaster.init(this, new ToastStyle());
        // 初始化本地存储
        SpUtils.getInstance(this);
        //网络请求
        RxHttpManager.init(this);
        //初始化工具类并跟踪Activity
        initActivityTracking(this);
        //在线更新
        initUpdate();
        //多语言切换
        initLanguage();
        //LiveEventBus 的配置
        LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(true)
                .autoClear(true)
                .enableLogger(false)
                // 注入全局 Application
                .setContext(this);
        // VideoViewManager 全局配置
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(true) // 打开调试日志
                // 设置全局使用IjkPlayer播放内核
                .setPlayerFactory(IjkPlayerFactory.create())
                .build());
        /*
         * LoadSir 注册界面管理器
         */
        LoadSir.beginBuilder()
                .addCallback(new callback.LoadingCallback())
                .addCallback(new callback.ErrorCallback())
                .addCallback(new callback.NetworkErrorCallback())
                .setDefaultCallback(callback.LoadingCallback.class)
                .commit();

        XPopup.setPrimaryColor(Color.BLACK);
        DialogX.init(this);
        // 初始化 EmojiManager 初始化表情包
        com.vanniktech.emoji.EmojiManager.install(new GoogleEmojiProvider());
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on devices, so ARouter's
        // destroy cannot be relied on to run.
        super.onTerminate();
        //ARouter 路由功能销毁
        ARouter.getInstance().destroy();
    }
}
