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
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        com.lanterix.club.Wait.until(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void mainScreenSwitchesTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = main.getSupportFragmentManager().findFragmentById(com.lanterix.club.R.id.frameLayout);
        assertEquals(com.lanterix.club.mvvm.ui.home.HomeFragment.class, shown.getClass());
        main.findViewById(com.lanterix.club.R.id.navItem2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.getCurrentTab());
    }
}
