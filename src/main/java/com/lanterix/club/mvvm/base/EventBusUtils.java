package com.lanterix.club.mvvm.base;

import nc.c;

/**
 * Describe:EventBus分发包装类
 */
public final class EventBusUtils {
    /**
     * Shared single instance used for register and unregister.
     */
    public static final EventBusUtils instance = new EventBusUtils();

    /**
     * 供各个模块用于注册监听使用
     */
    public final void register(Object obj) {
        // p is reached only when j reports false for obj; unregister uses the opposite check.
        if (!c.c().j(obj)) {
            c.c().p(obj);
        }
    }


    /**
     * 供各个模块用于销毁监听使用
     */
    public final void unregister(Object obj) {
        if (c.c().j(obj)) {
            c.c().r(obj);
        }
    }

    public static final void postEvent(EventMessage message) {
        c.c().l(message);
    }
}
