// Stand-in for the app's backend (test/dev only): the in-memory data, loaded from seed.json at
// start. Every request runs while holding this object's monitor.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

final class Store {
    static final ZoneId ZONE = ZoneId.systemDefault();

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    final SecureRandom rnd = new SecureRandom();
    final String base;
    final Path seedDir;
    private final Map<String, Long> seq = new HashMap<>();

    // ---- account ----
    static final class User {
        long user_id;
        String mobile = "", password = "", username = "", avatar = "", birthday = "", email = "", fcm_token = "";
        int gender, role_id = 1, info_status = 1, is_gray;
        long points, created_at, updated_at, last_login_time, recommender, invite_num;
        boolean is_new, deleted;
    }

    static final class Code {
        String code;
        long expires;
        int scene, tries;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Long, LinkedHashSet<Long>> following = new HashMap<>();

    // ---- community ----
    static final class Category {
        long category_id, parent_id, created_at;
        String category_name = "", icon = "", img = "", desc = "";
        int sort, is_show = 1;
        List<Category> children = new ArrayList<>();
    }

    static final class Topic {
        long topic_id, created_at, views;
        String subject = "", message = "", icon = "", img = "", lang = "en";
        int is_top, sort, is_show = 1;
        LinkedHashSet<Long> viewers = new LinkedHashSet<>();
    }

    static final class Img {
        long id;
        String img = "";
        int width, height;
    }

    static final class Thread {
        long thread_id, user_id, category_id, created_at, publish_time, updated_at, views;
        String message = "", location_name = "";
        int type = 1, status = 1, is_hot, is_hide, del_role;
        Long deleted_at;
        List<Img> images = new ArrayList<>();
        List<Long> topic_ids = new ArrayList<>(), mentions = new ArrayList<>();
        LinkedHashSet<Long> likers = new LinkedHashSet<>();
    }

    static final class Comment {
        long post_id, thread_id, user_id, created_at;
        String message = "";
        int position, is_hide;
        Long deleted_at;
        LinkedHashSet<Long> likers = new LinkedHashSet<>();
    }

    static final class Reply {
        long comment_id, post_id, thread_id, user_id, row_user_id, created_at;
        String comment = "";
        int is_hide;
        Long deleted_at;
        LinkedHashSet<Long> likers = new LinkedHashSet<>();
    }

    final List<Category> rootCategories = new ArrayList<>();
    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<Long, LinkedHashSet<Long>> circleFans = new HashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Thread> threads = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final Map<Long, Reply> replies = new LinkedHashMap<>();

    // ---- messages ----
    static final class Notice {
        long message_id, recipient_id, sender_id, send_time, source_id;
        int action_type, source_type, is_see;
        String content = "", source_content = "", url = "";
        JsonObject param;
    }

    static final class ChatMsg {
        long id, user_id, receiver_id, created_at, file_size;
        int msg_type = 1, file_type, is_revoke;
        String content = "", file_url = "", file_name = "", sign_id = "";
        Set<Long> deletedFor = new HashSet<>();
    }

    static final class Talk {
        long id, owner, peer, updated_at;
        int unread, is_top, is_disturb;
        boolean hidden;
    }

    final List<Notice> notices = new ArrayList<>();
    final List<JsonObject> systemMessages = new ArrayList<>();
    final Map<Long, Set<Long>> systemRead = new HashMap<>();
    final Map<Long, ChatMsg> chats = new LinkedHashMap<>();
    final List<Talk> talks = new ArrayList<>();

    // ---- shop, points and the rest (kept close to the seed's JSON) ----
    JsonObject settings = new JsonObject();
    final List<JsonObject> stores = new ArrayList<>(), coupons = new ArrayList<>(), goods = new ArrayList<>(),
            adverts = new ArrayList<>(), navigation = new ArrayList<>(), pages = new ArrayList<>(),
            userCoupons = new ArrayList<>(), orders = new ArrayList<>(), addresses = new ArrayList<>(),
            draws = new ArrayList<>(), drawLog = new ArrayList<>(), pointLog = new ArrayList<>();
    JsonObject version = new JsonObject();
    final Map<Long, TreeSet<LocalDate>> signs = new HashMap<>();
    final Map<String, Long> stsKeys = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    final JsonObject seed;

