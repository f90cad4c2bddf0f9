package com.lanterix.club.mvvm.ui.im.socket;

import android.content.Context;

/**
 * What the chat screen uses of the socket: the open client, sending, and connecting again.
 * The connection is the one of JWebSocketClientService: the bound service when the app has
 * started and bound it (SocketServiceHelper), otherwise one that this class drives itself with
 * the same connect and heartbeat.
 */
public final class SocketManager {
    private static SocketManager instance;
    private static JWebSocketClientService own;

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    private static JWebSocketClientService current() {
        JWebSocketClientService bound = SocketServiceHelper.getService();
        return bound != null ? bound : own;
    }

    /**
     * The client of the current connection, or null when none was made.
     */
    public static SocketClient getClient() {
        JWebSocketClientService service = current();
        return service == null ? null : service.client;
    }

    /**
     * Connects with the saved token and starts the heartbeat, unless a client already exists.
     * Must be called on a thread with a Looper (the main thread), for the heartbeat handler.
     */
    public static synchronized void connect(Context context) {
        JWebSocketClientService service = current();
        if (service == null) {
            own = new JWebSocketClientService();
            service = own;
        }
        if (service.client == null) {
            service.connect();
            service.handler.postDelayed(service.heartbeatTask, 3000);
        }
    }

    /**
     * Closes the current client and stops its heartbeat, so that connect makes a new one (for
     * example after the token changed).
     */
    public static synchronized void reset(Context context) {
        JWebSocketClientService service = current();
        if (service != null) {
            service.disconnect();
        }
    }

    /**
     * Sends a text frame; without a client the frame is dropped.
     */
    public void sendMessage(String msg) {
        JWebSocketClientService service = current();
        if (service != null) {
            service.sendMessage(msg);
        }
    }
}
