package com.lanterix.club.discovery;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import com.lanterix.club.utils.SpUtils;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the stand-in backend, as the signed-in user, what the screens left there. */
final class Server {
    private Server() {
    }

    /** Posts a form (key, value, ...) and gives the whole answer {code, msg, data}. */
    static JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.get().baseUrl() + "/" + path)
                .header("Authorization", SpUtils.decodeString("token"))
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement data(String path, String... form) {
        return post(path, form).get("data");
    }

    /** Whether the signed-in user is in the circle. */
    static boolean inCircle(String categoryId) {
        for (JsonElement c : data("post/getUserCricles").getAsJsonArray()) {
            if (c.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                return true;
            }
        }
        return false;
    }
}
