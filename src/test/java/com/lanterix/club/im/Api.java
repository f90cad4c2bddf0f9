package com.lanterix.club.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls the stand-in backend directly, as a given user, to set up or check what a screen did. */
public final class Api {
    private Api() {
    }

    /** A token of the seeded user, without touching the app's saved session. */
    public static String token(String mobile) {
        return call(null, "user/login", "mobile", mobile, "password", "secret123")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** Posts the form of name/value pairs; returns the whole answer {code, msg, data}. */
    public static JsonObject call(String token, String path, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(Backend.get().baseUrl() + "/" + path).post(form.build());
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
