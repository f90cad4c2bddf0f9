package com.lanterix.club.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.activity.SplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesTheMainScreen() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesTabs() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(com.lanterix.club.R.id.frameLayout);
        assertEquals(com.lanterix.club.mvvm.ui.home.HomeFragment.class, shown.getClass());
        main.findViewById(com.lanterix.club.R.id.navItem2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.getCurrentTab());
    }
}
