package com.lanterix.club.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import com.lanterix.club.Wait;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** New UK mobile numbers (area code 44 under the default locale) and server calls for the account tests. */
final class Accounts {
    static final String PASSWORD = "pass1234";
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 1_000_000_000L);

    private Accounts() {
    }

    /** A number no one has registered, as typed after the area code. */
    static String newPhone() {
        return "7" + String.format("%09d", NEXT.incrementAndGet() % 1_000_000_000L);
    }

    /** Registers 44+phone with PASSWORD; with a name the profile is completed too. Returns the login data. */
    static JsonObject register(String phone, String name) {
        String mobile = "44" + phone;
        call("user/sendVerifyCode", null, "mobile", mobile, "scene", "1");
        String code = Backend.get().lastCode(mobile);
        call("user/register", null, "mobile", mobile, "code", code, "password", PASSWORD, "confirm_password", PASSWORD);
        JsonObject login = call("user/login", null, "mobile", mobile, "password", PASSWORD);
        if (name != null) {
            call("user/updateInfo", login.get("token").getAsString(), "username", name, "birthday", "1990-05-01");
        }
        return login;
    }

    /** Posts a form to the backend and returns "data"; fails on a refused request. */
    static JsonObject call(String path, String token, String... kv) {
        JsonObject body = post(path, token, kv);
        if (body.get("code").getAsInt() != 2000) {
            throw new AssertionError(path + ": " + body);
        }
        return body.get("data").isJsonObject() ? body.getAsJsonObject("data") : new JsonObject();
    }

    static JsonObject post(String path, String token, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(okhttp3.HttpUrl.get(Backend.get().baseUrl()).resolve(path)).post(form.build());
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen's view binding (its getBinding(), private in most screens). */
    @SuppressWarnings("unchecked")
    static <T> T binding(Object screen) {
        try {
            java.lang.reflect.Method m = screen.getClass().getDeclaredMethod("getBinding");
            m.setAccessible(true);
            return (T) m.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of the latest toast (the app's toasts carry their own view), or null. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        return ((android.widget.TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for a toast and returns its text. */
    static String awaitToast() {
        Wait.until(() -> toast() != null);
        return toast();
    }

    /** The shown view of this class under v (popups add themselves to the window), or null. */
    static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Registers a new number with a name and keeps its session as the login screen does; returns user/info. */
    static JsonObject signIn(String name) {
        String phone = newPhone();
        JsonObject login = register(phone, name);
        String token = login.get("token").getAsString();
        com.lanterix.club.utils.SpUtils.encode("token", token);
        com.lanterix.club.utils.SpUtils.encode("userId", login.getAsJsonObject("user_info").get("user_id").getAsString());
        com.lanterix.club.utils.SpUtils.encode("phoneNum", "44" + phone);
        return call("user/info", token);
    }

    /** Waits for the screen to start an activity of this class (others it starts are skipped); its intent. */
    static Intent started(Activity a, Class<?> type) {
        Intent[] found = new Intent[1];
        Wait.until(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts a screen with the intent its opener builds (extras only). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClassName("com.lanterix.club", type.getName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }
}
