/*
 * Robolectric tests start the main screen and check the fragment it shows, the current tab, and
 * what it does on start after Session.login. shown() picks the fragment in frameLayout that is not
 * hidden, so the checks expect tabs to be switched by hiding and showing fragments in that one
 * container. The token test reads the instance token from Firebase and polls the backend's
 * user/info until the stored fcm_token equals it.
 */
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

/** The main screen hosts the five tabs and, signed in, starts the chat socket and saves the FCM token. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Returns null when no fragment in frameLayout is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        assertEquals(HomeFragment.class, shown(main).getClass());
        main.findViewById(R.id.navItem2).performClick();
        Wait.settle(300);
        // navItem2 must select tab index 1; getCurrentTab is static and read from the class.
        assertEquals(1, MainActivity.getCurrentTab());
        assertEquals(DiscoveryFragment.class, shown(main).getClass());
    }

    @Test
    public void signedInStartsTheChatSocket() {
        Session.login("628122222222");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(300);
        // The service start is only recorded; getNextStartedService returns the first one.
        android.content.Intent service = Shadows.shadowOf(main).getNextStartedService();
        assertNotNull(service);
        assertEquals(JWebSocketClientService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void signedInStartSavesTheFcmToken() {
        String session = Session.login("628122222222").get("token").getAsString();
        Robolectric.buildActivity(MainActivity.class).setup();
        String token = com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        Wait.until(() -> token.equals(com.lanterix.club.im.Api.call(session, "user/info")
                .getAsJsonObject("data").get("fcm_token").getAsString()));
        // Checked after the wait, so an empty token matching an empty stored value still fails.
        assertFalse(token.isEmpty());
    }
}
