/*
 * Holds static references to the socket service, its binder and its client so any part of the app
 * can reach them. start() starts the service, which opens the connection, and bind() binds with
 * BIND_AUTO_CREATE; when binding completes, the connection callback copies the binder, the service
 * and the service's current client into these fields.
 */
package com.lanterix.club.mvvm.ui.im.socket;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanterix.club.utils.LogPt;

/**
 * 返回服务Service对象和binder
 */
public abstract class SocketServiceHelper {

    public static SocketClient client;
    public static JWebSocketClientService service;
    public static JWebSocketClientService.LocalBinder binder;
    public static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            LogPt.dSocket("服务与活动成功绑定","");
            setBinder((JWebSocketClientService.LocalBinder) iBinder);
            setService(getBinder().getService());
            // Copied once per bind; a later connect or disconnect replaces service.client but not
            // this field, so getService().client gives the current instance.
            setClient(getService().client);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The static fields keep their old values after the service disconnects.
            LogPt.dSocket("服务与活动成功断开","");
        }
    };

    public static JWebSocketClientService.LocalBinder getBinder() {
        return binder;
    }

    public static JWebSocketClientService getService() {
        return service;
    }

    public static void setBinder(JWebSocketClientService.LocalBinder binder) {
        SocketServiceHelper.binder = binder;
    }

    public static void setClient(SocketClient client) {
        SocketServiceHelper.client = client;
    }

    public static void setService(JWebSocketClientService service) {
        SocketServiceHelper.service = service;
    }

    //开启启动服务
    public static void start(Context mContext){
        Intent bindIntent = new Intent(mContext, JWebSocketClientService.class);
        // Only a start command runs onStartCommand and so opens the socket; binding alone creates
        // the service without connecting.
        mContext.startService(bindIntent);//开启服务

    }
    //绑定服务
    public static void bind(Context mContext){
        Intent bindIntent = new Intent(mContext, JWebSocketClientService.class);
        mContext.bindService(bindIntent,connection,Context.BIND_AUTO_CREATE); //绑定服务
    }

    //返回Client
    public static SocketClient  getClient(){
        return client;
    }

    public static JWebSocketClientService getServiceInstance(){
        return getService();
    }
}
