package com.lanterix.club;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import com.lanterix.club.app.MyApplication;
import com.lanterix.club.mvvm.ui.im.socket.JWebSocketClientService;
import com.lanterix.club.utils.SpUtils;
import java.lang.reflect.Field;
import org.robolectric.Robolectric;

/**
 * The app as the host starts it, with its saved settings (base URL, socket, upload endpoint, and
 * the hosts that the region list and the environment dialog name) pointed at the stand-in
 * backend, and the chat service bound as the system would bind it.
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
        String base = Backend.get().baseUrl() + "/";
        String socket = Backend.get().socketUrl();
        getSharedPreferences("club_sp", MODE_PRIVATE).edit()
                .putString("KEY_BASE_URL", base)
                .putString("SOCKET_URL", socket)
                .putString("KEY_SERVER_URL", "http://127.0.0.1:" + Backend.get().port())
                .putString("KEY_REGION_BASE_URL", base).putString("KEY_REGION_SOCKET_URL", socket)
                .putString("KEY_GRAY_BASE_URL", base.replace("127.0.0.1", "localhost"))
                .putString("KEY_GRAY_SOCKET_URL", socket.replace("127.0.0.1", "localhost"))
                .putString("KEY_LOCAL_BASE_URL", base).putString("KEY_LOCAL_SOCKET_URL", socket)
                .commit();
        super.onCreate();
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, JWebSocketClientService.class), service.onBind(null));
    }
}
