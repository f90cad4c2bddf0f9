// Stand-in for the app's backend (test/dev only): threads, drafts, comments and replies, likes,
// views, user pages, circles, topics, discovery and search.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Serves the post, comment, circle, topic, discovery and nearby-search routes of the stub server
 * from the shared in-memory Store, registering every handler on the server in the constructor.
 * Feed handlers pass threads through the visibility and thread_type checks in filtered, order them
 * by publish time or by a hotness score, and hand them to threadPage, which serializes only the
 * requested page and leaves null in the other rows before db.page pages the list. Posting,
 * commenting, liking, following and deleting change the Store objects in place, and several of
 * them also send notices through the server's message API, so later reads in the same run see the
 * changes. Deleting a published post, a comment or a reply only stamps deleted_at, while deleting
 * an unpublished draft removes the thread from the map.
 */
final class PostApi {
    private final StubServer srv;
    private final Store db;

    PostApi(StubServer srv) {
        this.srv = srv;
        this.db = srv.store;
        srv.route("post/getThreadList", this::threadList);
        srv.route("post/getThread", this::thread);
        srv.route("post/setViews", this::setViews);
        srv.route("post/recommendThread", r -> likeThread(r, true));
        srv.route("post/cancelRecommendThread", r -> likeThread(r, false));
        srv.route("post/delPost", this::delete);
        srv.route("post/addThread", this::addThread);
        srv.route("post/getDraftBox", this::drafts);
        srv.route("post/getThreadPost", this::comments);
        srv.route("post/getPostComment", this::replies);
        srv.route("post/comment", this::comment);
        srv.route("post/likeComment", r -> likeComment(r, true));
        srv.route("post/cancelLikeComment", r -> likeComment(r, false));
        srv.route("post/getCommentLikeUser", this::commentLikers);
        srv.route("post/getThreadLikeUser", this::threadLikers);
        srv.route("post/getUserPostInfo", this::userPostInfo);
        srv.route("post/getUserThreadSummary", this::userThreadSummary);
        srv.route("post/getUserFollow", this::userFollow);
        srv.route("post/getUserCricles", this::myCircles);
        srv.route("post/nearbySearch", this::nearby);
        srv.route("post/discover", this::discover);
        srv.route("post/discoverThread", this::discoverThread);
        srv.route("post/discoverSearch", this::search);
        srv.route("post/getTopicList", this::topicList);
        srv.route("post/findTopic", this::findTopic);
        srv.route("post/getTopicThreadList", r -> sortedThreads(r, t -> t.topic_ids.contains(r.needId("topic_id")), r.i("topic_sort_type", 1)));
        srv.route("post/getCategoryList", this::categoryList);
        srv.route("post/getCircleInfo", this::circleInfo);
        srv.route("post/getCircleThreadList", r -> sortedThreads(r, inCircle(r.needId("category_id")), r.i("category_sort_type", 1)));
        srv.route("post/followCategory", r -> followCircle(r, true));
        srv.route("post/cancelFollowCategory", r -> followCircle(r, false));
    }

    // ------------------------------------------------------------------ shapes

    private boolean visible(Store.Thread t, long viewer) {
        return t.status == 1 && t.deleted_at == null && (t.is_hide == 0 || t.user_id == viewer) && db.userById(t.user_id) != null;
    }

    private long replyCount(Store.Thread t) {
        long n = db.comments.values().stream().filter(c -> c.thread_id == t.thread_id && c.deleted_at == null).count();
        return n + db.replies.values().stream().filter(c -> c.thread_id == t.thread_id && c.deleted_at == null).count();
    }

    private double hot(Store.Thread t) {
        return t.is_hot * 1000 + t.likers.size() * 3 + replyCount(t) * 2 + t.views * 0.1;
    }

    private JsonObject image(Store.Thread t, Store.Img i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("attachment", i.img);
        o.addProperty("width", String.valueOf(i.width));
        o.addProperty("height", String.valueOf(i.height));
        o.addProperty("ratio", i.height == 0 ? "1" : String.format("%.4f", (double) i.width / i.height));
        o.addProperty("remote", 1);
        o.addProperty("thread_id", String.valueOf(t.thread_id));
        o.addProperty("created_at", String.valueOf(t.created_at));
        o.addProperty("updated_at", String.valueOf(t.updated_at));
        return o;
    }

    private JsonArray images(Store.Thread t) {
        JsonArray a = new JsonArray();
        for (Store.Img i : t.images) a.add(image(t, i));
        return a;
    }

