/*
 * Robolectric tests build the splash screen and check where it goes next: after its countdown, on
 * the skip control, on a tap of the image with no session, and when the advert request cannot
 * reach a server. Each test except the last waits for action_text to become visible before acting.
 * next() polls the splash's recorded starts and returns the first one found.
 */
package com.lanterix.club.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.config.ServerConfig;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.activity.SplashActivity;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash shows the advert with a countdown and leaves for the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * getNextStartedActivity removes the start it returns, so each call yields the next one
     * recorded.
     */
    private static Intent next(SplashActivity splash) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void countdownEndsOnTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.action_text);
        Wait.until(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void skipLeavesAtOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.action_text);
        Wait.until(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        Wait.settle(300);
        // Read once after a short settle: the skip must have started MainActivity by then.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheAdvertSignedOutAsksToSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View skip = splash.findViewById(R.id.action_text);
        Wait.until(() -> skip.getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.splash_image).performClick();
        assertEquals(RegisterLoginActivity.class.getName(), next(splash).getComponent().getClassName());
        // The splash finishes itself as well as starting sign-in.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedAdvertLoadStillReachesTheMainScreen() {
        String base = ServerConfig.baseUrl;
        // An unanswered loopback port makes the advert load fail; restored in finally.
        ServerConfig.baseUrl = "http://127.0.0.1:9/";
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        } finally {
            ServerConfig.baseUrl = base;
        }
    }
}
