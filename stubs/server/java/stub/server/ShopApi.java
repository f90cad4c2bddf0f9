// Stand-in for the app's backend (test/dev only): coupons (list, claim, own coupons, redemption)
// and stores (list by distance, store page).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ShopApi {
    private final Store db;

    ShopApi(StubServer srv) {
        this.db = srv.store;
        srv.route("coupon/list", this::couponList);
        srv.route("coupon/detail", this::couponDetail);
        srv.route("coupon/getCanUseStore", r -> storeList(r, true));
        srv.route("coupon/receive", this::receive);
        srv.route("coupon/getUserCouponList", this::myCoupons);
        srv.route("coupon/getUserCouponDetail", this::myCouponDetail);
        srv.route("coupon/getStoreInfo", this::storeInfo);
        srv.route("store/list", r -> storeList(r, false));
    }

    // ------------------------------------------------------------------ geo helpers

    static double[] latLng(String s) {
        String[] p = s == null ? new String[0] : s.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    // ------------------------------------------------------------------ coupons

    private JsonObject needCoupon(long id) {
        for (JsonObject c : db.coupons) if (Store.num(c, "coupon_id") == id && Store.num(c, "status") != 0) return c;
        throw ApiError.notFound("coupon");
    }

    private List<JsonObject> claimsOf(long couponId, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject uc : db.userCoupons) {
            if (Store.num(uc, "coupon_id") == couponId && (userId == 0 || Store.num(uc, "user_id") == userId)) out.add(uc);
        }
        return out;
    }

    /** Why this user cannot claim the coupon now, or null when they can. */
    private String claimBlock(JsonObject c, long userId) {
        long now = Store.now();
        if (Store.num(c, "send_start_time") > now) return "This coupon is not available yet";
        if (Store.num(c, "send_end_time") != 0 && Store.num(c, "send_end_time") < now) return "This coupon is no longer available";
        long total = Store.num(c, "total_limit");
        if (total > 0 && claimsOf(Store.num(c, "coupon_id"), 0).size() >= total) return "All coupons have been claimed";
        long per = Store.num(c, "person_limit");
        if (userId != 0 && per > 0 && claimsOf(Store.num(c, "coupon_id"), userId).size() >= per) return "You have already claimed this coupon";
        return null;
    }

    private JsonObject couponJson(JsonObject c, long viewer) {
        JsonObject o = db.copy(c);
        long id = Store.num(c, "coupon_id");
        o.remove("store_ids");
        o.addProperty("coupon_id", String.valueOf(id));
        o.addProperty("send_num", claimsOf(id, 0).size());
        o.addProperty("used_num", claimsOf(id, 0).stream().filter(uc -> Store.num(uc, "use_status") == 1).count());
        o.addProperty("is_receive", viewer != 0 && !claimsOf(id, viewer).isEmpty() ? 1 : 0);
        o.addProperty("user_can_receive", claimBlock(c, viewer) == null ? 1 : 0);
        for (String k : new String[]{"product", "product_name"}) if (!o.has(k)) o.add(k, new JsonArray());
        for (String k : new String[]{"gift_goods", "deleted_at"}) if (!o.has(k)) o.add(k, null);
        if (Store.num(c, "valid_mode") == 2) {   // valid N days after claiming: the viewer's claim, or a claim made now
            List<JsonObject> mine = viewer == 0 ? List.of() : claimsOf(id, viewer);
            JsonObject window = mine.isEmpty() ? useWindow(new JsonObject(), c, Store.now()) : mine.get(mine.size() - 1);
            o.add("use_start_time", window.get("use_start_time"));
            o.add("use_end_time", window.get("use_end_time"));
        }
        return o;
    }

    /**
     * Puts the use window of a claim made at the given time into the object: from then on for N days
     * for a "valid N days after claiming" coupon, else the coupon's own window.
     */
    private static JsonObject useWindow(JsonObject into, JsonObject c, long claimedAt) {
        long start = Store.num(c, "use_start_time"), end = Store.num(c, "use_end_time");
        if (Store.num(c, "valid_mode") == 2) {
            start = claimedAt + Store.num(c, "valid_after_send") * 86400;
            end = start + Math.max(1, Store.num(c, "valid_day")) * 86400;
        }
        into.addProperty("use_start_time", start);
        into.addProperty("use_end_time", end);
        return into;
    }

    private Object couponList(Req r) {
        long viewer = r.viewerId();
        int type = r.i("coupon_type", 0);
        long now = Store.now();
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(db.coupons);
        all.sort(Comparator.comparingLong(c -> Store.num(c, "sort")));
        for (JsonObject c : all) {
            if (Store.num(c, "status") == 0 || (type != 0 && Store.num(c, "coupon_type") != type)) continue;
            if (Store.num(c, "send_end_time") != 0 && Store.num(c, "send_end_time") < now) continue;
            JsonObject o = couponJson(c, viewer);
            o.remove("product_name");
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object couponDetail(Req r) {
        return couponJson(needCoupon(r.needId("coupon_id")), r.viewerId());
    }

    private Object receive(Req r) {
        Store.User me = r.user();
        JsonObject c = needCoupon(r.needId("coupon_id"));
        String block = claimBlock(c, me.user_id);
        if (block != null) throw ApiError.refused(block);
        long now = Store.now();
        JsonObject uc = new JsonObject();
        uc.addProperty("user_coupon_id", String.valueOf(db.next("user_coupon")));
        uc.addProperty("user_id", String.valueOf(me.user_id));
        uc.addProperty("coupon_id", String.valueOf(Store.num(c, "coupon_id")));
        uc.addProperty("coupon_code", String.format("%012d", Math.floorMod(db.rnd.nextLong(), 1_000_000_000_000L)));
        uc.addProperty("use_status", 0);
        uc.addProperty("created_at", now);
        useWindow(uc, c, now);
        db.userCoupons.add(uc);
        JsonObject o = db.copy(uc);
        o.remove("use_status");
        o.addProperty("updated_at", String.valueOf(now));
        o.addProperty("user_can_receive", claimBlock(c, me.user_id) == null ? 1 : 0);
        JsonObject p = new JsonObject();
        p.addProperty("avatar", me.avatar);
        p.addProperty("mobile", me.mobile);
        p.addProperty("user_id", me.user_id);
        p.addProperty("username", me.username);
        o.add("param", p);
        return o;
    }

    private int status(JsonObject uc) {
        if (Store.num(uc, "use_status") == 1) return 1;
        long end = Store.num(uc, "use_end_time");
        return end != 0 && end < Store.now() ? 2 : 0;
    }

    int unusedCoupons(Store.User u) {
        return (int) db.userCoupons.stream().filter(uc -> Store.num(uc, "user_id") == u.user_id && status(uc) == 0).count();
    }

    private Object myCoupons(Req r) {
        Store.User me = r.user();
        int want = r.i("use_status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.userCoupons.size() - 1; i >= 0; i--) {
            JsonObject uc = db.userCoupons.get(i);
            if (Store.num(uc, "user_id") != me.user_id || status(uc) != want) continue;
            JsonObject c = null;
            for (JsonObject x : db.coupons) if (Store.num(x, "coupon_id") == Store.num(uc, "coupon_id")) c = x;
            if (c == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"bg_image", "content", "coupon_type", "coupon_value", "start_amount", "subtitle", "title"}) o.add(k, c.get(k));
            o.addProperty("coupon_id", Store.str(uc, "coupon_id"));
            o.addProperty("coupon_code", Store.str(uc, "coupon_code"));
            o.addProperty("user_coupon_id", Store.str(uc, "user_coupon_id"));
            o.addProperty("created_at", Store.num(uc, "created_at"));
            o.addProperty("use_start_time", Store.num(uc, "use_start_time"));
            o.addProperty("use_end_time", Store.num(uc, "use_end_time"));
            o.addProperty("use_status", status(uc));
            o.addProperty("user_can_receive", claimBlock(c, me.user_id) == null);
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object myCouponDetail(Req r) {
        Store.User me = r.user();
        String id = r.need("user_coupon_id");
        for (JsonObject uc : db.userCoupons) {
            if (!Store.str(uc, "user_coupon_id").equals(id) || Store.num(uc, "user_id") != me.user_id) continue;
            JsonObject o = db.copy(uc);
            o.addProperty("use_status", status(uc));
            o.addProperty("qrcode_image", db.base + "/_stub/code/" + Store.str(uc, "coupon_code") + ".png");
            return o;
        }
        throw ApiError.notFound("coupon");
    }

    // ------------------------------------------------------------------ stores

    private JsonObject needStore(long id) {
        for (JsonObject s : db.stores) if (Store.num(s, "store_id") == id) return s;
        throw ApiError.notFound("store");
    }

    private boolean couponFitsStore(JsonObject c, JsonObject store) {
        JsonElement ids = c.get("store_ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return true;
        for (JsonElement e : ids.getAsJsonArray()) if (e.getAsLong() == Store.num(store, "store_id")) return true;
        return false;
    }

    private Object storeList(Req r, boolean forCoupon) {
        JsonObject coupon = forCoupon ? needCoupon(r.needId("coupon_id")) : null;
        double[] here = latLng(r.s("location"));
        if (r.has("location") && here == null) throw ApiError.bad("location must be \"lat,lng\"");
        String kw = r.s("keyword").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : db.stores) {
            if (coupon != null && !couponFitsStore(coupon, s)) continue;
            if (!kw.isEmpty() && !(Store.str(s, "name") + " " + Store.str(s, "address") + " " + Store.str(s, "city")).toLowerCase().contains(kw)) continue;
            double[] ll = latLng(Store.str(s, "location"));
            long d = here == null || ll == null ? 0 : Math.round(km(here[0], here[1], ll[0], ll[1]) * 1000);
            JsonObject o = new JsonObject();
            for (String k : new String[]{"address", "city", "country", "created_at", "location", "name", "province", "tel"}) o.addProperty(k, Store.str(s, k));
            o.addProperty("store_id", Store.str(s, "store_id"));
            if (forCoupon) o.addProperty("distance", d); else o.addProperty("distance", String.valueOf(d));
            rows.add(o);
        }
        rows.sort(Comparator.comparingDouble((JsonObject o) -> Double.parseDouble(Store.str(o, "distance"))).thenComparing(o -> Store.str(o, "name")));
        return db.page(r, rows);
    }

    private Object storeInfo(Req r) {
        JsonObject s = needStore(r.needId("store_id"));
        long viewer = r.viewerId();
        JsonObject o = db.copy(s);
        o.addProperty("store_id", Store.str(s, "store_id"));
        for (String k : new String[]{"frontage_img", "inside_img", "opening_time"}) if (!o.has(k)) o.add(k, new JsonArray());
        JsonArray list = new JsonArray();
        for (JsonObject c : db.coupons) {
            if (Store.num(c, "status") == 0 || !couponFitsStore(c, s)) continue;
            if (Store.num(c, "send_end_time") != 0 && Store.num(c, "send_end_time") < Store.now()) continue;
            JsonObject x = new JsonObject();
            x.addProperty("coupon_id", Store.str(c, "coupon_id"));
            x.addProperty("coupon_type", Store.num(c, "coupon_type"));
            for (String k : new String[]{"bg_image", "start_amount", "coupon_value", "title", "content", "send_start_time", "send_end_time", "total_limit"}) {
                x.addProperty(k, Store.str(c, k));
            }
            x.addProperty("send_num", String.valueOf(claimsOf(Store.num(c, "coupon_id"), 0).size()));
            x.addProperty("user_can_receive", claimBlock(c, viewer) == null);
            list.add(x);
        }
        o.add("coupon_list", list);
        // opening state now, from the row whose title is today's weekday
        LocalDateTime now = LocalDateTime.now(Store.ZONE);
        String today = now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        JsonObject cur = new JsonObject();
        cur.addProperty("is_opening", false);
        cur.addProperty("start", "");
        cur.addProperty("end", "");
        for (JsonElement e : o.getAsJsonArray("opening_time")) {
            JsonObject t = e.getAsJsonObject();
            if (!Store.str(t, "title").equalsIgnoreCase(today)) continue;
            cur.addProperty("start", Store.str(t, "start_time"));
            cur.addProperty("end", Store.str(t, "end_time"));
            try {
                LocalTime a = LocalTime.parse(Store.str(t, "start_time")), b = LocalTime.parse(Store.str(t, "end_time"));
                LocalTime n = now.toLocalTime();
                cur.addProperty("is_opening", t.get("status").getAsBoolean() && !n.isBefore(a) && n.isBefore(b));
            } catch (RuntimeException ignored) {
                // leave it closed when the hours are malformed
            }
        }
        o.add("current_info", cur);
        return o;
    }
}
