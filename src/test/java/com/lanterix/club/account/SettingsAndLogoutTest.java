/*
 * Covers leaving and managing a signed-in account. Each test signs a new number in through
 * Accounts.signIn(), which saves the session as the login screen would, then drives MainActivity's
 * Mine tab or a SettingsActivity opened by settings() with the user/info data. refused() asks the
 * server for user/info with a given token and reports whether it was refused, so a logout is
 * checked on the server and not only in saved settings. Popups are found by walking the decor
 * view, since they attach to the window.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.SettingActivityBinding;
import com.lanterix.club.mvvm.dialog.ExtendPop;
import com.lanterix.club.mvvm.dialog.QuitLoginPop;
import com.lanterix.club.mvvm.entity.UserInfoEntity;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.login.activity.LoginActivity;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import com.lanterix.club.mvvm.ui.mine.activity.ProfileActivity;
import com.lanterix.club.mvvm.ui.mine.activity.SettingsActivity;
import com.lanterix.club.utils.SpUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log out from the Mine tab; deactivate the account and the rest of the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndLogoutTest {
    private SettingsActivity settings(JsonObject info) {
        return Accounts.open(SettingsActivity.class,
                new Intent().putExtra("userInfoData", new Gson().fromJson(info, UserInfoEntity.class)));
    }

    private static boolean refused(String token) {
        // Any code other than 2000 counts as refused.
        return Accounts.post("user/info", token).get("code").getAsInt() != 2000;
    }

    @Test
    public void mineTabLogsOut() {
        String name = "Out" + System.nanoTime() % 100000;
        Accounts.signIn(name);
        String token = SpUtils.decodeString("token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navItem4).performClick();
        // The Mine tab loads the profile on its own, so the test waits for the name to appear
        // before tapping logout.
        Wait.until(() -> name.equals(((android.widget.TextView) main.findViewById(R.id.meNameTv)).getText().toString()));
        main.findViewById(R.id.logoutTv).performClick();
        // Confirms the QuitLoginPop; the deactivation test confirms ExtendPop through the same
        // button id.
        Accounts.find(main.getWindow().getDecorView(), QuitLoginPop.class).findViewById(R.id.cancelButton_50e).performClick();
        Accounts.started(main, RegisterLoginActivity.class);
        assertTrue(main.isFinishing());
        // Token and userId are both cleared locally, and refused() then shows the old token no
        // longer works on the server.
        assertEquals("", SpUtils.decodeString("token", ""));
        assertEquals("", SpUtils.decodeString("userId", ""));
        assertTrue(refused(token));
        // setCurrentTab is static, so the Mine tab chosen here is set back to tab 0 so that it
        // does not carry into other tests.
        MainActivity.setCurrentTab(0);
    }

    @Test
    public void deactivationClosesTheAccount() {
        JsonObject info = Accounts.signIn("Gone" + System.nanoTime() % 100000);
        SettingsActivity screen = settings(info);
        screen.findViewById(R.id.account_tv).performClick();
        screen.findViewById(R.id.deactivate_tv).performClick();
        Accounts.find(screen.getWindow().getDecorView(), ExtendPop.class).findViewById(R.id.cancelButton_50e).performClick();
        // Deactivation leads to LoginActivity, where logout above leads to RegisterLoginActivity.
        Accounts.started(screen, LoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("", SpUtils.decodeString("token", ""));
        JsonObject login = Accounts.post("user/login", null, "mobile", info.get("mobile").getAsString(), "password", Accounts.PASSWORD);
        // The closed account's login now gets the same message as a wrong password.
        assertEquals("Incorrect mobile number or password", login.get("msg").getAsString());
    }

    @Test
    public void accountEditingStateAndProfileEntry() {
        JsonObject info = Accounts.signIn("Set" + System.nanoTime() % 100000);
        SettingsActivity screen = settings(info);
        SettingActivityBinding b = Accounts.binding(screen);
        screen.findViewById(R.id.account_tv).performClick();
        // The account entry swaps the content section for the header section and titles the bar as
        // editing.
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, b.headerLayout.getVisibility());
        assertEquals(screen.getString(R.string.editing), b.topBar.titleView.getText().toString());
        // Back while editing only leaves editing mode: the content returns and the screen stays
        // open.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, b.contentLayout.getVisibility());
        assertEquals(View.GONE, b.headerLayout.getVisibility());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.profile_tv).performClick();
        Intent profile = Accounts.started(screen, ProfileActivity.class);
        // The profile is opened with type 1, the mode ProfileEditTest covers.
        assertEquals(1, profile.getIntExtra("type", 0));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A second back, outside editing mode, finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
