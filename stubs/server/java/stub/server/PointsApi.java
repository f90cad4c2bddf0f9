// Stand-in for the app's backend (test/dev only): V-Coin points and their record, daily sign-in,
// the exchange shop and its orders, the lucky draw and prizes, and the address book.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

final class PointsApi {
    private final Store db;

    PointsApi(StubServer srv) {
        this.db = srv.store;
        srv.route("point/info", this::pointInfo);
        srv.route("point/record", this::pointRecord);
        srv.route("sign/checkTodaySign", this::checkTodaySign);
        srv.route("sign/index", this::sign);
        srv.route("sign/getSignList", this::signList);
        srv.route("exchange/goodsList", this::goodsList);
        srv.route("exchange/detail", this::goodsDetail);
        srv.route("exchange/add", this::exchangeAdd);
        srv.route("exchange/submit", this::exchangeSubmit);
        srv.route("exchange/orderList", this::orderList);
        srv.route("exchange/orderDetail", this::orderDetail);
        srv.route("draw/getInfo", this::drawInfo);
        srv.route("draw/index", this::draw);
        srv.route("draw/statistics", this::drawStatistics);
        srv.route("draw/getUserPrize", this::myPrizes);
        srv.route("draw/setDrawPrize", this::setPrizeAddress);
        srv.route("address/list", this::addressList);
        srv.route("address/info", r -> addressJson(needAddress(r.user(), r.need("address_id"))));
        srv.route("address/add", r -> saveAddress(r, null));
        srv.route("address/edit", r -> saveAddress(r, needAddress(r.user(), r.need("address_id"))));
        srv.route("address/del", this::deleteAddress);
        srv.route("address/getDefault", this::defaultAddress);
    }

    // ------------------------------------------------------------------ points

    private Object pointInfo(Req r) {
        Store.User me = r.userOrNull();   // the V-Coins tab asks before login too: a guest has 0
        JsonObject o = new JsonObject();
        o.addProperty("point", String.valueOf(me == null ? 0 : me.points));
        return o;
    }

    private Object pointRecord(Req r) {
        Store.User me = r.user();
        int g = r.i("gradation", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.pointLog.size() - 1; i >= 0; i--) {
            JsonObject p = db.pointLog.get(i);
            long change = Store.num(p, "change");
            if (Store.num(p, "user_id") == me.user_id && (g == 0 || (g == 1 && change > 0) || (g == 2 && change < 0))) rows.add(p);
        }
        return db.page(r, rows);
    }

    // ------------------------------------------------------------------ sign-in

