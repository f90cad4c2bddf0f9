package com.lanterix.club.vcoins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import com.lanterix.club.utils.SpUtils;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the stand-in backend as the signed-in user, to check what a screen changed. */
final class Api {
    private Api() {
    }

    /** The whole reply ({code, msg, data}) of a form POST; params are name, value pairs. */
    static JsonObject post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(Backend.get().baseUrl() + "/" + path)
                .header("Authorization", "Bearer " + SpUtils.decodeString("token"))
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static int points() {
        return post("point/info").getAsJsonObject("data").get("point").getAsInt();
    }
}
