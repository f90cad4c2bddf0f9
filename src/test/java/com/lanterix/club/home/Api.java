package com.lanterix.club.home;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import com.lanterix.club.Session;
import com.lanterix.club.utils.SpUtils;
import java.io.IOException;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;

/** Reads and sets up the backend's state as the signed-in user, beside the screens under test. */
final class Api {
    private Api() {
    }

    /**
     * Signs Ayu in.
     */
    static void signIn() {
        signIn("628111111111");
    }

    static void signIn(String mobile) {
        MOBILES.put(Session.login(mobile).getAsJsonObject("user_info").get("user_id").getAsString(), mobile);
    }

    private static final java.util.Map<String, String> MOBILES = new java.util.HashMap<>();

    /** The mobile number a user of these tests signed in with. */
    static String mobileOf(String userId) {
        return MOBILES.get(userId);
    }

    /** Registers a new user (no other test knows it) and gives the mobile number. */
    static String newUser() {
        String mobile = "6289" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        call("user/sendVerifyCode", "mobile", mobile, "scene", "1");
        call("user/register", "mobile", mobile, "code", Backend.get().lastCode(mobile),
                "password", Session.PASSWORD, "confirm_password", Session.PASSWORD);
        return mobile;
    }

    static JsonObject call(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.get().baseUrl() + "/" + path)
                .header("Authorization", "Bearer " + SpUtils.decodeString("token"))
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement data(String path, String... keyValues) {
        return call(path, keyValues).get("data");
    }

    /** Posts an image thread as the signed-in user and gives its id. */
    static String newThread(String message) {
        call("post/addThread", "type", "1", "message", message,
                "images", "[{\"img\":\"" + Backend.get().baseUrl() + "/_stub/img/t.png\",\"width\":300,\"height\":200}]");
        return myThread(message).get("thread_id").getAsString();
    }

    static JsonObject myThread(String message) {
        for (JsonElement e : data("post/getThreadList", "page", "1", "limit", "50", "type", "3",
                "user_id", SpUtils.decodeString("userId")).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("message").getAsString().equals(message)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The id of a thread in the feed whose message holds the words (e.g. a seeded one). */
    static String threadWith(String words) {
        for (int page = 1; ; page++) {
            com.google.gson.JsonArray rows = data("post/getThreadList", "page", String.valueOf(page), "limit", "100",
                    "type", "0").getAsJsonObject().getAsJsonArray("data");
            if (rows.isEmpty()) {
                throw new AssertionError("no thread with " + words);
            }
            for (JsonElement e : rows) {
                if (e.getAsJsonObject().get("message").getAsString().contains(words)) {
                    return e.getAsJsonObject().get("thread_id").getAsString();
                }
            }
        }
    }

    static JsonObject thread(String id) {
        return data("post/getThread", "thread_id", id).getAsJsonObject();
    }

    static com.google.gson.JsonArray comments(String threadId) {
        return data("post/getThreadPost", "thread_id", threadId, "page", "1", "limit", "50")
                .getAsJsonObject().getAsJsonArray("data");
    }

    static com.google.gson.JsonArray replies(String postId) {
        return data("post/getPostComment", "post_id", postId, "page", "1", "limit", "50")
                .getAsJsonObject().getAsJsonArray("data");
    }

    /** The row at a position of a list, scrolled into view first as the user would. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        com.lanterix.club.Wait.until(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main screen opened on a tab (0 Home, 3 Mine): the shown tab is kept app-wide. */
    static com.lanterix.club.mvvm.ui.activity.MainActivity main(int tab) {
        com.lanterix.club.mvvm.ui.activity.MainActivity.setCurrentTab(tab);
        return Robolectric.buildActivity(com.lanterix.club.mvvm.ui.activity.MainActivity.class).setup().get();
    }
}
