package com.lanterix.club.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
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

import ia.b_2;

import java.util.Locale;

import l6.g_2;
import l6.h_2;
import l6.i;

import n6.o_2;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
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
        // The base context passes through h_2.a before the framework stores it. This runs before
        // onCreate, so everything later sees the wrapped context.
        super.attachBaseContext(h_2.a(newBase));
    }

    /**
     * The listener is set after h_2.f and before h_2.i, so h_2.i already runs with it in place.
     * Both callbacks only log the old and new locale.
     */
    public final void initLanguage() {
        h_2.f(MyApplication.this);
        // 设置语言切换监听（包括切换的语言有变化，或者跟随系统时系统语言有改变）
        h_2.setOnLanguageListener(new i() {
            @Override
            public void a(Locale preLocale, Locale newLocale) {
                LogPt.e("监听到系统切换了语种，旧语种：", preLocale + "，新语种：" + newLocale + "，是否跟随系统：" + h_2.h());
            }

            @Override
            public void b(Locale preLocale, Locale newLocale) {
                LogPt.e("监听到应用切换了语种，旧语种：", preLocale + "，新语种：" + newLocale + "");
            }
        });
        h_2.i(this, g_2.c());
    }

    /**
     * Sends versionCode and appKey with the update request; appKey is the package name. Update
     * errors are only logged and are not thrown.
     */
    public final void initUpdate() {
        b_2.b()
                .a(true)
                .h(false)
                .g(true)
                .f(false)
                .j("versionCode", pa.i.r(this))
                .j("appKey",getPackageName())
                .l(new ja.c() {
                    @Override
                    public void a(UpdateError error) {
                        // 对不同错误进行处理
                        LogPt.e("对不同错误进行处理",error.toString());
                    }
                })
                .m(false)
                .k(new u9.a_2())
                .e(this);
    }


    @Override
    public void onCreate() {
        // super.onCreate must stay first so that analytics is set before anything can call
        // getDefaultTracker. LoadSir registers e9.c as one of its callbacks and also names it as the
        // default.
        super.onCreate();
        /*
         * ARouter 路由功能初始化
         */
        ARouter.init(this);
        // 初始化 Toast 框架
        o_2.c(this, new ToastStyle());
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
                // 设置全局使用 MediaPlayer 播放内核
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
        /*
         * LoadSir 注册界面管理器
         */
        LoadSir.beginBuilder()
                .addCallback(new e9.c())
                .addCallback(new e9.a_2())
                .addCallback(new e9.b_2())
                .setDefaultCallback(e9.c.class)
                .commit();

        XPopup.g(Color.BLACK);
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
