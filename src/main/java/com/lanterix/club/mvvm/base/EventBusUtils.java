/*
 * Wraps the default EventBus so modules register, unregister and post through one shared instance.
 * Register and unregister first check isRegistered, so a repeated call is skipped rather than
 * reaching EventBus twice. postEvent is static, while register and unregister are reached through
 * instance.
 */
package com.lanterix.club.mvvm.base;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:EventBus分发包装类
 */
public final class EventBusUtils {
    public static final EventBusUtils instance = new EventBusUtils();

    /**
     * 供各个模块用于注册监听使用
     */
    public final void register(Object obj) {
        if (!EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().register(obj);
        }
    }


    /**
     * 供各个模块用于销毁监听使用
     */
    public final void unregister(Object obj) {
        if (EventBus.getDefault().isRegistered(obj)) {
            EventBus.getDefault().unregister(obj);
        }
    }

    public static final void postEvent(EventMessage message) {
        EventBus.getDefault().post(message);
    }
}
