// Stand-in for the app's backend (test/dev only): private chat (REST side), interactive and system
// messages, unread counts and the push token.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves private chat, interactive notices, system messages and unread counts from the shared
 * store, and registers each of its routes in the constructor after loading the seed chats. Storing
 * a chat creates or unhides the conversation row on both sides, gives both rows the message's time
 * and raises only the receiver's unread count. sendChat then pushes the same event_talk frame to
 * the receiver and back to the sender. Loading records pages backwards by id, clears the caller's
 * unread count and groups the page by local day. Only the sender can recall a message, and only
 * within 180 seconds. Deleting a message hides it for the caller alone. Listing interactive
 * notices marks all of the caller's notices as seen, not only the page returned. Read system
 * messages are tracked per user in systemRead. The snapshot counts what is still unread for each
 * of the three kinds.
 */
final class MessageApi {
    /** Interactive message kinds (InteractiveList.action_type) as the adapter renders them. */
    static final int LIKE_THREAD = 1, COMMENT = 2, LIKE_COMMENT = 3, REPLY = 4, MENTION = 5, REPLY_REPLY = 6, FOLLOW = 7;
    /** message/getSnapshot types. */
    static final int SNAP_INTERACTIVE = 1, SNAP_SYSTEM = 2, SNAP_CHAT = 3;
    private static final long REVOKE_WINDOW = 180;

    private final StubServer srv;
    private final Store db;

    MessageApi(StubServer srv) {
        this.srv = srv;
        this.db = srv.store;
        for (JsonObject c : db.seedList("chats")) {
            Store.ChatMsg m = new Store.ChatMsg();
            m.content = Store.str(c, "content");
            m.created_at = Store.num(c, "created_at") == 0 ? Store.now() : Store.num(c, "created_at");
            store(db.needUser(Store.num(c, "from")), Store.num(c, "to"), m);
        }
        srv.route("chat/talk/list", this::talkList);
        srv.route("chat/talk/delete", this::talkDelete);
        srv.route("chat/talk/record", this::records);
        srv.route("chat/message/file", this::sendFile);
        srv.route("chat/message/revoke", this::revoke);
        srv.route("chat/message/delete", this::deleteMessage);
        srv.route("message/getEventMessageList", this::interactive);
        srv.route("message/getUserSystemMessage", this::system);
        srv.route("message/showMessageDetail", this::systemDetail);
        srv.route("message/delMessageNotice", this::clearNotices);
        srv.route("message/getSnapshot", this::snapshot);
        srv.route("notification/saveFcmToken", this::saveFcmToken);
    }

    // ------------------------------------------------------------------ chat

    private Store.Talk talk(long owner, long peer) {
        for (Store.Talk t : db.talks) if (t.owner == owner && t.peer == peer) return t;
        Store.Talk t = new Store.Talk();
        t.id = db.next("talk");
        t.owner = owner;
        t.peer = peer;
        db.talks.add(t);
        return t;
    }

    private void store(Store.User from, long to, Store.ChatMsg m) {
        if (to == from.user_id) throw ApiError.bad("You cannot message yourself");
        db.needUser(to);
        m.id = db.next("chat");
        m.user_id = from.user_id;
        m.receiver_id = to;
        if (m.created_at == 0) m.created_at = Store.now();
        db.chats.put(m.id, m);
        Store.Talk mine = talk(from.user_id, to), theirs = talk(to, from.user_id);
        mine.hidden = false;
        theirs.hidden = false;
        mine.updated_at = theirs.updated_at = m.created_at;
        theirs.unread++;
    }

    /** Stores a message and pushes it as event_talk to the receiver and back to the sender (sign_id echo). */
    void sendChat(Store.User from, long to, Store.ChatMsg m, String signId) {
        m.sign_id = signId == null ? "" : signId;
        store(from, to, m);
        JsonObject message = new JsonObject();
        message.addProperty("sign_id", m.sign_id);
        message.addProperty("sender_id", String.valueOf(from.user_id));
        message.addProperty("receiver_id", String.valueOf(to));
        message.addProperty("talk_type", 1);
        message.add("data", record(m));
        JsonObject frame = new JsonObject();
        frame.addProperty("event", "event_talk");
        frame.add("message", message);
        String text = db.gson.toJson(frame);
        srv.socket.push(to, text);
        srv.socket.push(from.user_id, text);
    }