    private int streak(TreeSet<LocalDate> days, LocalDate end) {
        int n = 0;
        for (LocalDate d = end; days.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    private Object checkTodaySign(Req r) {
        Store.User me = r.userOrNull();   // the home tab asks before login too
        JsonObject o = new JsonObject();
        o.addProperty("today_is_sign", me != null && db.signs.getOrDefault(me.user_id, new TreeSet<>()).contains(Store.today()));
        return o;
    }

    /** Raw envelope (the app parses it by hand and reads data.continuous_sign on every code). */
    private Object sign(Req r) {
        Store.User me = r.userOrNull();
        JsonObject data = new JsonObject();
        LocalDate today = Store.today();
        TreeSet<LocalDate> days = me == null ? new TreeSet<>() : db.signs.computeIfAbsent(me.user_id, k -> new TreeSet<>());
        int code = 2000;
        String msg = "Signed in";
        long got = 0;
        if (me == null) {
            code = ApiError.NOT_LOGGED_IN;
            msg = "Please log in first";
        } else if (days.contains(today)) {
            code = ApiError.REFUSED;
            msg = "You have already signed in today";
        } else {
            days.add(today);
            int s = streak(days, today);
            long every = db.setting("sign_bonus_every", 7);
            got = db.setting("sign_points", 10) + (every > 0 && s % every == 0 ? db.setting("sign_bonus_points", 0) : 0);
            db.addPoints(me, got, "Daily sign-in (day " + s + ")");
        }
        int s = streak(days, days.contains(today) ? today : today.minusDays(1));
        data.addProperty("id", me == null ? 0 : db.next("sign"));
        data.addProperty("user_id", me == null ? 0 : me.user_id);
        data.addProperty("sign_date", today.toString());
        data.addProperty("continuous_sign", s);
        data.addProperty("total_sign", days.size());
        data.addProperty("point", String.valueOf(got));
        data.addProperty("created_at", String.valueOf(Store.now()));
        data.addProperty("updated_at", String.valueOf(Store.now()));
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data);
        return StubServer.Raw.json(db.gson.toJson(env));
    }

    private Object signList(Req r) {
        Store.User me = r.user();
        YearMonth ym;
        try {
            ym = YearMonth.parse(r.need("month"), DateTimeFormatter.ofPattern("yyyy-M"));
        } catch (RuntimeException e) {
            throw ApiError.bad("month must look like 2024-5");
        }
        JsonArray out = new JsonArray();
        for (LocalDate d : db.signs.getOrDefault(me.user_id, new TreeSet<>())) {
            if (YearMonth.from(d).equals(ym)) out.add(String.valueOf(d.getDayOfMonth()));
        }
        return out;
    }

    // ------------------------------------------------------------------ exchange shop

    private JsonObject needGoods(Req r) {
        long id = r.needId("exchange_id");
        for (JsonObject g : db.goods) if (Store.num(g, "exchange_id") == id) return g;
        throw ApiError.notFound("item");
    }

    private static List<JsonObject> skus(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        if (g.has("sku_list")) for (JsonElement e : g.getAsJsonArray("sku_list")) out.add(e.getAsJsonObject());
        return out;
    }

    private static long stock(JsonObject g) {
        return skus(g).stream().mapToLong(s -> Store.num(s, "stock")).sum();
    }

    private long bought(Store.User u, JsonObject g) {
        return db.orders.stream().filter(o -> Store.num(o, "user_id") == u.user_id && Store.num(o, "exchange_id") == Store.num(g, "exchange_id"))
                .mapToLong(o -> Store.num(o, "num")).sum();
    }

    private Object goodsList(Req r) {
        List<JsonObject> all = new ArrayList<>(db.goods);
        all.sort(Comparator.comparingLong(g -> Store.num(g, "sort")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : all) {
            if (Store.num(g, "state") != 1) continue;
            JsonObject o = new JsonObject();
            o.addProperty("exchange_id", Store.str(g, "exchange_id"));
            for (String k : new String[]{"name", "image", "price", "created_at"}) o.addProperty(k, Store.str(g, k));
            o.addProperty("point", Store.str(g, "point"));
            o.addProperty("sort", Store.num(g, "sort"));
            o.addProperty("state", Store.num(g, "state"));
            o.addProperty("stock", stock(g));
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object goodsDetail(Req r) {
        JsonObject g = needGoods(r);
        Store.User me = r.userOrNull();
        JsonObject o = db.copy(g);
        o.addProperty("id", Store.num(g, "exchange_id"));
        o.addProperty("point", Store.str(g, "point"));
        JsonArray list = new JsonArray();
        for (JsonObject s : skus(g)) {
            JsonObject x = db.copy(s);
            x.addProperty("exchange_goods_id", Store.num(g, "exchange_id"));
            x.addProperty("sku_id", Store.str(s, "sku_id"));
            if (!x.has("sku_images")) x.addProperty("sku_images", Store.str(s, "sku_image"));
            list.add(x);
        }
        o.add("sku_list", list);
        for (String k : new String[]{"goods_content", "goods_image"}) if (!o.has(k)) o.add(k, new JsonArray());
        boolean can = me != null && Store.num(g, "state") == 1 && stock(g) > 0 && me.points >= Store.num(g, "point")
                && (Store.num(g, "limit_num") == 0 || bought(me, g) < Store.num(g, "limit_num"));
        o.addProperty("buy_status", can ? 1 : Store.num(g, "state") != 1 || stock(g) <= 0 ? 3 : 2);   // 2: not for this user (points, limit)
        return o;
    }

    /** Checks an exchange of num pieces and returns the chosen SKU. */
    private JsonObject checkExchange(Store.User me, JsonObject g, long num, String skuId) {
        if (num < 1 || num > 99) throw ApiError.bad("num must be between 1 and 99");
        if (Store.num(g, "state") != 1) throw ApiError.refused("This item is no longer available");
        JsonObject sku = null;
        for (JsonObject s : skus(g)) {
            if ((skuId.isEmpty() && Store.num(s, "stock") > 0 && sku == null) || Store.str(s, "sku_id").equals(skuId)) sku = s;
        }
        if (sku == null || Store.num(sku, "stock") < num) throw ApiError.refused("Out of stock");
        long limit = Store.num(g, "limit_num");
        if (limit > 0 && bought(me, g) + num > limit) throw ApiError.refused("You can exchange at most " + limit + " of this item");
        long cost = Store.num(sku, "point") * num;
        if (me.points < cost) throw ApiError.refused("Not enough V-Coins");
        return sku;
    }

    private Object exchangeAdd(Req r) {
        Store.User me = r.user();
        JsonObject g = needGoods(r);
        long num = r.l("num", 1);
        JsonObject sku = checkExchange(me, g, num, r.s("sku_id"));
        JsonObject s = new JsonObject();
        s.addProperty("sku_id", Store.num(sku, "sku_id"));
        s.addProperty("category_id", Store.num(g, "category_id"));
        s.addProperty("goods_id", Store.num(g, "goods_id"));
        s.addProperty("exchange_id", Store.num(g, "exchange_id"));
        s.addProperty("name", Store.str(sku, "sku_name").isEmpty() ? Store.str(g, "name") : Store.str(sku, "sku_name"));
        s.addProperty("image", Store.str(sku, "sku_image"));
        s.addProperty("main_image", Store.str(g, "image"));
        s.addProperty("goods_image", Store.str(g, "image"));
        s.addProperty("max_can_buy", String.valueOf(Math.min(Store.num(sku, "stock"), me.points / Math.max(1, Store.num(sku, "point")))));
        s.addProperty("price", Store.str(sku, "price"));
        s.addProperty("point", Store.num(sku, "point"));
        s.addProperty("goods_point", Store.num(g, "point"));
        s.addProperty("goods_content", Store.str(g, "content"));
        s.addProperty("introduction", Store.str(g, "content"));
        s.addProperty("sale_num", db.orders.stream().filter(o -> Store.str(o, "sku_id").equals(Store.str(sku, "sku_id"))).mapToLong(o -> Store.num(o, "num")).sum());
        s.addProperty("sort", Store.num(g, "sort"));
        s.addProperty("state", Store.num(sku, "state"));
        s.addProperty("goods_state", Store.num(g, "state"));
        s.addProperty("num", num);
        s.addProperty("limit_num", Store.num(g, "limit_num"));
        s.addProperty("goods_stock", stock(g));
        s.addProperty("created_at", Store.str(g, "created_at"));
        s.addProperty("updated_at", Store.str(g, "created_at"));
        s.add("deleted_at", null);
        JsonArray list = new JsonArray();
        list.add(s);
        JsonObject o = new JsonObject();
        o.addProperty("items", 1);
        o.addProperty("total", num);
        o.addProperty("point", Store.num(sku, "point") * num);
        o.add("sku_list", list);
        return o;
    }

    private Object exchangeSubmit(Req r) {
        Store.User me = r.user();
        JsonObject g = needGoods(r);
        JsonObject a = needAddress(me, r.need("address_id"));
        long num = r.l("num", 1);
        JsonObject sku = checkExchange(me, g, num, r.s("sku_id"));
        long cost = Store.num(sku, "point") * num;
        db.addPoints(me, -cost, "Exchange: " + Store.str(g, "name") + " x" + num);
        sku.addProperty("stock", Store.num(sku, "stock") - num);
        long now = Store.now();
        long id = db.next("order");
        JsonObject o = new JsonObject();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", Store.today().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", id));
        o.addProperty("order_status", 1);
        o.addProperty("user_id", me.user_id);
        o.addProperty("exchange_id", Store.num(g, "exchange_id"));
        o.addProperty("exchange_goods_id", Store.num(g, "exchange_id"));
        o.addProperty("goods_id", Store.num(g, "goods_id"));
        o.addProperty("goods_name", Store.str(g, "name"));
        o.addProperty("goods_image", Store.str(g, "image"));
        o.addProperty("goods_point", Store.str(sku, "point"));
        o.addProperty("sku_id", Store.num(sku, "sku_id"));
        o.addProperty("sku_name", Store.str(sku, "sku_name"));
        o.addProperty("sku_image", Store.str(sku, "sku_image"));
        o.addProperty("sku_price", Store.str(sku, "price"));
        o.addProperty("price", Store.str(sku, "price"));
        o.addProperty("num", num);
        o.addProperty("point", cost);
        for (String k : new String[]{"consignee", "tel", "post_code", "province", "city", "country", "address"}) o.addProperty(k, Store.str(a, k));
        o.addProperty("delivery_status", 0);
        o.addProperty("delivery_status_name", "To be shipped");
        o.addProperty("delivery_type", "1");
        o.addProperty("delivery_type_name", "Express");
        o.addProperty("delivery_code", "");
        o.addProperty("delivery_price", "0.00");
        o.addProperty("delivery_time", 0);
        o.addProperty("order_time", now);
        o.addProperty("frendly_time", Instant.ofEpochSecond(now).atZone(Store.ZONE).format(DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")));
        o.addProperty("created_at", String.valueOf(now));
        o.addProperty("updated_at", String.valueOf(now));
        db.orders.add(o);
        return new StubServer.Msg("Exchange successful");
    }

    private Object orderList(Req r) {
        Store.User me = r.user();
        int status = r.i("delivery_status", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.orders.size() - 1; i >= 0; i--) {
            JsonObject o = db.orders.get(i);
            if (Store.num(o, "user_id") == me.user_id && (status == -1 || Store.num(o, "delivery_status") == status)) rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object orderDetail(Req r) {
        Store.User me = r.user();
        String sn = r.need("order_sn");
        for (JsonObject o : db.orders) if (Store.str(o, "order_sn").equals(sn) && Store.num(o, "user_id") == me.user_id) return o;
        throw ApiError.notFound("order");
    }

    // ------------------------------------------------------------------ lucky draw

    private JsonObject needDraw(Req r) {
        long id = r.l("draw_id", 0);
        for (JsonObject d : db.draws) if (id == 0 ? Store.num(d, "is_default") == 1 : Store.num(d, "draw_id") == id) return d;
        if (id == 0 && !db.draws.isEmpty()) return db.draws.get(0);
        throw ApiError.notFound("lucky draw");
    }

    private static List<JsonObject> prizes(JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("prize_list")) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingLong(p -> Store.num(p, "position")));
        return out;
    }

    private Object drawInfo(Req r) {
        JsonObject d = db.copy(needDraw(r));
        JsonArray list = new JsonArray();
        for (JsonObject p : prizes(d)) {
            p.addProperty("draw_id", Store.num(d, "draw_id"));
            p.remove("weight");
            list.add(p);
        }
        d.add("prize_list", list);
        return d;
    }

    private Object draw(Req r) {
        Store.User me = r.user();
        JsonObject d = needDraw(r);
        long now = Store.now();
        if ((Store.num(d, "start_time") != 0 && Store.num(d, "start_time") > now) || (Store.num(d, "end_time") != 0 && Store.num(d, "end_time") < now)) {
            throw ApiError.refused("The lucky draw is not running");
        }
        LocalDate today = Store.today();
        long todays = db.drawLog.stream().filter(x -> Store.num(x, "user_id") == me.user_id
                && Instant.ofEpochSecond(Store.num(x, "created_at")).atZone(Store.ZONE).toLocalDate().equals(today)).count();
        long limit = Store.num(d, "daily_limit");
        if (limit > 0 && todays >= limit) throw ApiError.refused("No draws left today");
        List<JsonObject> pool = new ArrayList<>();
        long totalWeight = 0;
        for (JsonObject p : prizes(d)) {
            if (p.has("prize_num") && !Store.str(p, "prize_num").isEmpty() && Store.num(p, "prize_num") <= 0) continue;
            pool.add(p);
            totalWeight += Math.max(0, Store.num(p, "weight"));
        }
        if (pool.isEmpty() || totalWeight == 0) throw ApiError.refused("All prizes have been given out");
        db.addPoints(me, -Store.num(d, "point_expend"), "Lucky draw");
        long pick = Math.floorMod(db.rnd.nextLong(), totalWeight);
        JsonObject won = pool.get(pool.size() - 1);
        for (JsonObject p : pool) {
            pick -= Math.max(0, Store.num(p, "weight"));
            if (pick < 0) {
                won = p;
                break;
            }
        }
        if (won.has("prize_num") && !Store.str(won, "prize_num").isEmpty()) won.addProperty("prize_num", String.valueOf(Store.num(won, "prize_num") - 1));
        if (Store.num(won, "type") == 1) db.addPoints(me, Store.num(won, "value"), "Lucky draw prize: " + Store.str(won, "prize_name"));
        JsonObject log = new JsonObject();
        long id = db.next("draw_list");
        log.addProperty("id", String.valueOf(id));
        log.addProperty("user_id", me.user_id);
        log.addProperty("draw_id", Store.num(d, "draw_id"));
        log.addProperty("draw_name", Store.str(d, "name"));
        for (String k : new String[]{"prize_id", "position"}) log.addProperty(k, Store.num(won, k));
        for (String k : new String[]{"prize_name", "image", "activity_image"}) log.addProperty(k, Store.str(won, k));
        log.addProperty("prize_type", Store.num(won, "type"));
        log.addProperty("address_id", "0");
        log.addProperty("created_at", now);
        db.drawLog.add(log);
        JsonObject o = db.copy(won);
        o.remove("weight");
        o.addProperty("draw_id", String.valueOf(Store.num(d, "draw_id")));
        o.addProperty("draw_list_id", String.valueOf(id));
        return o;
    }

    private Object drawStatistics(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.drawLog.size() - 1; i >= 0; i--) {
            JsonObject x = db.drawLog.get(i);
            Store.User u = db.userById(Store.num(x, "user_id"));
            if (u == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"activity_image", "draw_name", "image", "prize_name"}) o.addProperty(k, Store.str(x, k));
            for (String k : new String[]{"draw_id", "position", "prize_id", "user_id"}) o.addProperty(k, Store.num(x, k));
            o.addProperty("type", Store.num(x, "prize_type"));
            o.addProperty("address_id", Store.num(x, "address_id"));
            o.add("prize_address", null);
            o.addProperty("created_at", String.valueOf(Store.num(x, "created_at")));
            o.addProperty("avatar", u.avatar);
            o.addProperty("username", u.username);
            JsonObject ui = new JsonObject();
            ui.addProperty("avatar", u.avatar);
            ui.addProperty("created_at", u.created_at);
            ui.addProperty("fcm_token", "");
            ui.addProperty("invite_num", u.invite_num);
            ui.addProperty("last_login_time", u.last_login_time);
            ui.addProperty("mobile", u.mobile.length() > 4 ? "****" + u.mobile.substring(u.mobile.length() - 4) : u.mobile);
            ui.addProperty("recommender", u.recommender);
            ui.addProperty("regdate", String.valueOf(u.created_at));
            ui.addProperty("role_id", u.role_id);
            ui.addProperty("updated_at", u.updated_at);
            ui.addProperty("user_id", u.user_id);
            ui.addProperty("username", u.username);
            o.add("user_info", ui);
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object myPrizes(Req r) {
        Store.User me = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (int i = db.drawLog.size() - 1; i >= 0; i--) {
            JsonObject x = db.drawLog.get(i);
            if (Store.num(x, "user_id") != me.user_id) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "activity_image", "image", "prize_name", "address_id"}) o.addProperty(k, Store.str(x, k));
            for (String k : new String[]{"position", "prize_id", "prize_type", "user_id"}) o.addProperty(k, Store.num(x, k));
            o.addProperty("created_at", String.valueOf(Store.num(x, "created_at")));
            JsonObject a = findAddress(me, Store.str(x, "address_id"));
            o.add("address", a == null ? null : addressJson(a));
            rows.add(o);
        }
        return db.page(r, rows);
    }

    private Object setPrizeAddress(Req r) {
        Store.User me = r.user();
        String id = r.need("id");
        JsonObject gift = null;
        for (JsonObject x : db.drawLog) if (Store.str(x, "id").equals(id) && Store.num(x, "user_id") == me.user_id) gift = x;
        if (gift == null) throw ApiError.notFound("prize");
        if (Store.num(gift, "prize_type") == 1) throw ApiError.refused("Points prizes need no address");
        if (!Store.str(gift, "address_id").equals("0")) throw ApiError.refused("The address for this prize is already set");
        JsonObject a = newAddress(me, r, 2);
        gift.addProperty("address_id", Store.str(a, "address_id"));
        JsonObject o = new JsonObject();
        o.addProperty("address_id", Store.str(a, "address_id"));
        return o;
    }

    // ------------------------------------------------------------------ addresses (type 1 = address book, 2 = prize delivery)

    private JsonObject findAddress(Store.User me, String id) {
        for (JsonObject a : db.addresses) if (Store.str(a, "address_id").equals(id) && Store.num(a, "user_id") == me.user_id) return a;
        return null;
    }

    private JsonObject needAddress(Store.User me, String id) {
        JsonObject a = findAddress(me, id);
        if (a == null) throw ApiError.notFound("address");
        return a;
    }

    private List<JsonObject> book(Store.User me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : db.addresses) if (Store.num(a, "user_id") == me.user_id && Store.num(a, "type") != 2) out.add(a);
        return out;
    }

    private JsonObject addressJson(JsonObject a) {
        JsonObject o = db.copy(a);
        o.addProperty("address_id", Store.str(a, "address_id"));
        o.addProperty("is_default", Store.num(a, "is_default"));
        if (!o.has("deleted_at")) o.add("deleted_at", null);
        return o;
    }

    private void fill(JsonObject a, Req r) {
        for (String k : new String[]{"consignee", "tel", "address"}) if (!r.has(k)) throw ApiError.bad(k + " is required");
        if (!r.s("tel").replaceAll("[\\s+-]", "").matches("\\d{5,16}")) throw ApiError.bad("Please enter a valid phone number");
        for (String k : new String[]{"consignee", "tel", "country", "province", "city", "post_code", "address"}) a.addProperty(k, r.s(k));
        a.addProperty("updated_at", String.valueOf(Store.now()));
    }

    private JsonObject newAddress(Store.User me, Req r, int type) {
        JsonObject a = new JsonObject();
        a.addProperty("address_id", db.next("address"));
        a.addProperty("user_id", me.user_id);
        a.addProperty("type", type);
        a.addProperty("is_default", 0);
        a.addProperty("created_at", String.valueOf(Store.now()));
        a.add("deleted_at", null);
        fill(a, r);
        db.addresses.add(a);
        return a;
    }

    /** Keeps exactly one default in the address book: the preferred one, else the current, else the newest. */
    private void settleDefault(Store.User me, JsonObject preferred) {
        List<JsonObject> list = book(me);
        if (list.isEmpty()) return;
        JsonObject keep = preferred;
        if (keep == null) for (JsonObject a : list) if (Store.num(a, "is_default") == 1 && keep == null) keep = a;
        if (keep == null) keep = list.get(list.size() - 1);
        for (JsonObject a : list) a.addProperty("is_default", a == keep ? 1 : 0);
    }

    private Object saveAddress(Req r, JsonObject existing) {
        Store.User me = r.user();
        JsonObject a = existing;
        if (a == null) {
            a = newAddress(me, r, 1);
        } else {
            if (Store.num(a, "type") == 2) throw ApiError.refused("A prize delivery address cannot be edited");
            fill(a, r);
        }
        boolean wantDefault = r.i("is_default", 0) == 1;
        if (wantDefault) {
            settleDefault(me, a);
        } else {
            if (Store.num(a, "is_default") == 1) a.addProperty("is_default", 0);
            settleDefault(me, book(me).stream().filter(x -> Store.num(x, "is_default") == 1).findFirst().orElse(
                    book(me).stream().filter(x -> x != existing).reduce((x, y) -> y).orElse(null)));
        }
        return new StubServer.Msg(existing == null ? "Address added" : "Address saved");
    }

    private Object deleteAddress(Req r) {
        Store.User me = r.user();
        JsonObject a = needAddress(me, r.need("address_id"));
        if (Store.num(a, "type") == 2) throw ApiError.refused("A prize delivery address cannot be deleted");
        db.addresses.remove(a);
        settleDefault(me, null);
        return new StubServer.Msg("Address deleted");
    }

    private Object addressList(Req r) {
        Store.User me = r.user();
        List<JsonObject> list = new ArrayList<>(book(me));
        list.sort(Comparator.comparingLong((JsonObject a) -> -Store.num(a, "is_default")).thenComparingLong(a -> -Store.num(a, "address_id")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list) rows.add(addressJson(a));
        return db.page(r, rows);
    }

    /** Raw envelope; no address gives a non-2000 code, which the screen treats as "add an address". */
    private Object defaultAddress(Req r) {
        Store.User me = r.user();
        String id = r.s("address_id");
        JsonObject a = id.isEmpty() ? book(me).stream().filter(x -> Store.num(x, "is_default") == 1).findFirst().orElse(null) : findAddress(me, id);
        JsonObject env = new JsonObject();
        env.addProperty("code", a == null ? ApiError.NOT_FOUND : 2000);
        env.addProperty("msg", a == null ? "No address yet" : "success");
        env.add("data", a == null ? null : addressJson(a));
        return StubServer.Raw.json(db.gson.toJson(env));
    }
}
