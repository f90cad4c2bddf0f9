/*
 * Drives the environment dialog and the language list against the Backend whose URLs TestApp wrote
 * into saved settings. The environment test shows EnvironmentDialog over a login screen and checks
 * that picking the gray choice rewrites both the live ServerConfig.baseUrl and the saved base and
 * socket URLs to the localhost form TestApp stored under the gray keys. The language tests open
 * LanguageActivity through languages() and tap a row through tapRow(). They then check the locale,
 * the area code, and whether the screen hands over to RegisterLoginActivity.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.config.ServerConfig;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.LanguageActivityBinding;
import com.lanterix.club.databinding.RegisterModifyPassActivityBinding;
import com.lanterix.club.mvvm.dialog.EnvironmentDialog;
import com.lanterix.club.mvvm.ui.login.activity.LanguageActivity;
import com.lanterix.club.mvvm.ui.login.activity.LoginActivity;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import com.lanterix.club.utils.SpUtils;
import com.lanterix.club.utils.VooUtils;
import com.lxj.xpopup.XPopup;
import locale.LocaleUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switch the backend environment; choose the language (and with it the area code). */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentAndLanguageTest {
    @Test
    public void environmentChoiceIsSaved() {
        LoginActivity login = Accounts.open(LoginActivity.class, new Intent());
        EnvironmentDialog dialog = new EnvironmentDialog(login);
        new XPopup.Builder(login).asCustom(dialog).show();
        // Lets the posted show run on the main looper so the radio buttons are in place before
        // they are read.
        Wait.settle(200);
        assertTrue(dialog.radioLocal.isChecked());
        assertEquals(login.getString(R.string.env_gray), dialog.radioGray.getText().toString());
        dialog.radioGray.performClick();
        String gray = Backend.get().baseUrl().replace("127.0.0.1", "localhost") + "/";
        assertEquals(gray, ServerConfig.baseUrl);
        assertEquals(gray, SpUtils.decodeString("KEY_BASE_URL"));
        assertEquals(Backend.get().socketUrl().replace("127.0.0.1", "localhost"), SpUtils.decodeString("SOCKET_URL"));
    }

    /**
     * Both language tests start from this same intent, with label 2 as its only extra.
     */
    private LanguageActivity languages() {
        return Accounts.open(LanguageActivity.class, new Intent().putExtra("label", 2));
    }

    private static void tapRow(LanguageActivity screen, int row) {
        LanguageActivityBinding b = Accounts.binding(screen);
        // Rows follow the adapter order: the tests below rely on row 0 being the current language
        // (English under the default locale) and row 1 being Indonesian.
        b.recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void indonesianChangesTextsAndAreaCode() {
        LanguageActivity screen = languages();
        tapRow(screen, 1);
        // started() drains every started activity until one for RegisterLoginActivity appears, so
        // the returned intent is reused below to open that screen with the extras the language
        // screen set.
        Intent back = Accounts.started(screen, RegisterLoginActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals("in", LocaleUtils.getLocale().getLanguage());
        // The area code follows the language: 62 after Indonesian, where the account helpers use
        // 44 under the default locale.
        assertEquals("62", VooUtils.getAreaCode2());
        // Switching language leaves the base URL that TestApp saved as it was.
        assertEquals(Backend.get().baseUrl() + "/", SpUtils.decodeString("KEY_BASE_URL"));

        RegisterLoginActivity register = Accounts.open(RegisterLoginActivity.class, back);
        RegisterModifyPassActivityBinding b = Accounts.binding(register);
        // The new screen must resolve its strings under the Indonesian locale; the resource lookup
        // is checked next to the literal so both agree on the translated hint.
        assertEquals("Daftar akun", b.hintText.getText().toString());
        assertEquals(register.getString(R.string.hint_please_enter_phone), b.passwordEdit.getHint().toString());
        assertEquals("Masukkan nomor telepon", b.passwordEdit.getHint().toString());
    }

    @Test
    public void tappingTheCurrentLanguageDoesNothing() {
        LanguageActivity screen = languages();
        tapRow(screen, 0);
        // Nothing happens synchronously, so the looper runs for a while before the test asserts
        // that no activity was started.
        Wait.settle(600);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("en", LocaleUtils.getLocale().getLanguage());
    }
}
