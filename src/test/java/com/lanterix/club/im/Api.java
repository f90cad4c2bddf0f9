package com.lanterix.club.im;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls the stand-in backend directly, as a given user, to set up or check what a screen did. */
public final class Api {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Api() {
    }

    /** Starts a screen; closeAll destroys it, so it leaves the app's event bus. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(Robolectric.buildActivity(screen, intent));
    }

    /** Sets up a screen built (and maybe prepared) by the caller. */
    public static <T extends Activity> T start(ActivityController<T> controller) {
        OPENED.add(controller.setup());
        return controller.get();
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** A token of the seeded user, without touching the app's saved session. */
    public static String token(String mobile) {
        return call(null, "user/login", "mobile", mobile, "password", "secret123")
                .getAsJsonObject("data").get("token").getAsString();
    }

    /** The id of the seeded user. */
    public static String userId(String mobile) {
        return call(null, "user/login", "mobile", mobile, "password", "secret123")
                .getAsJsonObject("data").getAsJsonObject("user_info").get("user_id").getAsString();
    }

    /** A picture served by the stand-in. */
    public static String picture(String name) {
        return Backend.get().baseUrl() + "/_stub/img/" + name + ".png";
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
