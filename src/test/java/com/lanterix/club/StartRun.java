/*
 * Robolectric test that starts the app from its launcher intent and screenshots the splash screen.
 * It then waits for the splash to start its next activity and builds that activity itself. Finally
 * it clicks each of the five bottom-navigation items in turn and saves one PNG per tab.
 */
package com.lanterix.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host starts the app from its launcher intent against the
 * stand-in backend and saves a screenshot of each screen it reaches under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component must be an Activity subclass, or asSubclass
        // throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so its views exist before a
        // screenshot is taken.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void shoot(Activity activity, String name) throws IOException {
        Wait.settle(1500);
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out, because createBitmap throws when the width or height
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode, drawing renders real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }

    @Test
    public void start() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shoot(splash, "1-splash");
        Intent[] next = new Intent[1];
        // Robolectric records started activities without launching them, so the next intent is
        // polled for. The one-element array lets the lambda store it.
        Wait.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = start(next[0]);
        String[] tabs = {"home", "discovery", "messages", "mine", "v-coins"};
        // This runs parallel to tabs, so index i pairs a file name with its nav item, giving
        // 2-main-home through 6-main-v-coins.
        int[] items = {R.id.navItem1, R.id.navItem2, R.id.navItem3, R.id.navItem4, R.id.navItem5};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(items[i]).performClick();
            shoot(main, (i + 2) + "-main-" + tabs[i]);
        }
    }
}
