package com.lanterix.club.mvvm.ui.im.socket;

import com.lanterix.club.utils.LogPt;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat websocket client. Callers subclass it for onMessage and onOpen; open, close and error
 * are only logged here.
 */
public class SocketClient extends WebSocketClient {

    public SocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogPt.dSocket("websocket关闭：", code + " " + reason);
    }

    @Override
    public void onError(Exception ex) {
        LogPt.dSocket("websocket错误：", String.valueOf(ex));
    }
}
