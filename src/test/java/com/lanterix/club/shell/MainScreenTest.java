package com.lanterix.club.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.discovery.DiscoveryFragment;
import com.lanterix.club.mvvm.ui.home.HomeFragment;
import com.lanterix.club.mvvm.ui.im.socket.JWebSocketClientService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** J02: the main screen hosts the five tabs and, signed in, starts the chat socket and saves the FCM token. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The host binds the service the app starts: hand Robolectric the service's own binder. */
    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        assertEquals(HomeFragment.class, shown(main).getClass());
        main.findViewById(R.id.navItem2).performClick();
        Wait.settle(300);
        assertEquals(1, MainActivity.getCurrentTab());
        assertEquals(DiscoveryFragment.class, shown(main).getClass());
    }

    @Test
    public void signedInStartsTheChatSocket() {
        Session.login("628122222222");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        android.content.Intent service = Shadows.shadowOf(main).getNextStartedService();
        assertNotNull(service);
        assertEquals(JWebSocketClientService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void signedInStartSavesTheFcmToken() {
        String session = Session.login("628122222222").get("token").getAsString();
        Robolectric.buildActivity(MainActivity.class).setup();
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        okhttp3.Request info = new okhttp3.Request.Builder().url(com.lanterix.club.Backend.get().baseUrl() + "/user/info")
                .header("Authorization", session).post(new okhttp3.FormBody.Builder().build()).build();
        String[] saved = new String[1];
        Wait.until(() -> {
            try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(info).execute()) {
                saved[0] = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("fcm_token").getAsString();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return token.equals(saved[0]);
        });
        assertFalse(token.isEmpty());
    }
}