    /** Fields shared by ThreadList, InDetailEntity and DraftBox. */
    private JsonObject threadJson(Store.Thread t, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("thread_id", String.valueOf(t.thread_id));
        o.addProperty("user_id", String.valueOf(t.user_id));
        o.addProperty("row_user_id", String.valueOf(t.user_id));
        o.add("user", db.brief(db.users.get(t.user_id)));
        o.addProperty("type", t.type);
        o.addProperty("message", t.message);
        o.add("images", images(t));
        o.addProperty("created_at", t.created_at);
        o.addProperty("publish_time", t.publish_time);
        o.addProperty("location_name", t.location_name);
        o.addProperty("recommends", String.valueOf(t.likers.size()));
        o.addProperty("replies", replyCount(t));
        o.addProperty("views", t.views);
        o.addProperty("is_hot", t.is_hot);
        o.addProperty("isOpen", false);
        o.addProperty("user_is_follow", db.follows(viewer, t.user_id));
        o.addProperty("thread_is_recommend", t.likers.contains(viewer));
        JsonArray mentions = new JsonArray();
        for (long id : t.mentions) {
            Store.User u = db.userById(id);
            if (u == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("user_id", String.valueOf(u.user_id));
            m.addProperty("username", u.username);
            mentions.add(m);
        }
        o.add("mentions_user", mentions);
        JsonArray topics = new JsonArray();
        for (long id : t.topic_ids) {
            Store.Topic tp = db.topics.get(id);
            if (tp == null) continue;
            JsonObject m = new JsonObject();
            m.addProperty("topic_id", String.valueOf(tp.topic_id));
            m.addProperty("subject", tp.subject);
            topics.add(m);
        }
        o.add("topics", topics);
        // images of different shapes: the app sizes the banner by the tallest one scaled to the first's width
        int maxH = t.images.isEmpty() ? 0 : t.images.get(0).height;
        boolean special = false;
        for (Store.Img i : t.images) {
            Store.Img first = t.images.get(0);
            if (i.width > 0 && first.width > 0) {
                int scaled = (int) ((long) i.height * first.width / i.width);
                if (scaled != first.height) special = true;
                maxH = Math.max(maxH, scaled);
            }
        }
        o.addProperty("is_special_img", special);
        o.addProperty("max_img_height", String.valueOf(maxH));
        Store.Category c = db.categories.get(t.category_id);
        JsonObject cat = new JsonObject();
        cat.addProperty("category_id", c == null ? "" : String.valueOf(c.category_id));
        cat.addProperty("category_name", c == null ? "" : c.category_name);
        o.add("category", cat);
        return o;
    }

    private Store.Thread needThread(Req r, String key) {
        Store.Thread t = db.threads.get(r.needId(key));
        if (t == null) throw ApiError.notFound("post");
        return t;
    }

    private Store.Thread needVisible(Req r, String key) {
        Store.Thread t = needThread(r, key);
        if (t.deleted_at != null) throw ApiError.refused("This post has been deleted");
        if (!visible(t, r.viewerId())) throw ApiError.notFound("post");
        return t;
    }

    // ------------------------------------------------------------------ feeds

    private Object threadList(Req r) {
        long viewer = r.viewerId();
        if (r.has("topic_id")) return sortedThreads(r, t -> t.topic_ids.contains(r.l("topic_id", 0)), r.i("topic_sort_type", 1));
        if (r.has("category_id")) return sortedThreads(r, inCircle(r.l("category_id", 0)), r.i("category_sort_type", 1));
        int type = r.i("type", 0);
        long userId = r.l("user_id", 0);
        Predicate<Store.Thread> f = switch (type) {
            case 1 -> {
                Set<Long> fans = Set.copyOf(db.followersOf(r.user().user_id));
                yield t -> fans.contains(t.user_id);
            }
            case 2 -> {
                Set<Long> idols = Set.copyOf(db.followingOf(r.user().user_id));
                yield t -> idols.contains(t.user_id);
            }
            case 3 -> userId != 0 ? t -> t.user_id == userId : t -> true;
            default -> t -> true;
        };
        List<Store.Thread> list = filtered(r, f);
        list.sort(Comparator.comparingLong((Store.Thread t) -> -t.publish_time).thenComparingLong(t -> -t.thread_id));
        return threadPage(r, list, viewer);
    }

    private List<Store.Thread> filtered(Req r, Predicate<Store.Thread> f) {
        long viewer = r.viewerId();
        int threadType = r.i("thread_type", 0);
        List<Store.Thread> out = new ArrayList<>();
        for (Store.Thread t : db.threads.values()) {
            if (visible(t, viewer) && (threadType == 0 || t.type == threadType) && f.test(t)) out.add(t);
        }
        return out;
    }

    private Predicate<Store.Thread> inCircle(long id) {
        if (!db.categories.containsKey(id)) throw ApiError.notFound("circle");
        return t -> {
            Store.Category c = db.categories.get(t.category_id);
            return c != null && (c.category_id == id || c.parent_id == id);
        };
    }

    private Object sortedThreads(Req r, Predicate<Store.Thread> f, int sort) {
        List<Store.Thread> list = filtered(r, f);
        if (sort == 1) list.sort(Comparator.comparingDouble((Store.Thread t) -> -hot(t)).thenComparingLong(t -> -t.publish_time));
        else list.sort(Comparator.comparingLong((Store.Thread t) -> -t.publish_time).thenComparingLong(t -> -t.thread_id));
        return threadPage(r, list, r.viewerId());
    }

    /**
     * A ThreadEntity page; a given thread_id is moved to the top (the "posts of ..." lists start with it),
     * or, asked for videos (thread_type 2, the video pager's next pages), left out: the pager already shows it.
     */
    private JsonObject threadPage(Req r, List<Store.Thread> list, long viewer) {
        long first = r.l("thread_id", 0);
        if (first != 0) {
            Store.Thread t = db.threads.get(first);
            list.remove(t);
            if (t != null && visible(t, viewer) && r.i("thread_type", 0) != 2) list.add(0, t);
        }
        List<JsonObject> rows = new ArrayList<>();
        int from = (r.page() - 1) * r.limit();
        for (int i = 0; i < list.size(); i++) rows.add(i >= from && i < from + r.limit() ? threadJson(list.get(i), viewer) : null);
        return db.page(r, rows);
    }

    private Object thread(Req r) {
        Store.Thread t = needThread(r, "thread_id");
        long viewer = r.viewerId();
        boolean owner = viewer == t.user_id;
        if ((t.status != 1 && !owner) || db.userById(t.user_id) == null) throw ApiError.notFound("post");
        JsonObject o = threadJson(t, viewer);
        o.addProperty("is_hide", t.is_hide);
        o.addProperty("del_role", t.del_role);
        if (t.deleted_at == null) o.add("deleted_at", null); else o.addProperty("deleted_at", String.valueOf(t.deleted_at));
        o.addProperty("user_is_like", t.likers.contains(viewer));
        JsonArray likers = new JsonArray();
        List<Long> ids = new ArrayList<>(t.likers);
        for (int i = ids.size() - 1; i >= 0 && likers.size() < 10; i--) {
            Store.User u = db.userById(ids.get(i));
            if (u != null) likers.add(db.brief(u));
        }
        o.add("like_user_list", likers);
        o.addProperty("recommends", (long) t.likers.size());
        return o;
    }

    private Object setViews(Req r) {
        Store.Thread t = needVisible(r, "thread_id");
        t.views++;
        for (long id : t.topic_ids) {
            Store.Topic tp = db.topics.get(id);
            if (tp != null) tp.views++;
        }
        return null;
    }

    private Object likeThread(Req r, boolean like) {
        Store.User me = r.user();
        Store.Thread t = needVisible(r, "thread_id");
        if (like) {
            if (t.likers.add(me.user_id)) {
                srv.messages.notice(t.user_id, me, MessageApi.LIKE_THREAD, me.username + " liked your post", t.message, t, 0, 0);
            }
            return new StubServer.Msg("Liked");
        }
        if (!t.likers.remove(me.user_id)) throw ApiError.refused("You have not liked this post");
        return new StubServer.Msg("Like removed");
    }

    private Object delete(Req r) {
        Store.User me = r.user();
        int type = r.i("type", 1);
        long id = r.needId("id");
        long now = Store.now();
        switch (type) {
            case 1 -> {
                Store.Thread t = db.threads.get(id);
                if (t == null || t.deleted_at != null) throw ApiError.notFound("post");
                if (t.user_id != me.user_id) throw ApiError.refused("You can only delete your own posts");
                if (t.status == 0) db.threads.remove(id); else {
                    t.deleted_at = now;
                    t.del_role = 1;
                }
            }
            case 2 -> {
                Store.Comment c = db.comments.get(id);
                if (c == null || c.deleted_at != null) throw ApiError.notFound("comment");
                Store.Thread t = db.threads.get(c.thread_id);
                if (c.user_id != me.user_id && (t == null || t.user_id != me.user_id)) throw ApiError.refused("You cannot delete this comment");
                c.deleted_at = now;
            }
            case 3 -> {
                Store.Reply c = db.replies.get(id);
                if (c == null || c.deleted_at != null) throw ApiError.notFound("reply");
                Store.Thread t = db.threads.get(c.thread_id);
                if (c.user_id != me.user_id && (t == null || t.user_id != me.user_id)) throw ApiError.refused("You cannot delete this reply");
                c.deleted_at = now;
            }
            default -> throw ApiError.bad("type must be 1, 2 or 3");
        }
        return new StubServer.Msg("Deleted");
    }

    // ------------------------------------------------------------------ posting

    private Object addThread(Req r) {
        Store.User me = r.user();
        int status = r.i("status", 1);
        int type = r.i("type", 1);
        if (status != 0 && status != 1) throw ApiError.bad("status must be 0 or 1");
        if (type != 1 && type != 2) throw ApiError.bad("type must be 1 (images) or 2 (video)");
        String message = r.s("message");
        if (message.length() > 5000) throw ApiError.bad("The text is too long");
        List<Store.Img> imgs = new ArrayList<>();
        for (JsonElement e : r.arr("images")) {
            Store.Img i = new Store.Img();
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                i.img = Store.str(o, o.has("img") ? "img" : "attachment");
                i.width = (int) Store.num(o, "width");
                i.height = (int) Store.num(o, "height");
            } else if (e.isJsonPrimitive()) {
                i.img = e.getAsString();
            }
            if (i.img.isBlank()) throw ApiError.bad("Every image needs an img URL");
            i.id = db.next("image");
            imgs.add(i);
        }
        if (status == 1) {
            if (type == 1 && imgs.isEmpty()) throw ApiError.bad("Please add at least one picture");
            if (type == 1 && imgs.size() > 12) throw ApiError.bad("At most 12 pictures");
            if (type == 2 && imgs.size() != 1) throw ApiError.bad("A video post needs exactly one video");
        }
        List<Long> topicIds = new ArrayList<>();
        for (String s : r.list("topic_ids")) {
            long id = parseId(s, "topic_ids");
            if (!db.topics.containsKey(id)) throw ApiError.notFound("topic " + id);
            if (!topicIds.contains(id)) topicIds.add(id);
        }
        List<Long> mentions = new ArrayList<>();
        for (String s : r.list("mentions")) {
            long id = parseId(s, "mentions");
            db.needUser(id);
            if (!mentions.contains(id)) mentions.add(id);
        }
        long category = r.l("category_id", 0);
        if (category != 0 && !db.categories.containsKey(category)) throw ApiError.notFound("circle");

        Store.Thread t;
        List<Long> oldMentions = List.of();
        boolean wasPublished = false;
        long editId = r.l("thread_id", 0);
        if (editId != 0) {
            t = db.threads.get(editId);
            if (t == null || t.deleted_at != null) throw ApiError.notFound("post");
            if (t.user_id != me.user_id) throw ApiError.refused("You can only edit your own posts");
            if (t.status == 1 && status == 0) throw ApiError.refused("A published post cannot go back to drafts");
            oldMentions = t.mentions;
            wasPublished = t.status == 1;
        } else {
            t = new Store.Thread();
            t.thread_id = db.next("thread");
            t.user_id = me.user_id;
            t.created_at = Store.now();
            db.threads.put(t.thread_id, t);
        }
        t.message = message;
        t.type = type;
        t.images = imgs;
        t.topic_ids = topicIds;
        t.mentions = mentions;
        t.category_id = category;
        t.location_name = r.s("location_name");
        t.status = status;
        t.updated_at = Store.now();
        if (status == 1 && !wasPublished) t.publish_time = Store.now();
        if (status == 1) {
            for (long id : mentions) {
                if (!oldMentions.contains(id)) srv.messages.notice(id, me, MessageApi.MENTION, me.username + " mentioned you in a post", t.message, t, 0, 0);
            }
        }
        return new StubServer.Msg(status == 1 ? "Posted" : "Saved to drafts");
    }