    private JsonObject record(Store.ChatMsg m) {
        Store.User u = db.users.get(m.user_id);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(m.id));
        o.addProperty("record_id", String.valueOf(m.id));
        o.addProperty("receiver_id", String.valueOf(m.receiver_id));
        o.addProperty("user_id", String.valueOf(m.user_id));
        o.addProperty("username", u == null ? "" : u.username);
        o.addProperty("avatar", u == null ? "" : u.avatar);
        o.addProperty("talk_type", 1);
        o.addProperty("msg_type", m.msg_type);
        o.addProperty("is_revoke", m.is_revoke);
        o.addProperty("content", m.is_revoke == 1 ? "" : m.content);
        if (m.msg_type == 2) {
            JsonObject f = new JsonObject();
            f.addProperty("file_type", m.file_type);
            f.addProperty("file_url", m.is_revoke == 1 ? "" : m.file_url);
            f.addProperty("file_name", m.file_name);
            f.addProperty("file_size", String.valueOf(m.file_size));
            o.add("file", f);
        } else {
            o.add("file", null);
        }
        o.addProperty("show_time", String.valueOf(m.created_at));
        o.addProperty("created_at", m.created_at);
        return o;
    }

    private static String preview(Store.ChatMsg m) {
        if (m.is_revoke == 1) return "[Message recalled]";
        return m.msg_type == 2 ? (m.file_type == 2 ? "[Video]" : "[Image]") : m.content;
    }

    private Object talkList(Req r) {
        Store.User me = r.user();
        List<Store.Talk> mine = new ArrayList<>();
        for (Store.Talk t : db.talks) if (t.owner == me.user_id && !t.hidden && db.userById(t.peer) != null) mine.add(t);
        mine.sort(Comparator.comparingInt((Store.Talk t) -> -t.is_top).thenComparingLong(t -> -t.updated_at));
        JsonArray out = new JsonArray();
        for (Store.Talk t : mine) {
            Store.User peer = db.userById(t.peer);
            Store.ChatMsg last = null;
            for (Store.ChatMsg m : db.chats.values()) {
                if (between(m, me.user_id, t.peer) && !m.deletedFor.contains(me.user_id)) last = m;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("avatar", peer.avatar);
            o.addProperty("name", peer.username);
            o.addProperty("remark_name", "");
            o.addProperty("receiver_id", String.valueOf(peer.user_id));
            o.addProperty("talk_type", 1);
            o.addProperty("is_top", t.is_top);
            o.addProperty("is_disturb", t.is_disturb);
            o.addProperty("is_robot", 0);
            o.addProperty("is_online", srv.socket.isOnline(peer.user_id));
            o.addProperty("msg_text", last == null ? "" : preview(last));
            o.addProperty("unread_num", String.valueOf(t.unread));
            o.addProperty("updated_at", t.updated_at);
            out.add(o);
        }
        return out;
    }

    private static boolean between(Store.ChatMsg m, long a, long b) {
        return (m.user_id == a && m.receiver_id == b) || (m.user_id == b && m.receiver_id == a);
    }

    private Object talkDelete(Req r) {
        Store.User me = r.user();
        long id = r.needId("list_id");
        for (Store.Talk t : db.talks) {
            if (t.id == id && t.owner == me.user_id) {
                t.hidden = true;
                t.unread = 0;
                return null;
            }
        }
        throw ApiError.notFound("conversation");
    }

    private Object records(Req r) {
        Store.User me = r.user();
        long peer = r.needId("receiver_id");
        db.needUser(peer);
        long before = r.l("last_record_id", Long.MAX_VALUE);
        int limit = Math.max(1, Math.min(100, r.i("limit", 20)));
        List<Store.ChatMsg> page = new ArrayList<>();
        List<Store.ChatMsg> all = new ArrayList<>(db.chats.values());
        for (int i = all.size() - 1; i >= 0 && page.size() < limit; i--) {
            Store.ChatMsg m = all.get(i);
            if (m.id < before && between(m, me.user_id, peer) && !m.deletedFor.contains(me.user_id)) page.add(m);
        }
        talk(me.user_id, peer).unread = 0;
        // newest day first, newest record first inside a day (the app reverses the page)
        Map<LocalDate, List<Store.ChatMsg>> days = new LinkedHashMap<>();
        for (Store.ChatMsg m : page) {
            days.computeIfAbsent(Instant.ofEpochSecond(m.created_at).atZone(Store.ZONE).toLocalDate(), k -> new ArrayList<>()).add(m);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, List<Store.ChatMsg>> d : days.entrySet()) {
            JsonObject day = new JsonObject();
            day.addProperty("show_date", d.getKey().toString());
            day.addProperty("show_time", String.valueOf(d.getValue().get(d.getValue().size() - 1).created_at));
            JsonArray recs = new JsonArray();
            for (Store.ChatMsg m : d.getValue()) recs.add(record(m));
            day.add("record", recs);
            list.add(day);
        }
        JsonObject o = new JsonObject();
        o.addProperty("last_record_id", page.isEmpty() ? "" : String.valueOf(page.get(page.size() - 1).id));
        o.add("list", list);
        return o;
    }

    private Object sendFile(Req r) {
        Store.User me = r.user();
        Store.ChatMsg m = new Store.ChatMsg();
        m.msg_type = 2;
        m.file_url = r.need("file_path");
        m.file_name = r.s("file_name");
        m.file_size = r.l("file_size", 0);
        String name = (m.file_name.isEmpty() ? m.file_url.replaceFirst("\\?.*$", "") : m.file_name).toLowerCase();
        m.file_type = name.matches(".*\\.(mp4|mov|3gp|mkv|webm|avi)$") ? 2 : 1;
        sendChat(me, r.needId("receiver_id"), m, r.s("sign_id"));
        return null;
    }

    private Store.ChatMsg ownMessage(Req r, Store.User me) {
        Store.ChatMsg m = db.chats.get(r.needId("record_id"));
        if (m == null || (m.user_id != me.user_id && m.receiver_id != me.user_id) || m.deletedFor.contains(me.user_id)) {
            throw ApiError.notFound("message");
        }
        return m;
    }

    private Object revoke(Req r) {
        Store.User me = r.user();
        Store.ChatMsg m = ownMessage(r, me);
        if (m.user_id != me.user_id) throw ApiError.refused("Only the sender can recall a message");
        if (m.is_revoke == 1) throw ApiError.refused("Message already recalled");
        if (Store.now() - m.created_at > REVOKE_WINDOW) throw ApiError.refused("Messages can only be recalled within 3 minutes");
        m.is_revoke = 1;
        JsonObject message = new JsonObject();
        message.addProperty("sender_id", String.valueOf(m.user_id));
        message.addProperty("receiver_id", String.valueOf(m.receiver_id));
        message.addProperty("record_id", String.valueOf(m.id));
        message.addProperty("talk_type", 1);
        JsonObject frame = new JsonObject();
        frame.addProperty("event", "event_revoke_talk");
        frame.add("message", message);
        String text = db.gson.toJson(frame);
        srv.socket.push(m.receiver_id, text);
        srv.socket.push(m.user_id, text);
        return null;
    }

    private Object deleteMessage(Req r) {
        Store.User me = r.user();
        Store.ChatMsg m = ownMessage(r, me);
        if (r.has("receiver_id") && m.receiver_id != r.l("receiver_id", 0)) throw ApiError.notFound("message");   // the record's own receiver
        m.deletedFor.add(me.user_id);
        return null;
    }

    // ------------------------------------------------------------------ interactive and system messages

    /** Records an interactive message for the recipient (nothing when people act on their own content). */
    void notice(long recipient, Store.User sender, int action, String content, String source, Store.Thread t, long postId, long commentId) {
        if (recipient == sender.user_id || db.userById(recipient) == null) return;
        Store.Notice n = new Store.Notice();
        n.message_id = db.next("notice");
        n.recipient_id = recipient;
        n.sender_id = sender.user_id;
        n.action_type = action;
        n.content = content;
        n.source_content = source == null ? "" : source;
        n.send_time = Store.now();
        n.source_type = commentId != 0 ? 3 : postId != 0 ? 2 : t != null ? 1 : 0;
        n.source_id = commentId != 0 ? commentId : postId != 0 ? postId : t != null ? t.thread_id : sender.user_id;
        if (t != null) {
            JsonObject p = new JsonObject();
            p.addProperty("thread_id", String.valueOf(t.thread_id));
            p.addProperty("thread_type", t.type);
            p.addProperty("thread_img", t.images.isEmpty() ? "" : t.type == 2
                    ? t.images.get(0).img + "?x-oss-process=video/snapshot,t_0,f_jpg" : t.images.get(0).img);
            p.addProperty("post_id", postId == 0 ? "" : String.valueOf(postId));
            p.addProperty("comment_id", commentId == 0 ? "" : String.valueOf(commentId));
            n.param = p;
        }
        db.notices.add(n);
    }

    private Object interactive(Req r) {
        Store.User me = r.user();
        List<Store.Notice> mine = new ArrayList<>();
        for (int i = db.notices.size() - 1; i >= 0; i--) {
            Store.Notice n = db.notices.get(i);
            if (n.recipient_id == me.user_id && db.userById(n.sender_id) != null) mine.add(n);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Notice n : mine) {
            Store.User s = db.userById(n.sender_id);
            JsonObject o = new JsonObject();
            o.addProperty("message_id", n.message_id);
            o.addProperty("action_type", n.action_type);
            o.addProperty("content", n.content);
            o.addProperty("source_content", n.source_content);
            o.addProperty("source_id", n.source_id);
            o.addProperty("source_type", n.source_type);
            o.addProperty("recipient_id", n.recipient_id);
            o.addProperty("sender_id", String.valueOf(s.user_id));
            o.addProperty("sender_name", s.username);
            o.addProperty("sender_avatar", s.avatar);
            o.addProperty("is_follow", db.follows(me.user_id, s.user_id));
            o.addProperty("is_see", n.is_see);
            o.addProperty("send_time", n.send_time);
            o.addProperty("url", n.url);
            o.add("param", n.param);
            o.addProperty("created_at", String.valueOf(n.send_time));
            o.addProperty("updated_at", String.valueOf(n.send_time));
            o.add("deleted_at", null);
            rows.add(o);
        }
        JsonObject page = db.page(r, rows);
        for (Store.Notice n : mine) n.is_see = 1;
        return page;
    }

    private List<JsonObject> systemFor(Store.User me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.systemMessages) {
            long to = Store.num(m, "user_id");
            if ((to == 0 || to == me.user_id) && Store.num(m, "send_time") <= Store.now()) out.add(m);
        }
        out.sort(Comparator.comparingLong((JsonObject m) -> -Store.num(m, "send_time")));
        return out;
    }

    private Object system(Req r) {
        Store.User me = r.user();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = systemFor(me);
        for (JsonObject m : all) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"message_id", "type", "url", "message_title", "message_content", "send_time"}) o.add(k, m.get(k));
            JsonObject p = m.has("param") && m.get("param").isJsonObject() ? m.getAsJsonObject("param").deepCopy() : new JsonObject();
            for (String k : new String[]{"url", "thread_id"}) if (!p.has(k)) p.addProperty(k, "");
            if (!p.has("thread_type")) p.addProperty("thread_type", 0);
            if (!p.has("type")) p.add("type", m.get("type"));
            o.add("param", p);
            o.addProperty("is_see", db.systemRead.getOrDefault(me.user_id, java.util.Set.of()).contains(Store.num(m, "message_id")) ? 1 : 0);
            rows.add(o);
        }
        JsonObject page = db.page(r, rows);
        for (JsonObject m : all) db.systemRead.computeIfAbsent(me.user_id, k -> new java.util.HashSet<>()).add(Store.num(m, "message_id"));
        return page;
    }

    private Object systemDetail(Req r) {
        Store.User me = r.user();
        long id = r.needId("message_id");
        for (JsonObject m : systemFor(me)) {
            if (Store.num(m, "message_id") == id) {
                JsonObject o = new JsonObject();
                o.addProperty("action_time", Store.num(m, m.has("action_time") ? "action_time" : "send_time"));
                o.addProperty("message", Store.str(m, m.has("message") ? "message" : "message_content"));
                o.addProperty("reason", Store.str(m, "reason"));
                db.systemRead.computeIfAbsent(me.user_id, k -> new java.util.HashSet<>()).add(id);
                return o;
            }
        }
        throw ApiError.notFound("message");
    }

    private Object clearNotices(Req r) {
        Store.User me = r.user();
        db.notices.removeIf(n -> n.recipient_id == me.user_id);
        for (JsonObject m : systemFor(me)) db.systemRead.computeIfAbsent(me.user_id, k -> new java.util.HashSet<>()).add(Store.num(m, "message_id"));
        return null;
    }

    private Object snapshot(Req r) {
        Store.User me = r.user();
        long interactive = db.notices.stream().filter(n -> n.recipient_id == me.user_id && n.is_see == 0).count();
        java.util.Set<Long> read = db.systemRead.getOrDefault(me.user_id, java.util.Set.of());
        long system = systemFor(me).stream().filter(m -> !read.contains(Store.num(m, "message_id"))).count();
        long chat = db.talks.stream().filter(t -> t.owner == me.user_id && !t.hidden).mapToLong(t -> t.unread).sum();
        JsonArray out = new JsonArray();
        for (long[] p : new long[][]{{SNAP_INTERACTIVE, interactive}, {SNAP_SYSTEM, system}, {SNAP_CHAT, chat}}) {
            JsonObject o = new JsonObject();
            o.addProperty("type", p[0]);
            o.addProperty("count", p[1]);
            out.add(o);
        }
        return out;
    }

    private Object saveFcmToken(Req r) {
        r.user().fcm_token = r.need("fcm_token");
        return null;
    }
}
