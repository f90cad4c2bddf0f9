/*
 * Carries one bus message: an integer code that subscribers match on, plus optional data that
 * stays null when the one-argument constructor is used. Both fields are public and can be changed
 * after posting.
 */
package com.lanterix.club.mvvm.base;

/**
 * Describe:消息通信包装类
 */
public final class EventMessage {
    public int code;         //匹配码
    public Object data;                //消息内容

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public final int getCode() {
        return code;
    }

    public final Object getData() {
        return data;
    }
}
