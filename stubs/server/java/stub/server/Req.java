// Stand-in for the app's backend (test/dev only): one API request with its parameters merged from
// the query string, a form body (with a[0][b] / a[] brackets) or a JSON body.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Req {
    final String route;
    final JsonObject params = new JsonObject();
    private final Map<String, List<String>> headers;
    private final Store store;

    Req(Store store, String route, Map<String, List<String>> headers, String rawQuery,
        String contentType, byte[] body) {
        this.store = store;
        this.route = route;
        this.headers = headers;
        parseForm(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return;
        if (ct.contains("json") || (!ct.contains("form") && (text.startsWith("{") || text.startsWith("[")))) {
            JsonElement el;
            try {
                el = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw ApiError.bad("body is not valid JSON");
            }
            if (el.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
            }
        } else {
            parseForm(text);
        }
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    /** The bearer token, or null when the header is absent or carries the app's "Bearer null". */
    String token() {
        String a = header("Authorization");
        if (a == null) return null;
        a = a.trim();
        if (a.regionMatches(true, 0, "Bearer", 0, 6)) a = a.substring(6).trim();
        return a.isEmpty() || a.equals("null") ? null : a;
    }

    Store.User userOrNull() {
        String t = token();
        Long id = t == null ? null : store.tokens.get(t);
        Store.User u = id == null ? null : store.users.get(id);
        return u == null || u.deleted ? null : u;
    }

    Store.User user() {
        Store.User u = userOrNull();
        if (u == null) throw new ApiError(ApiError.NOT_LOGGED_IN, "Please log in first");
        return u;
    }

    long viewerId() {
        Store.User u = userOrNull();
        return u == null ? 0 : u.user_id;
    }

    boolean has(String k) {
        return !s(k).isEmpty();
    }

    String s(String k) {
        JsonElement e = params.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            String v = e.getAsString().trim();
            return v.equals("null") || v.equals("undefined") ? "" : v;
        }
        return e.toString();
    }

    String need(String k) {
        String v = s(k);
        if (v.isEmpty()) throw ApiError.bad(k + " is required");
        return v;
    }

    long l(String k, long def) {
        String v = s(k);
        if (v.isEmpty()) return def;
        try {
            return new java.math.BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            throw ApiError.bad(k + " must be a number");
        }
    }

    int i(String k, int def) {
        return (int) l(k, def);
    }

    long needId(String k) {
        need(k);
        return l(k, 0);
    }

    int page() {
        return Math.max(1, i("page", 1));
    }

    int limit() {
        return Math.max(1, Math.min(100, i("limit", 10)));
    }

    /** A list parameter: a JSON array, a JSON array written as a string, or comma separated text. */
    JsonArray arr(String k) {
        JsonElement e = params.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        String v = e.getAsString().trim();
        if (v.startsWith("[")) {
            try {
                return JsonParser.parseString(v).getAsJsonArray();
            } catch (RuntimeException ex) {
                throw ApiError.bad(k + " is not a valid list");
            }
        }
        JsonArray out = new JsonArray();
        for (String p : v.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : arr(k)) {
            if (e.isJsonPrimitive() && !e.getAsString().isBlank()) out.add(e.getAsString().trim());
        }
        return out;
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String val = eq < 0 ? "" : decode(pair.substring(eq + 1));
            int b = key.indexOf('[');
            if (b <= 0 || !key.endsWith("]")) {
                JsonElement old = params.get(key);
                if (old == null) {
                    params.addProperty(key, val);
                } else {
                    JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                    if (!old.isJsonArray()) a.add(old);
                    a.add(val);
                    params.add(key, a);
                }
                continue;
            }
            List<String> path = new ArrayList<>();
            path.add(key.substring(0, b));
            for (String seg : key.substring(b + 1, key.length() - 1).split("\\]\\[", -1)) path.add(seg);
            params.add(path.get(0), set(params.get(path.get(0)), path, 1, val));
        }
    }

    private static JsonElement set(JsonElement node, List<String> path, int i, String val) {
        if (i == path.size()) return new JsonPrimitive(val);
        String seg = path.get(i);
        if (seg.isEmpty() || seg.chars().allMatch(Character::isDigit)) {
            JsonArray a = node != null && node.isJsonArray() ? node.getAsJsonArray() : new JsonArray();
            if (seg.isEmpty()) {
                a.add(set(null, path, i + 1, val));
            } else {
                int n = Integer.parseInt(seg);
                if (n > 1000) throw ApiError.bad("list index too large");
                while (a.size() <= n) a.add(JsonNull.INSTANCE);
                JsonElement cur = a.get(n);
                a.set(n, set(cur.isJsonNull() ? null : cur, path, i + 1, val));
            }
            return a;
        }
        JsonObject o = node != null && node.isJsonObject() ? node.getAsJsonObject() : new JsonObject();
        o.add(seg, set(o.get(seg), path, i + 1, val));
        return o;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
