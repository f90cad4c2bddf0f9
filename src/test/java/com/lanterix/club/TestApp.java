package com.lanterix.club;

import com.lanterix.club.app.MyApplication;
import com.lanterix.club.utils.SpUtils;
import java.lang.reflect.Field;

/**
 * The app as the host starts it, with its saved settings (base URL, socket, upload endpoint)
 * pointed at the stand-in backend, as the environment dialog would save them.
 */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field instance = SpUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        getSharedPreferences("club_sp", MODE_PRIVATE).edit()
                .putString("KEY_BASE_URL", Backend.get().baseUrl() + "/")
                .putString("SOCKET_URL", Backend.get().socketUrl())
                .putString("KEY_SERVER_URL", "http://127.0.0.1:" + Backend.get().port())
                .commit();
        super.onCreate();
    }
}
