// Stand-in for the app's backend (test/dev only): adverts, home shortcuts, the update check, the
// terms page and upload credentials for the OSS-style object store this server also serves.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Serves seed data. Adverts are filtered by category and is_show, and navigation entries by
 * status; both are sorted by "sort". The version check builds its own {data, code, msg} envelope
 * and takes the MD5 and the size in KB (at least 1) from the file it serves. page/info returns
 * JSON or an HTML page. upload/getStsToken needs no login: it issues random credentials, records
 * their expiry in stsKeys and prunes expired ones.
 */
final class MiscApi {
    private final Store db;

    MiscApi(StubServer srv) {
        this.db = srv.store;
        srv.route("advert/list", this::adverts);
        srv.route("navigation/list", this::navigation);
        srv.route("version/android", this::version);
        srv.route("page/info", this::page);
        srv.route("upload/getStsToken", this::stsToken);
    }

    private static List<JsonObject> sorted(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort(Comparator.comparingLong(o -> Store.num(o, "sort")));
        return out;
    }

    private Object adverts(Req r) {
        long cate = r.l("cate_id", 1);
        JsonArray out = new JsonArray();
        for (JsonObject a : sorted(db.adverts)) {
            if (Store.num(a, "cate_id") != cate || Store.num(a, "is_show") != 1) continue;
            JsonObject o = db.copy(a);
            for (String k : new String[]{"ios_show", "platform"}) if (!o.has(k)) o.add(k, new JsonArray());
            if (!o.has("deleted_at")) o.add("deleted_at", null);
            out.add(o);
        }
        return out;
    }

    private Object navigation(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : sorted(db.navigation)) {
            if (Store.num(n, "status") != 1) continue;
            JsonObject o = db.copy(n);
            if (!o.has("platform")) o.add("platform", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Raw UpdateResponse; apkMd5 and apkSize (KB) are taken from the file this server serves. */
    private Object version(Req r) {
        JsonObject v = db.version;
        String file = Store.str(v, "file");
        byte[] apk = db.files.get(file);
        JsonObject d = new JsonObject();
        d.addProperty("versionName", Store.str(v, "versionName"));
        d.addProperty("versionCode", Store.str(v, "versionCode"));
        d.addProperty("updateStatus", Store.str(v, "updateStatus"));
        d.addProperty("modifyContent", Store.str(v, "modifyContent"));
        d.addProperty("downloadUrl", db.base + file);
        d.addProperty("apkMd5", apk == null ? "" : Store.md5(apk));
        d.addProperty("apkSize", String.valueOf(apk == null ? 0 : Math.max(1, apk.length / 1024)));
        JsonObject env = new JsonObject();
        env.add("data", d);
        env.addProperty("code", 2000);
        env.addProperty("msg", "success");
        return StubServer.Raw.json(db.gson.toJson(env));
    }

    private Object page(Req r) {
        long id = r.l("page_id", 1);
        for (JsonObject p : db.pages) {
            if (Store.num(p, "page_id") != id) continue;
            if (r.i("is_html", 0) == 1) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                        + "<title>" + Store.str(p, "title") + "</title></head><body>" + Store.str(p, "content") + "</body></html>";
                return new StubServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return p;
        }
        throw ApiError.notFound("page");
    }

    /** Login is not required: the sign-up screen fetches credentials for the avatar before it stores the token. */
    private Object stsToken(Req r) {
        long uid = r.viewerId();
        long ttl = db.setting("sts_ttl_seconds", 3600);
        String keyId = "STS.stub" + db.randomHex(10);
        db.stsKeys.put(keyId, Store.now() + ttl);
        db.stsKeys.entrySet().removeIf((Map.Entry<String, Long> e) -> e.getValue() < Store.now());
        JsonObject cred = new JsonObject();
        cred.addProperty("AccessKeyId", keyId);
        cred.addProperty("AccessKeySecret", db.randomHex(20));
        cred.addProperty("SecurityToken", db.randomHex(48));
        cred.addProperty("Expiration", Instant.ofEpochSecond(Store.now() + ttl).toString());
        JsonObject role = new JsonObject();
        role.addProperty("AssumedRoleId", "stub-role:" + uid);
        role.addProperty("Arn", "acs:ram::stub:role/club-upload/" + uid);
        JsonObject o = new JsonObject();
        o.addProperty("RequestId", db.randomHex(16));
        o.add("AssumedRoleUser", role);
        o.add("Credentials", cred);
        return o;
    }
}
