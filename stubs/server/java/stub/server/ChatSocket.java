// Stand-in for the app's chat websocket (test/dev only). The app connects to
// <socketUrl>?token=<login token>, sends "ping" every 3 s (answered with "pong") and sends text as
// {"event":"event_talk","data":{"receiver_id","talk_type","sign_id","text_message"}}. The server
// pushes event_talk / event_revoke_talk frames to both sides of a conversation.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs a loopback websocket server that accepts a connection only when the token in its query
 * string maps to an existing user in the shared store, tags the connection with that user id and
 * keeps every connection per user, so push and isOnline reach all of a user's open sockets.
 * startAndWait blocks until onStart, or an onError raised during startup, releases the latch, for
 * up to 10 seconds. A "ping" gets "pong". An event_talk JSON frame is checked under the store lock
 * and passed to the message service, and any refusal comes back as an event_error frame carrying
 * the sender's sign_id.
 */
final class ChatSocket extends WebSocketServer {
    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private final Map<Long, Set<WebSocket>> online = new ConcurrentHashMap<>();

    ChatSocket(StubServer server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        setReuseAddr(true);
        setDaemon(true);
        setConnectionLostTimeout(60);
    }

    void startAndWait() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        if (startError != null) throw new IOException("websocket could not start", startError);
    }

    int boundPort() {
        return getPort();
    }

    void shutdown() {
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean isOnline(long userId) {
        Set<WebSocket> s = online.get(userId);
        return s != null && s.stream().anyMatch(WebSocket::isOpen);
    }

    void push(long userId, String frame) {
        Set<WebSocket> s = online.get(userId);
        if (s == null) return;
        for (WebSocket c : s) if (c.isOpen()) c.send(frame);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        String res = hs.getResourceDescriptor();
        String token = StubServer.queryMap(res.contains("?") ? res.substring(res.indexOf('?') + 1) : "").get("token");
        Long uid;
        synchronized (server.store) {
            uid = token == null ? null : server.store.tokens.get(token);
            if (uid != null && server.store.userById(uid) == null) uid = null;
        }
        if (uid == null) {
            server.log("socket refused (bad token)");
            conn.send(error(ApiError.NOT_LOGGED_IN, "invalid token", ""));
            conn.close(4001, "invalid token");
            return;
        }
        conn.setAttachment(uid);
        online.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(conn);
        server.log("socket open for user " + uid);
        conn.send("Opened");
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Long uid = conn.getAttachment();
        if (uid == null) return;
        if (text.trim().equalsIgnoreCase("ping")) {
            conn.send("pong");
            return;
        }
        JsonObject frame;
        try {
            JsonElement el = JsonParser.parseString(text);
            frame = el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            frame = null;
        }
        if (frame == null) {
            conn.send(error(ApiError.BAD_REQUEST, "expected a JSON frame or ping", ""));
            return;
        }
        String event = Store.str(frame, "event");
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        String sign = Store.str(data, "sign_id");
        if (!event.equals("event_talk")) {
            conn.send(error(ApiError.BAD_REQUEST, "unknown event: " + event, sign));
            return;
        }
        try {
            synchronized (server.store) {
                Store.User me = server.store.userById(uid);
                if (me == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "account closed");
                long to;
                try {
                    to = Long.parseLong(Store.str(data, "receiver_id"));
                } catch (NumberFormatException e) {
                    throw ApiError.bad("receiver_id is required");
                }
                String msg = Store.str(data, "text_message");
                if (msg.isBlank()) throw ApiError.bad("text_message is required");
                Store.ChatMsg m = new Store.ChatMsg();
                m.msg_type = 1;
                m.content = msg;
                server.messages.sendChat(me, to, m, sign);
            }
        } catch (ApiError e) {
            conn.send(error(e.code, e.getMessage(), sign));
        }
    }

    private String error(int code, String msg, String sign) {
        JsonObject o = new JsonObject();
        o.addProperty("event", "event_error");
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("msg", msg);
        m.addProperty("sign_id", sign);
        o.add("message", m);
        return o.toString();
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Long uid = conn.getAttachment();
        if (uid != null) {
            Set<WebSocket> s = online.get(uid);
            if (s != null) s.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        } else {
            server.log("socket error: " + ex);
        }
    }
}