    private static long parseId(String s, String what) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw ApiError.bad(what + " must hold ids");
        }
    }

    private Object drafts(Req r) {
        Store.User me = r.user();
        List<JsonObject> rows = new ArrayList<>();
        List<Store.Thread> all = new ArrayList<>(db.threads.values());
        all.sort(Comparator.comparingLong((Store.Thread t) -> -t.updated_at).thenComparingLong(t -> -t.thread_id));
        for (Store.Thread t : all) if (t.user_id == me.user_id && t.status == 0 && t.deleted_at == null) rows.add(threadJson(t, me.user_id));
        for (JsonObject o : rows) o.addProperty("publish_time", Store.num(o, "created_at"));
        return db.page(r, rows);
    }

    // ------------------------------------------------------------------ comments

    private JsonObject commentJson(Store.Comment c, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", String.valueOf(c.post_id));
        o.addProperty("user_id", String.valueOf(c.user_id));
        o.add("user", db.brief(db.users.get(c.user_id)));
        o.addProperty("message", c.deleted_at == null ? c.message : "");
        o.addProperty("position", c.position);
        o.addProperty("likes", (long) c.likers.size());
        o.addProperty("user_is_like", c.likers.contains(viewer));
        o.addProperty("commends", (int) db.replies.values().stream().filter(x -> x.post_id == c.post_id && x.deleted_at == null).count());
        o.addProperty("is_hide", c.is_hide);
        o.addProperty("created_at", String.valueOf(c.created_at));
        if (c.deleted_at == null) o.add("deleted_at", null); else o.addProperty("deleted_at", String.valueOf(c.deleted_at));
        return o;
    }

    private JsonObject replyJson(Store.Reply c, long viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", String.valueOf(c.comment_id));
        o.addProperty("post_id", String.valueOf(c.post_id));
        o.addProperty("thread_id", String.valueOf(c.thread_id));
        o.addProperty("user_id", String.valueOf(c.user_id));
        o.add("user", db.brief(db.users.get(c.user_id)));
        o.addProperty("row_user_id", String.valueOf(c.row_user_id));
        o.add("row_user", db.brief(db.users.get(c.row_user_id)));
        o.addProperty("comment", c.deleted_at == null ? c.comment : "");
        o.addProperty("likes", (long) c.likers.size());
        o.addProperty("user_is_like", c.likers.contains(viewer));
        o.addProperty("is_hide", c.is_hide);
        o.addProperty("created_at", String.valueOf(c.created_at));
        o.addProperty("updated_at", String.valueOf(c.created_at));
        if (c.deleted_at == null) o.add("deleted_at", null); else o.addProperty("deleted_at", String.valueOf(c.deleted_at));
        return o;
    }

    private Object comments(Req r) {
        Store.Thread t = needVisible(r, "thread_id");
        long viewer = r.viewerId();
        long pinned = r.i("from_message", 0) == 1 ? r.l("message_post_id", 0) : 0;
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : db.comments.values()) {
            if (c.thread_id != t.thread_id) continue;
            boolean hasReplies = db.replies.values().stream().anyMatch(x -> x.post_id == c.post_id && x.deleted_at == null);
            if (c.deleted_at == null || hasReplies || c.post_id == pinned) list.add(c);
        }
        list.sort(Comparator.comparingLong((Store.Comment c) -> -c.created_at).thenComparingLong(c -> -c.post_id));
        list.sort(Comparator.comparingInt(c -> c.post_id == pinned ? 0 : 1));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Comment c : list) rows.add(commentJson(c, viewer));
        return db.page(r, rows);
    }

    private Object replies(Req r) {
        Store.Comment c = db.comments.get(r.needId("post_id"));
        if (c == null) throw ApiError.notFound("comment");
        Store.Thread t = db.threads.get(c.thread_id);
        long viewer = r.viewerId();
        if (t == null || !visible(t, viewer)) throw ApiError.notFound("post");
        long pinned = r.i("from_message", 0) == 1 ? r.l("message_comment_id", 0) : 0;
        List<Store.Reply> list = new ArrayList<>();
        for (Store.Reply x : db.replies.values()) if (x.post_id == c.post_id && (x.deleted_at == null || x.comment_id == pinned)) list.add(x);
        list.sort(Comparator.comparingInt((Store.Reply x) -> x.comment_id == pinned ? 0 : 1).thenComparingLong(x -> x.created_at).thenComparingLong(x -> x.comment_id));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Reply x : list) rows.add(replyJson(x, viewer));
        return db.page(r, rows);
    }

    private Object comment(Req r) {
        Store.User me = r.user();
        String text = r.need("message");
        if (text.length() > 1000) throw ApiError.bad("The comment is too long");
        int type = r.i("type", 1);
        long id = r.needId("id");
        long now = Store.now();
        if (type == 1) {
            Store.Thread t = db.threads.get(id);
            if (t == null || !visible(t, me.user_id)) throw ApiError.notFound("post");
            Store.Comment c = new Store.Comment();
            c.post_id = db.next("post");
            c.thread_id = t.thread_id;
            c.user_id = me.user_id;
            c.message = text;
            c.created_at = now;
            c.position = (int) db.comments.values().stream().filter(x -> x.thread_id == t.thread_id).count() + 1;
            db.comments.put(c.post_id, c);
            srv.messages.notice(t.user_id, me, MessageApi.COMMENT, text, t.message, t, c.post_id, 0);
            return commentJson(c, me.user_id);
        }
        if (type != 2 && type != 3) throw ApiError.bad("type must be 1, 2 or 3");
        Store.Reply parent = type == 3 ? db.replies.get(id) : null;
        Store.Comment c = db.comments.get(type == 2 ? id : parent == null ? -1 : parent.post_id);
        if (c == null || c.deleted_at != null || (parent != null && parent.deleted_at != null)) throw ApiError.notFound(type == 2 ? "comment" : "reply");
        Store.Thread t = db.threads.get(c.thread_id);
        if (t == null || !visible(t, me.user_id)) throw ApiError.notFound("post");
        Store.Reply x = new Store.Reply();
        x.comment_id = db.next("comment");
        x.post_id = c.post_id;
        x.thread_id = c.thread_id;
        x.user_id = me.user_id;
        x.row_user_id = parent != null ? parent.user_id : c.user_id;
        x.comment = text;
        x.created_at = now;
        db.replies.put(x.comment_id, x);
        srv.messages.notice(x.row_user_id, me, type == 2 ? MessageApi.REPLY : MessageApi.REPLY_REPLY, text,
                parent != null ? parent.comment : c.message, t, c.post_id, x.comment_id);
        return replyJson(x, me.user_id);
    }

    private Set<Long> likersOf(Req r, int type, long id, Store.User[] owner, Store.Thread[] thread) {
        if (type == 1) {
            Store.Comment c = db.comments.get(id);
            if (c == null || c.deleted_at != null) throw ApiError.notFound("comment");
            owner[0] = db.users.get(c.user_id);
            thread[0] = db.threads.get(c.thread_id);
            return c.likers;
        }
        if (type == 2) {
            Store.Reply c = db.replies.get(id);
            if (c == null || c.deleted_at != null) throw ApiError.notFound("reply");
            owner[0] = db.users.get(c.user_id);
            thread[0] = db.threads.get(c.thread_id);
            return c.likers;
        }
        throw ApiError.bad("type must be 1 (comment) or 2 (reply)");
    }

    private Object likeComment(Req r, boolean like) {
        Store.User me = r.user();
        Store.User[] owner = new Store.User[1];
        Store.Thread[] thread = new Store.Thread[1];
        int type = r.i("type", 1);
        long id = r.needId("id");
        Set<Long> likers = likersOf(r, type, id, owner, thread);
        if (like) {
            if (likers.add(me.user_id) && owner[0] != null) {
                srv.messages.notice(owner[0].user_id, me, MessageApi.LIKE_COMMENT, me.username + " liked your comment", "", thread[0],
                        type == 1 ? id : db.replies.get(id).post_id, type == 2 ? id : 0);
            }
            return new StubServer.Msg("Liked");
        }
        if (!likers.remove(me.user_id)) throw ApiError.refused("You have not liked this comment");
        return new StubServer.Msg("Like removed");
    }

    private JsonObject likerPage(Req r, Set<Long> likers) {
        long viewer = r.viewerId();
        List<Long> ids = new ArrayList<>(likers);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            Store.User u = db.userById(ids.get(i));
            if (u == null) continue;
            JsonObject o = db.brief(u);
            o.addProperty("user_id", String.valueOf(u.user_id));
            o.addProperty("is_following", db.follows(viewer, u.user_id));
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object commentLikers(Req r) {
        return likerPage(r, likersOf(r, r.i("type", 1), r.needId("id"), new Store.User[1], new Store.Thread[1]));
    }

    private Object threadLikers(Req r) {
        return likerPage(r, needVisible(r, "thread_id").likers);
    }

    // ------------------------------------------------------------------ people

    private Store.User userParam(Req r) {
        return r.has("user_id") ? db.needUser(r.l("user_id", 0)) : r.user();
    }

    private Object userPostInfo(Req r) {
        Store.User u = userParam(r);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u.avatar);
        o.addProperty("created_at", u.created_at);
        o.addProperty("fcm_token", "");
        o.addProperty("follow_num", String.valueOf(db.followersOf(u.user_id).size()));
        o.addProperty("following_num", String.valueOf(db.followingOf(u.user_id).size()));
        o.addProperty("invite_num", String.valueOf(u.invite_num));
        o.addProperty("is_following", db.follows(r.viewerId(), u.user_id));
        o.addProperty("last_login_time", String.valueOf(u.last_login_time));
        o.addProperty("mobile", "");
        o.addProperty("recommender", String.valueOf(u.recommender));
        o.addProperty("regdate", String.valueOf(u.created_at));
        o.addProperty("role_id", String.valueOf(u.role_id));
        o.addProperty("salt", "");
        o.addProperty("thread_num", String.valueOf(db.threadCount(u.user_id)));
        o.addProperty("updated_at", u.updated_at);
        o.addProperty("user_id", String.valueOf(u.user_id));
        o.addProperty("username", u.username);
        return o;
    }

    private Object userThreadSummary(Req r) {
        Store.User u = userParam(r);
        List<Store.Thread> list = filtered(r, t -> t.user_id == u.user_id);
        list.sort(Comparator.comparingLong((Store.Thread t) -> -t.publish_time).thenComparingLong(t -> -t.thread_id));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Thread t : list) {
            JsonObject o = new JsonObject();
            o.addProperty("thread_id", String.valueOf(t.thread_id));
            o.addProperty("user_id", String.valueOf(t.user_id));
            o.addProperty("type", t.type);
            o.add("images", images(t));
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object userFollow(Req r) {
        Store.User u = userParam(r);
        long viewer = r.viewerId();
        int type = r.i("type", 1);
        if (type != 1 && type != 2) throw ApiError.bad("type must be 1 (followers) or 2 (following)");
        List<JsonObject> rows = new ArrayList<>();
        List<Long> ids = type == 1 ? db.followersOf(u.user_id) : db.followingOf(u.user_id);
        for (int i = ids.size() - 1; i >= 0; i--) {
            Store.User x = db.userById(ids.get(i));
            JsonObject o = new JsonObject();
            o.addProperty("avatar", x.avatar);
            o.addProperty("user_id", String.valueOf(x.user_id));
            o.addProperty("username", x.username);
            o.addProperty("is_following", db.follows(viewer, x.user_id));
            o.addProperty("thread_num", String.valueOf(db.threadCount(x.user_id)));
            o.addProperty("follow_num", String.valueOf(db.followersOf(x.user_id).size()));
            rows.add(o);
        }
        return db.page(r, rows);
    }

    // ------------------------------------------------------------------ circles and topics

    private long circlePosts(Store.Category c) {
        return db.threads.values().stream().filter(t -> t.status == 1 && t.deleted_at == null).filter(t -> {
            Store.Category x = db.categories.get(t.category_id);
            return x != null && (x.category_id == c.category_id || x.parent_id == c.category_id);
        }).count();
    }

    private long circleFans(Store.Category c) {
        long n = db.circleFans.getOrDefault(c.category_id, new java.util.LinkedHashSet<>()).stream().filter(id -> db.userById(id) != null).count();
        for (Store.Category ch : c.children) n += circleFans(ch);
        return n;
    }

    private boolean followsCircle(long user, Store.Category c) {
        return user != 0 && db.circleFans.getOrDefault(c.category_id, new java.util.LinkedHashSet<>()).contains(user);
    }

    private Store.Category needCircle(Req r) {
        Store.Category c = db.categories.get(r.needId("category_id"));
        if (c == null || c.is_show == 0) throw ApiError.notFound("circle");
        return c;
    }

    private JsonObject circleJson(Store.Category c, long viewer, boolean counts) {
        JsonObject o = new JsonObject();
        o.addProperty("category_id", String.valueOf(c.category_id));
        o.addProperty("category_name", c.category_name);
        o.addProperty("icon", c.icon);
        if (counts) {
            o.addProperty("followers", String.valueOf(circleFans(c)));
            o.addProperty("posts", String.valueOf(circlePosts(c)));
            o.addProperty("is_following", followsCircle(viewer, c));
        }
        return o;
    }

    private List<Store.Category> leafCircles() {
        List<Store.Category> out = new ArrayList<>();
        for (Store.Category c : db.categories.values()) if (c.parent_id != 0 && c.is_show == 1) out.add(c);
        return out;
    }

    private Object myCircles(Req r) {
        Store.User me = r.user();
        JsonArray out = new JsonArray();
        for (Store.Category c : db.categories.values()) {
            if (!followsCircle(me.user_id, c)) continue;
            JsonObject o = circleJson(c, me.user_id, true);
            o.remove("is_following");
            out.add(o);
        }
        return out;
    }

    private Object categoryList(Req r) {
        long viewer = r.viewerId();
        JsonArray out = new JsonArray();
        List<Store.Category> roots = new ArrayList<>(db.rootCategories);
        roots.sort(Comparator.comparingInt(c -> c.sort));
        for (Store.Category p : roots) {
            if (p.is_show == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("category_id", p.category_id);
            o.addProperty("category_name", p.category_name);
            o.addProperty("created_at", String.valueOf(p.created_at));
            o.addProperty("followers", circleFans(p));
            o.addProperty("icon", p.icon);
            o.addProperty("img", p.img);
            o.addProperty("is_show", p.is_show);
            o.addProperty("parent_id", 0);
            o.addProperty("posts", circlePosts(p));
            o.addProperty("sort", p.sort);
            JsonArray kids = new JsonArray();
            List<Store.Category> children = new ArrayList<>(p.children);
            children.sort(Comparator.comparingInt(c -> c.sort));
            for (Store.Category c : children) {
                if (c.is_show == 0) continue;
                JsonObject k = circleJson(c, viewer, true);
                k.add("child", new JsonArray());
                k.addProperty("created_at", String.valueOf(c.created_at));
                k.addProperty("img", c.img);
                k.addProperty("is_show", String.valueOf(c.is_show));
                k.addProperty("parent_id", String.valueOf(p.category_id));
                k.addProperty("sort", String.valueOf(c.sort));
                kids.add(k);
            }
            o.add("child", kids);
            out.add(o);
        }
        return out;
    }

    private Object circleInfo(Req r) {
        Store.Category c = needCircle(r);
        JsonObject o = circleJson(c, r.viewerId(), true);
        o.addProperty("created_at", String.valueOf(c.created_at));
        o.add("deleted_at", null);
        o.addProperty("desc", c.desc);
        o.addProperty("img", c.img);
        o.add("ios_show", new JsonArray());
        o.add("platform", new JsonArray());
        o.addProperty("is_show", c.is_show);
        o.addProperty("parent_id", c.parent_id);
        o.addProperty("sort", c.sort);
        o.addProperty("updated_at", String.valueOf(c.created_at));
        return o;
    }

    private Object followCircle(Req r, boolean follow) {
        Store.User me = r.user();
        Store.Category c = needCircle(r);
        java.util.LinkedHashSet<Long> fans = db.circleFans.computeIfAbsent(c.category_id, k -> new java.util.LinkedHashSet<>());
        if (follow) {
            fans.add(me.user_id);
            return new StubServer.Msg("Joined");
        }
        if (!fans.remove(me.user_id)) throw ApiError.refused("You have not joined this circle");
        return new StubServer.Msg("Left");
    }

    private long topicPosts(Store.Topic tp) {
        return db.threads.values().stream().filter(t -> t.status == 1 && t.deleted_at == null && t.topic_ids.contains(tp.topic_id)).count();
    }

    private List<Store.Topic> sortedTopics(String keyword) {
        String kw = keyword.toLowerCase().replace("#", "");
        List<Store.Topic> out = new ArrayList<>();
        for (Store.Topic t : db.topics.values()) if (t.is_show == 1 && t.subject.toLowerCase().replace("#", "").contains(kw)) out.add(t);
        out.sort(Comparator.comparingInt((Store.Topic t) -> -t.is_top).thenComparingInt(t -> t.sort).thenComparingLong(t -> -topicPosts(t)));
        return out;
    }

    private JsonObject topicJson(Store.Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("topic_id", String.valueOf(t.topic_id));
        o.addProperty("subject", t.subject);
        o.addProperty("message", t.message);
        o.addProperty("icon", t.icon);
        o.addProperty("img", t.img);
        o.addProperty("followers", String.valueOf(t.viewers.size()));
        o.addProperty("posts", String.valueOf(topicPosts(t)));
        o.addProperty("views", String.valueOf(t.views));
        o.addProperty("is_top", t.is_top);
        o.addProperty("is_show", t.is_show);
        o.addProperty("sort", t.sort);
        o.addProperty("lang", t.lang);
        o.add("ios_show", new JsonArray());
        o.add("platform", new JsonArray());
        o.addProperty("created_at", String.valueOf(t.created_at));
        o.addProperty("updated_at", String.valueOf(t.created_at));
        o.add("deleted_at", null);
        return o;
    }

    private Object topicList(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Topic t : sortedTopics(r.s("keyword"))) rows.add(topicJson(t));
        return db.page(r, rows);
    }

    private Object findTopic(Req r) {
        Store.Topic t = db.topics.get(r.needId("topic_id"));
        if (t == null || t.is_show == 0) throw ApiError.notFound("topic");
        t.views++;
        long viewer = r.viewerId();
        if (viewer != 0) {
            t.viewers.remove(viewer);
            t.viewers.add(viewer);
        }
        JsonObject o = topicJson(t);
        o.addProperty("topic_id", t.topic_id);
        o.addProperty("followers", t.viewers.size());
        o.addProperty("views", t.views);
        JsonArray vu = new JsonArray();
        List<Long> ids = new ArrayList<>(t.viewers);
        for (int i = ids.size() - 1; i >= 0 && vu.size() < 8; i--) {
            Store.User u = db.userById(ids.get(i));
            if (u != null) vu.add(db.brief(u));
        }
        o.add("view_user", vu);
        return o;
    }

    // ------------------------------------------------------------------ discovery and search

    private Object discover(Req r) {
        JsonArray topics = new JsonArray();
        for (Store.Topic t : sortedTopics("")) {
            if (topics.size() >= 10) break;
            JsonObject o = new JsonObject();
            o.addProperty("subject", t.subject);
            o.addProperty("topic_id", String.valueOf(t.topic_id));
            topics.add(o);
        }
        List<Store.Category> circles = leafCircles();
        circles.sort(Comparator.comparingLong((Store.Category c) -> -circleFans(c)).thenComparingInt(c -> c.sort));
        JsonArray cl = new JsonArray();
        for (Store.Category c : circles.subList(0, Math.min(8, circles.size()))) {
            JsonObject o = circleJson(c, 0, false);
            o.addProperty("category_id", c.category_id);
            cl.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("topic_list", topics);
        o.add("circle_list", cl);
        return o;
    }

    private Object discoverThread(Req r) {
        List<Store.Thread> list = filtered(r, t -> !t.images.isEmpty());
        list.sort(Comparator.comparingDouble((Store.Thread t) -> -hot(t)).thenComparingLong(t -> -t.publish_time));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Thread t : list) {
            JsonObject o = new JsonObject();
            o.addProperty("thread_id", String.valueOf(t.thread_id));
            o.addProperty("user_id", String.valueOf(t.user_id));
            o.addProperty("type", t.type);
            o.add("images", images(t));
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object search(Req r) {
        String kw = r.s("keyword").toLowerCase();
        int type = r.i("type", 0);
        long viewer = r.viewerId();
        List<JsonObject> users = new ArrayList<>(), circles = new ArrayList<>();
        List<Store.Thread> threads = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (Store.User u : db.users.values()) {
                if (u.deleted || !u.username.toLowerCase().contains(kw)) continue;
                JsonObject o = db.brief(u);
                o.addProperty("user_id", String.valueOf(u.user_id));
                o.addProperty("followers", String.valueOf(db.followersOf(u.user_id).size()));
                o.addProperty("posts", String.valueOf(db.threadCount(u.user_id)));
                o.addProperty("is_following", db.follows(viewer, u.user_id));
                users.add(o);
            }
            for (Store.Category c : leafCircles()) if (c.category_name.toLowerCase().contains(kw)) circles.add(circleJson(c, viewer, true));
            threads = filtered(r, t -> t.message.toLowerCase().contains(kw)
                    || t.topic_ids.stream().map(db.topics::get).anyMatch(tp -> tp != null && tp.subject.toLowerCase().contains(kw)));
            threads.sort(Comparator.comparingLong((Store.Thread t) -> -t.publish_time));
        }
        JsonObject data = new JsonObject();
        switch (type) {
            case 1 -> {
                data.add("users", db.page(r, users));
                data.add("circles", db.page(r, List.of()));
                data.add("threads", db.page(r, List.of()));
            }
            case 2 -> {
                data.add("circles", db.page(r, circles));
                data.add("threads", new JsonArray());
                data.add("users", new JsonArray());
            }
            default -> {
                JsonArray us = new JsonArray(), cs = new JsonArray();
                if (type == 0) {
                    users.stream().limit(5).forEach(us::add);
                    for (JsonObject c : circles.subList(0, Math.min(5, circles.size()))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("category_id", Store.num(c, "category_id"));
                        o.addProperty("category_name", Store.str(c, "category_name"));
                        o.addProperty("icon", Store.str(c, "icon"));
                        cs.add(o);
                    }
                }
                data.add("users", us);
                data.add("circles", cs);
                data.add("threads", threadPage(r, threads, viewer));
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", 2000);
        env.addProperty("msg", "success");
        env.add("data", data);
        return StubServer.Raw.json(db.gson.toJson(env));
    }

    /** A Places-style nearby search over the seed's stores and places. */
    private Object nearby(Req r) {
        double lat, lng;
        try {
            lat = Double.parseDouble(r.need("lat"));
            lng = Double.parseDouble(r.need("lng"));
        } catch (NumberFormatException e) {
            throw ApiError.bad("lat and lng must be numbers");
        }
        String kw = r.s("keyword").toLowerCase();
        // next_page_token is read as a plain decimal offset into the distance-sorted results, and
        // the token sent back is that offset plus 10. In the Google Places Nearby Search API the
        // token is an opaque string instead.
        int offset = (int) r.l("next_page_token", 0);
        List<JsonObject> spots = new ArrayList<>(db.stores);
        spots.addAll(db.seedList("places"));
        List<double[]> order = new ArrayList<>();
        for (int i = 0; i < spots.size(); i++) {
            JsonObject s = spots.get(i);
            double[] ll = ShopApi.latLng(Store.str(s, "location"));
            if (ll == null || !(kw.isEmpty() || (Store.str(s, "name") + " " + Store.str(s, "address")).toLowerCase().contains(kw))) continue;
            order.add(new double[]{ShopApi.km(lat, lng, ll[0], ll[1]), i});
        }
        // Places Nearby Search needs a radius unless it ranks by distance. This stub applies no
        // radius and ranks every matching store and place by straight-line distance from the given
        // point.
        order.sort(Comparator.comparingDouble(a -> a[0]));
        JsonArray results = new JsonArray();
        // Each page holds at most 10 results, while Places Nearby Search returns up to 20 per
        // page.
        for (int i = offset; i < Math.min(order.size(), offset + 10); i++) {
            JsonObject s = spots.get((int) order.get(i)[1]);
            double[] ll = ShopApi.latLng(Store.str(s, "location"));
            JsonObject loc = new JsonObject();
            loc.addProperty("lat", ll[0]);
            loc.addProperty("lng", ll[1]);
            JsonObject ne = new JsonObject(), sw = new JsonObject(), vp = new JsonObject(), geo = new JsonObject(), pc = new JsonObject();
            ne.addProperty("lat", ll[0] + 0.0013);
            ne.addProperty("lng", ll[1] + 0.0013);
            sw.addProperty("lat", ll[0] - 0.0013);
            sw.addProperty("lng", ll[1] - 0.0013);
            vp.add("northeast", ne);
            vp.add("southwest", sw);
            geo.add("location", loc);
            geo.add("viewport", vp);
            // place_id, reference and plus_code.global_code all hold the same string built from
            // the store id or the name, with non-word characters stripped. Places gives each of
            // these its own distinct value.
            String id = "stub-place-" + Store.str(s, s.has("store_id") ? "store_id" : "name").replaceAll("\\W", "");
            pc.addProperty("compound_code", Store.str(s, "city"));
            pc.addProperty("global_code", id);
            JsonObject o = new JsonObject();
            // business_status is always OPERATIONAL and photos is always empty, whatever the seed
            // entry holds. Places reports the real status and can return photo references.
            o.addProperty("business_status", "OPERATIONAL");
            o.add("geometry", geo);
            o.addProperty("icon", db.base + "/_stub/img/place.png");
            o.addProperty("icon_background_color", "#7B9EB0");
            o.addProperty("icon_mask_base_uri", db.base + "/_stub/img/place-mask");
            o.addProperty("name", Store.str(s, "name"));
            o.add("photos", new JsonArray());
            o.addProperty("place_id", id);
            o.add("plus_code", pc);
            o.addProperty("reference", id);
            o.addProperty("scope", "GOOGLE");
            JsonArray types = new JsonArray();
            types.add(s.has("store_id") ? "store" : "point_of_interest");
            o.add("types", types);
            o.addProperty("vicinity", Store.str(s, "address"));
            results.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("html_attributions", new JsonArray());
        o.addProperty("next_page_token", offset + 10 < order.size() ? String.valueOf(offset + 10) : "");
        o.add("results", results);
        o.addProperty("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return o;
    }
}