    Store(String base, Path seedFile) throws IOException {
        this.base = base;
        this.seedDir = seedFile.toAbsolutePath().getParent();
        seed = expand(JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8))).getAsJsonObject();
        load(seed);
    }

    // "{base}" becomes this server's base URL; "now", "now-3d", "now+2h" become epoch seconds.
    private static final Pattern NOW = Pattern.compile("now(?:([+-])(\\d+)([smhd]))?");

    private JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), expand(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            Matcher m = NOW.matcher(v);
            if (m.matches()) {
                long t = now();
                if (m.group(1) != null) {
                    long n = Long.parseLong(m.group(2)) * switch (m.group(3)) {
                        case "m" -> 60L; case "h" -> 3600L; case "d" -> 86400L; default -> 1L; };
                    t += m.group(1).equals("+") ? n : -n;
                }
                return new JsonPrimitive(t);
            }
            return new JsonPrimitive(v.replace("{base}", base));
        }
        return e;
    }

    private void load(JsonObject s) throws IOException {
        if (s.has("settings")) settings = s.getAsJsonObject("settings");
        for (User u : list(s, "users", User.class)) {
            if (u.created_at == 0) u.created_at = now();
            users.put(u.user_id, u);
        }
        for (JsonElement f : arr(s, "follows")) follow(f.getAsJsonArray().get(0).getAsLong(), f.getAsJsonArray().get(1).getAsLong());
        for (Category c : list(s, "categories", Category.class)) {
            rootCategories.add(c);
            categories.put(c.category_id, c);
            for (Category ch : c.children) {
                ch.parent_id = c.category_id;
                categories.put(ch.category_id, ch);
            }
        }
        for (JsonElement f : arr(s, "circle_follows")) {
            circleFans.computeIfAbsent(f.getAsJsonArray().get(1).getAsLong(), k -> new LinkedHashSet<>()).add(f.getAsJsonArray().get(0).getAsLong());
        }
        for (Topic t : list(s, "topics", Topic.class)) topics.put(t.topic_id, t);
        for (Thread t : list(s, "threads", Thread.class)) {
            if (t.publish_time == 0) t.publish_time = t.created_at;
            if (t.updated_at == 0) t.updated_at = t.created_at;
            for (Img i : t.images) if (i.id == 0) i.id = next("image");
            threads.put(t.thread_id, t);
        }
        for (Comment c : list(s, "comments", Comment.class)) comments.put(c.post_id, c);
        for (Reply r : list(s, "replies", Reply.class)) {
            Comment c = comments.get(r.post_id);
            if (c != null) r.thread_id = c.thread_id;
            replies.put(r.comment_id, r);
        }
        for (JsonElement e : arr(s, "system_messages")) systemMessages.add(e.getAsJsonObject());
        addAll(s, "stores", stores);
        addAll(s, "coupons", coupons);
        addAll(s, "goods", goods);
        addAll(s, "adverts", adverts);
        addAll(s, "navigation", navigation);
        addAll(s, "pages", pages);
        addAll(s, "addresses", addresses);
        addAll(s, "draws", draws);
        addAll(s, "draw_log", drawLog);
        if (s.has("version")) version = s.getAsJsonObject("version");
        for (JsonElement e : arr(s, "signs")) {
            JsonObject o = e.getAsJsonObject();
            TreeSet<LocalDate> set = signs.computeIfAbsent(o.get("user_id").getAsLong(), k -> new TreeSet<>());
            for (JsonElement d : o.getAsJsonArray("days_ago")) set.add(today().minusDays(d.getAsLong()));
        }
        for (JsonElement e : arr(s, "files")) {
            JsonObject f = e.getAsJsonObject();
            Path p = seedDir.resolve(str(f, "source"));
            files.put(str(f, "path"), Files.exists(p) ? Files.readAllBytes(p) : placeholderZip(str(f, "path")));
        }
    }

    /** A list section of the (expanded) seed, for services that load their own part. */
    List<JsonObject> seedList(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(seed, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private <T> List<T> list(JsonObject s, String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (JsonElement e : arr(s, key)) out.add(gson.fromJson(e, type));
        return out;
    }

    private static JsonArray arr(JsonObject s, String key) {
        return s.has(key) && s.get(key).isJsonArray() ? s.getAsJsonArray(key) : new JsonArray();
    }

    private static void addAll(JsonObject s, String key, List<JsonObject> into) {
        for (JsonElement e : arr(s, key)) into.add(e.getAsJsonObject());
    }

    /** The record kinds; each has its own range of ids. */
    private static final List<String> KINDS = List.of("user", "thread", "post", "comment", "category", "topic", "system",
            "notice", "talk", "chat", "store", "coupon", "user_coupon", "address", "image", "order", "sign", "draw_list");

    /**
     * The n-th id of a kind, like a real backend's: nine digits, unique across kinds, so no id occurs
     * inside another value. seed.json holds those of n below 1000; new records count on from 1000.
     */
    static long id(String kind, long n) {
        return 300_000_000L + KINDS.indexOf(kind) * 10_000_000L + n * 7919 % 10_000_000;
    }

    long next(String kind) {
        return id(kind, seq.merge(kind, 1000L, (n, first) -> n + 1));
    }

    // ---- small shared helpers ----
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return 0;
        try {
            return new java.math.BigDecimal(e.getAsString()).longValue();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    long setting(String k, long def) {
        return settings.has(k) ? num(settings, k) : def;
    }

    String settingStr(String k, String def) {
        return settings.has(k) ? str(settings, k) : def;
    }

    JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    JsonElement tree(Object o) {
        return o instanceof JsonElement e ? e : gson.toJsonTree(o);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User userById(long id) {
        User u = users.get(id);
        return u == null || u.deleted ? null : u;
    }

    User needUser(long id) {
        User u = userById(id);
        if (u == null) throw ApiError.notFound("user");
        return u;
    }

    JsonObject brief(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u == null ? "" : u.avatar);
        o.addProperty("user_id", u == null ? 0 : u.user_id);
        o.addProperty("username", u == null ? "" : u.username);
        return o;
    }

    // ---- follows ----
    boolean follows(long from, long to) {
        return from != 0 && following.getOrDefault(from, new LinkedHashSet<>()).contains(to);
    }

    void follow(long from, long to) {
        following.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(to);
    }

    List<Long> followersOf(long user) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashSet<Long>> e : following.entrySet()) {
            if (e.getValue().contains(user) && userById(e.getKey()) != null) out.add(e.getKey());
        }
        return out;
    }

    List<Long> followingOf(long user) {
        List<Long> out = new ArrayList<>();
        for (Long id : following.getOrDefault(user, new LinkedHashSet<>())) if (userById(id) != null) out.add(id);
        return out;
    }

    long threadCount(long user) {
        return threads.values().stream().filter(t -> t.user_id == user && t.status == 1 && t.deleted_at == null).count();
    }

    // ---- points ----
    void addPoints(User u, long change, String remark) {
        if (u.points + change < 0) throw ApiError.refused("Not enough V-Coins");
        u.points += change;
        JsonObject rec = new JsonObject();
        rec.addProperty("id", pointLog.size() + 1);
        rec.addProperty("user_id", u.user_id);
        rec.addProperty("change", String.valueOf(change));
        rec.addProperty("balance", String.valueOf(u.points));
        rec.addProperty("remark", remark);
        rec.addProperty("created_at", String.valueOf(now()));
        pointLog.add(rec);
    }

    // ---- Laravel-style page object ----
    JsonObject page(Req r, List<?> items) {
        return page(r, items, r.page(), r.limit());
    }

    JsonObject page(Req r, List<?> items, int page, int limit) {
        int total = items.size();
        int last = Math.max(1, (total + limit - 1) / limit);
        int from = (page - 1) * limit;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(total, from + limit); i++) data.add(tree(items.get(i)));
        String path = base + "/" + r.route;
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("first_page_url", path + "?page=1");
        if (data.size() > 0) {
            o.addProperty("from", from + 1);
            o.addProperty("to", from + data.size());
        } else {
            o.add("from", null);
            o.add("to", null);
        }
        o.addProperty("last_page", last);
        o.addProperty("last_page_url", path + "?page=" + last);
        if (page < last) o.addProperty("next_page_url", path + "?page=" + (page + 1)); else o.add("next_page_url", null);
        o.addProperty("path", path);
        o.addProperty("per_page", limit);
        if (page > 1) o.addProperty("prev_page_url", path + "?page=" + (page - 1)); else o.add("prev_page_url", null);
        o.addProperty("total", total);
        return o;
    }

    // ---- generated media (no AWT): a flat PNG whose colour comes from the name ----
    static byte[] png(int w, int h, IntBinaryOperator rgbAt) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw, new Deflater(9))) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = rgbAt.applyAsInt(x, y);
                        z.write(c >> 16 & 255);
                        z.write(c >> 8 & 255);
                        z.write(c & 255);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static byte[] placeholderImage(String name, int w, int h) {
        int c = name.hashCode() & 0x7f7f7f | 0x404040;
        return png(w, h, (x, y) -> ((x / 16 + y / 16) % 2 == 0) ? c : (c & 0xfefefe) >> 1);
    }

    /** The QR code of the text, as a PNG (encoded by ZXing). */
    static byte[] codeImage(String text) {
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
            return png(m.getWidth(), m.getHeight(), (x, y) -> m.get(x, y) ? 0x000000 : 0xffffff);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tiny valid zip (an .apk is a zip) used when the seed names an apk file that does not exist. */
    static byte[] placeholderZip(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            z.putNextEntry(new java.util.zip.ZipEntry("README.txt"));
            z.write(("Placeholder package served by the stub backend for " + name + "\n").getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }
}
