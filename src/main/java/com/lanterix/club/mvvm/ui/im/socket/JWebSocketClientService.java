/*
 * Keeps one WebSocket connection, opened to the configured socket URL with the stored token as a
 * query parameter, alive inside a started and bound Android service. onStartCommand tears down any
 * client, connect() builds a new SocketClient whose blocking connect runs on a worker thread, and
 * heartbeatTask runs every 3000 ms on the handler: it reconnects a closed client, sends "ping", or
 * calls connect when there is no client. Incoming text other than "Opened" and "pong" is posted on
 * the event bus as code 270 when KeyUtil.isIsChat() is true, else 881. Bound callers reach the
 * service through LocalBinder.
 */
package com.lanterix.club.mvvm.ui.im.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.lanterix.club.mvvm.base.EventBusUtils;
import com.lanterix.club.mvvm.base.EventMessage;
import com.lanterix.club.utils.KeyUtil;
import com.lanterix.club.utils.LogPt;
import com.lanterix.club.utils.SpUtils;

import java.net.URI;

import app.config.ServerConfig;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 消息服务
 */
public class JWebSocketClientService extends Service {
    /**
     * 将消息传递出去
     */
    public final LocalBinder binder = new LocalBinder();

    /**
     * Replaced by each connect() and set to null by disconnect(); reconnect's worker thread reads
     * this field when it runs, not when it is started.
     */
    public SocketClient client;

    /**
     * 用于心跳检测的handler
     */
    public final Handler handler = new Handler();


    public JWebSocketClientService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Removing the heartbeat here keeps a pending run from reopening a socket after the
        // service is gone.
        disconnect();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command closes any existing client, builds a fresh one and schedules a
        // heartbeat run after 3000 ms.
        disconnect();
        connect();

        // 心跳检测
        handler.postDelayed(heartbeatTask, 3000);

        // START_STICKY lets the system recreate the service after it is killed, so this method
        // runs again and rebuilds the connection.
        return START_STICKY;
    }

    public class LocalBinder extends Binder {
        public JWebSocketClientService getService() {
            // 返回当前service对象
            return JWebSocketClientService.this;
        }
    }

    /**
     * 开启重连
     */
    public final void reconnect() {
        // When called from heartbeatTask nothing is pending yet, and the task reposts itself at
        // its end, so the heartbeat keeps running.
        handler.removeCallbacks(heartbeatTask);
        new Thread() {
            public void run() {
                try {
                    LogPt.dSocket("开启重连","");
                    // Blocks only this worker thread until the new handshake succeeds or fails.
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 断开连接
     */
    public final void disconnect() {
        // The heartbeat goes first; otherwise a pending run that finds client null would call
        // connect and open a fresh socket.
        stopHeartbeat();
       try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared even when close throws, so the heartbeat treats the client as absent.
            client = null;
        }
    }

    // -----------------------------------消息类型或心跳检测-----------------------------------

    /**
     * 发送消息
     */
    public void sendMessage(String msg) {
        // With no client the message is dropped; with a socket that is not open the library
        // throws, and the message is lost without retry.
        if (null != client) {
            LogPt.dSocket("发送的消息：",msg);
            try {
                client.send(msg);
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void stopHeartbeat() {
        if (handler != null) {
            handler.removeCallbacks(heartbeatTask);
        }
    }
    public final void ping() {
        try {
            // The server's "pong" reply is filtered out in onMessage; any exception here,
            // including one from a null client, is only printed.
            client.send("ping");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            LogPt.dSocket("心跳包检测websocket连接状态","");
            if (client != null){
                if (client.isClosed() ) {
                    reconnect();
                }
                ping();
            }else {
                client = null;
                connect();
            }
            // Reposting itself at the end makes the check loop every 3000 ms until stopHeartbeat
            // removes it.
            handler.postDelayed(this,3000);
        }
    };
    public final void connectInBackground() {
        // Captured now so the thread connects the instance just built, even if the field is
        // swapped before the thread runs.
        final SocketClient target = client;
        new Thread() {
            public void run() {
                try {
                    target.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    // -----------------------------------WebSocket-----------------------------------
    public final void connect() {
        LogPt.dSocket("socket-域名：", ServerConfig.socketUrl);
        // The token is read afresh on every connect, so a changed token takes effect on the next
        // connection.
        URI uri = URI.create(ServerConfig.socketUrl +"?token="+ SpUtils.decodeString("token"));
        client = new SocketClient(uri){
            @Override
            public void onMessage(String s) {
                LogPt.dSocket("收到的消息：",s);
                // The "Opened" greeting and the "pong" heartbeat answer are never forwarded.
                if (s.equals("Opened") || s.equals("pong")) {
                    return;
                }
                //处理接收到的消息
                if (KeyUtil.isIsChat()){
                    //关于聊天的回调
                    EventBusUtils.postEvent(new EventMessage(270,s));
                }else {
                    // Subscribers tell chat traffic (270) from other traffic (881) only by this
                    // code.
                    EventBusUtils.postEvent(new EventMessage(881,s));
                }


            }

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                super.onOpen(serverHandshake);
                LogPt.dSocket("websocket连接成功","");
            }
        };
        // Returns before the socket is open, so a send right after connect can fail as not
        // connected.
        connectInBackground();
    }
}
