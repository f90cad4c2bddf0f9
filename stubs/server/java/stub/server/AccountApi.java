// Stand-in for the app's backend (test/dev only): sign-up by SMS code, password login, tokens,
// profile, account closing and following people.
package stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class AccountApi {
    private static final DateTimeFormatter[] DATES = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd"), DateTimeFormatter.ofPattern("dd/MM/yyyy"),
            DateTimeFormatter.ofPattern("dd-MM-yyyy"), DateTimeFormatter.ofPattern("yyyy/MM/dd")};

    private final StubServer srv;
    private final Store db;

    AccountApi(StubServer srv) {
        this.srv = srv;
        this.db = srv.store;
        srv.route("user/sendVerifyCode", this::sendCode);
        srv.route("user/checkVerifyCode", this::checkCode);
        srv.route("user/register", this::register);
        srv.route("user/resetPassword", this::resetPassword);
        srv.route("user/login", this::login);
        srv.route("user/info", r -> userInfo(r.user(), r.token()));
        srv.route("user/updateInfo", this::updateInfo);
        srv.route("user/logout", this::logout);
        srv.route("user/writeOff", this::writeOff);
        srv.route("user/followUser", this::follow);
        srv.route("user/cancelFollowUser", this::unfollow);
        srv.route("user/checkFollow", this::checkFollow);
        srv.route("user/myFollowList", this::myFollowList);
    }

    private static String mobile(Req r) {
        String m = r.need("mobile").replaceAll("[\\s+-]", "");
        if (!m.matches("\\d{6,16}")) throw ApiError.bad("Please enter a valid mobile number");
        return m;
    }

    private Store.User byMobile(String mobile) {
        for (Store.User u : db.users.values()) if (!u.deleted && u.mobile.equals(mobile)) return u;
        return null;
    }

    private Object sendCode(Req r) {
        String mobile = mobile(r);
        int scene = r.i("scene", 1);
        if (scene == 2 && byMobile(mobile) == null) throw ApiError.refused("This mobile number is not registered");
        Store.Code c = new Store.Code();
        c.code = String.format("%06d", db.rnd.nextInt(1_000_000));
        c.scene = scene;
        c.expires = Store.now() + db.setting("code_ttl_seconds", 300);
        db.codes.put(mobile, c);
        srv.log("verification code for " + mobile + " (scene " + scene + "): " + c.code);
        return new StubServer.Msg("Verification code sent");
    }

    /** Checks the code for this mobile; it stays valid until consumed or expired. */
    private void checkCodeOf(String mobile, Req r) {
        String code = r.need("code");
        Store.Code c = db.codes.get(mobile);
        if (c == null || c.expires < Store.now()) throw ApiError.refused("The verification code has expired, please request a new one");
        if (!c.code.equals(code)) {
            if (++c.tries >= 5) db.codes.remove(mobile);   // too many wrong guesses: a new code is needed
            throw ApiError.refused("The verification code is incorrect");
        }
    }

    private Object checkCode(Req r) {
        String mobile = mobile(r);
        checkCodeOf(mobile, r);
        Store.User u = byMobile(mobile);
        if (r.i("scene", 0) == 2) {
            if (u == null) throw ApiError.refused("This mobile number is not registered");
            return login(u, "");   // reset flow: the code stays valid for /user/resetPassword
        }
        db.codes.remove(mobile);
        if (u == null) u = newUser(mobile, "");
        return login(u, issueToken(u));
    }

    private Store.User newUser(String mobile, String password) {
        Store.User u = new Store.User();
        u.user_id = db.next("user");
        u.mobile = mobile;
        u.password = password;
        u.username = "user" + mobile.substring(Math.max(0, mobile.length() - 4)) + u.user_id;
        u.info_status = 0;
        u.is_new = true;
        u.created_at = u.updated_at = Store.now();
        db.users.put(u.user_id, u);
        long gift = db.setting("register_points", 0);
        if (gift > 0) db.addPoints(u, gift, "Welcome bonus");
        return u;
    }

    private static void checkPasswords(Req r) {
        String p = r.need("password");
        if (p.length() < 6 || p.length() > 32) throw ApiError.bad("The password must be 6 to 32 characters");
        if (!p.equals(r.s("confirm_password"))) throw ApiError.bad("The two passwords do not match");
    }

    private Object register(Req r) {
        String mobile = mobile(r);
        checkPasswords(r);
        checkCodeOf(mobile, r);
        if (byMobile(mobile) != null) throw ApiError.refused("This mobile number is already registered");
        db.codes.remove(mobile);
        newUser(mobile, r.s("password"));
        return new StubServer.Msg("Registration successful");
    }

    private Object resetPassword(Req r) {
        String mobile = mobile(r);
        checkPasswords(r);
        checkCodeOf(mobile, r);
        Store.User u = byMobile(mobile);
        if (u == null) throw ApiError.refused("This mobile number is not registered");
        db.codes.remove(mobile);
        u.password = r.s("password");
        u.updated_at = Store.now();
        db.tokens.values().removeIf(id -> id == u.user_id);
        return new StubServer.Msg("Password changed");
    }

    private Object login(Req r) {
        String mobile = mobile(r);
        String pw = r.need("password");
        Store.User u = byMobile(mobile);
        if (u == null || u.password.isEmpty() || !u.password.equals(pw)) throw ApiError.refused("Incorrect mobile number or password");
        return login(u, issueToken(u));
    }

    private String issueToken(Store.User u) {
        String t = db.randomHex(24);
        db.tokens.put(t, u.user_id);
        u.last_login_time = Store.now();
        return t;
    }

    private JsonObject login(Store.User u, String token) {
        JsonObject info = new JsonObject();
        LocalDate b = parseDate(u.birthday);
        info.addProperty("avatar", u.avatar);
        info.addProperty("birth_day", b == null ? 0 : b.getDayOfMonth());
        info.addProperty("birth_month", b == null ? 0 : b.getMonthValue());
        info.addProperty("birth_year", b == null ? 0 : b.getYear());
        info.addProperty("created_at", u.created_at);
        info.add("deleted_at", null);
        info.addProperty("email", u.email);
        info.addProperty("fcm_token", u.fcm_token);
        info.addProperty("followers", db.followersOf(u.user_id).size());
        info.addProperty("gender", u.gender);
        info.addProperty("info_status", u.info_status);
        info.addProperty("invite_num", u.invite_num);
        info.addProperty("is_gray", u.is_gray);
        info.addProperty("last_login_time", u.last_login_time);
        info.addProperty("mobile", u.mobile);
        info.addProperty("password", "");
        info.addProperty("platform", 2);
        info.addProperty("posts", db.threadCount(u.user_id));
        info.addProperty("recommender", u.recommender);
        info.addProperty("regdate", String.valueOf(u.created_at));
        info.addProperty("role_id", u.role_id);
        info.addProperty("salt", "");
        info.addProperty("updated_at", u.updated_at);
        info.addProperty("user_id", String.valueOf(u.user_id));
        info.addProperty("username", u.username);
        info.addProperty("is_new", u.is_new);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("user_info", info);
        return o;
    }

    private JsonObject userInfo(Store.User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("avatar", u.avatar);
        o.addProperty("created_at", u.created_at);
        o.addProperty("fcm_token", u.fcm_token);
        o.addProperty("follow_num", String.valueOf(db.followersOf(u.user_id).size()));
        o.addProperty("following_num", String.valueOf(db.followingOf(u.user_id).size()));
        o.addProperty("invite_num", u.invite_num);
        o.addProperty("invite_point", String.valueOf(db.setting("invite_points", 0)));
        o.addProperty("last_login_time", u.last_login_time);
        o.addProperty("mobile", u.mobile);
        o.addProperty("recommender", u.recommender);
        o.addProperty("regdate", String.valueOf(u.created_at));
        o.addProperty("role_id", u.role_id);
        o.addProperty("salt", "");
        o.addProperty("thread_num", String.valueOf(db.threadCount(u.user_id)));
        o.addProperty("updated_at", u.updated_at);
        o.addProperty("user_id", String.valueOf(u.user_id));
        o.addProperty("username", u.username);
        o.addProperty("points", String.valueOf(u.points));
        o.addProperty("info_status", u.info_status);
        o.addProperty("coupons", String.valueOf(srv.shop.unusedCoupons(u)));
        o.addProperty("gender", String.valueOf(u.gender));
        o.addProperty("birthday", u.birthday);
        o.addProperty("download_url", db.settingStr("download_url", db.base));
        o.addProperty("is_new", u.is_new);
        return o;
    }

    static LocalDate parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        for (DateTimeFormatter f : DATES) {
            try {
                return LocalDate.parse(s.trim(), f);
            } catch (RuntimeException ignored) {
                // try the next format
            }
        }
        return null;
    }

    private Object updateInfo(Req r) {
        Store.User u = r.user();
        String name = r.s("username"), avatar = r.s("avatar"), birthday = r.s("birthday"), gender = r.s("gender");
        if (name.isEmpty() && avatar.isEmpty() && birthday.isEmpty() && gender.isEmpty()) throw ApiError.bad("Nothing to update");
        if (!name.isEmpty()) {
            if (name.length() > 30) throw ApiError.bad("The nickname is too long");
            for (Store.User o : db.users.values()) {
                if (o != u && !o.deleted && o.username.equalsIgnoreCase(name)) throw ApiError.refused("This nickname is already taken");
            }
        }
        LocalDate b = null;
        if (!birthday.isEmpty()) {
            b = parseDate(birthday);
            if (b == null || b.isAfter(Store.today())) throw ApiError.bad("Please choose a valid birthday");
        }
        if (!gender.isEmpty() && !gender.equals("0") && !gender.equals("1") && !gender.equals("2")) throw ApiError.bad("gender must be 1 or 2");
        if (!name.isEmpty()) u.username = name;
        if (!avatar.isEmpty()) u.avatar = avatar;
        if (b != null) u.birthday = b.toString();
        if (!gender.isEmpty()) u.gender = Integer.parseInt(gender);
        if (!u.username.isEmpty() && u.info_status == 0) u.info_status = 1;
        u.is_new = false;
        u.updated_at = Store.now();
        return new StubServer.Msg("Profile saved");
    }

    private Object logout(Req r) {
        r.user();
        db.tokens.remove(r.token());
        return new StubServer.Msg("Logged out");
    }

    private Object writeOff(Req r) {
        Store.User u = r.user();
        u.deleted = true;
        u.updated_at = Store.now();
        db.tokens.values().removeIf(id -> id == u.user_id);
        db.following.remove(u.user_id);
        for (java.util.Set<Long> s : db.following.values()) s.remove(u.user_id);
        return new StubServer.Msg("Account deactivated");
    }

    private Store.User target(Req r, Store.User me) {
        Store.User t = db.needUser(r.needId("follow_user_id"));
        if (t.user_id == me.user_id) throw ApiError.refused("You cannot follow yourself");
        return t;
    }

    private Object follow(Req r) {
        Store.User me = r.user();
        Store.User t = target(r, me);
        if (!db.follows(me.user_id, t.user_id)) {
            db.follow(me.user_id, t.user_id);
            srv.messages.notice(t.user_id, me, MessageApi.FOLLOW, me.username + " started following you", "", null, 0, 0);
        }
        return new StubServer.Msg("Followed");
    }

    private Object unfollow(Req r) {
        Store.User me = r.user();
        Store.User t = target(r, me);
        if (!db.follows(me.user_id, t.user_id)) throw ApiError.refused("You are not following this user");
        db.following.get(me.user_id).remove(t.user_id);
        return new StubServer.Msg("Unfollowed");
    }

    private Object checkFollow(Req r) {
        Store.User me = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("is_follow", db.follows(me.user_id, db.needUser(r.needId("follow_user_id")).user_id));
        return o;
    }

    private Object myFollowList(Req r) {
        Store.User me = r.user();
        String kw = r.s("keyword").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (long id : db.followingOf(me.user_id)) {
            Store.User u = db.userById(id);
            if (kw.isEmpty() || u.username.toLowerCase().contains(kw)) rows.add(db.brief(u));
        }
        return db.page(r, rows);
    }
}
