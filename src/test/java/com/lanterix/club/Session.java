package com.lanterix.club;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.utils.SpUtils;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs a seeded user in at the backend and keeps the session under the keys the login screen
 * writes, for tests of jobs that start signed in. The login screen's own job has its own test.
 */
public final class Session {
    public static final String PASSWORD = "secret123";

    private Session() {
    }

    public static JsonObject login(String mobile) {
        Request request = new Request.Builder()
                .url(Backend.get().baseUrl() + "/user/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("password", PASSWORD).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject data = JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data");
            JsonObject user = data.getAsJsonObject("user_info");
            SpUtils.encode("token", data.get("token").getAsString());
            SpUtils.encode("userId", user.get("user_id").getAsString());
            SpUtils.encode("account", mobile);
            SpUtils.encode("phoneNum", mobile);
            SpUtils.encode("username", user.get("username").getAsString());
            SpUtils.encode("avatar", user.get("avatar").getAsString());
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
