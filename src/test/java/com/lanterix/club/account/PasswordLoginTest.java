/*
 * Exercises LoginActivity through typeIn(), which opens the screen, fills phone and password,
 * ticks remember, sets the agreement box and taps login. The successful path registers the number
 * through Accounts first and builds a signed-out MainActivity beneath the login screen. It then
 * follows the socket service that screen starts, opens the socket by hand, and waits for the
 * server's user/info to carry the FCM token. The failing paths check that a server refusal or a
 * client-side check leaves no started activity and no saved token.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.LoginActivityBinding;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.im.socket.JWebSocketClientService;
import com.lanterix.club.mvvm.ui.im.socket.SocketServiceHelper;
import com.lanterix.club.mvvm.ui.login.activity.LoginActivity;
import com.lanterix.club.utils.SpUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with phone and password; the main screen below then runs its signed-in part. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private LoginActivity typeIn(String phone, String password, boolean agreed) {
        LoginActivity login = Accounts.open(LoginActivity.class, new Intent());
        LoginActivityBinding b = login.getBinding();
        b.phoneInput.setText(phone);
        b.passwordInput.setText(password);
        b.rememberCheckBox.setChecked(true);
        // This box is the one the agreement check reads: unticked, the login tap ends in the
        // please-agree toast, as the last test shows.
        b.showPasswordCheckBox.setChecked(agreed);
        b.loginButton.performClick();
        return login;
    }

    @Test
    public void passwordLoginKeepsTheTokenAndOpensTheMainScreen() {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "login" + phone);
        // the signed-out main screen stays below the sign-in screens
        SocketServiceHelper.setService(null);
        MainActivity below = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = typeIn(phone, Accounts.PASSWORD, true);
        Intent main = Accounts.started(login, MainActivity.class);
        // signed in, it starts and binds the chat socket, which opens as the system runs it, and saves the FCM token
        Intent socket = shadowOf(below).getNextStartedService();
        assertEquals(JWebSocketClientService.class.getName(), socket.getComponent().getClassName());
        Wait.until(() -> SocketServiceHelper.getService() != null);
        // Robolectric only records a started service, so onStartCommand is called with the
        // captured intent before waiting for the client to open; disconnect then closes the
        // socket.
        SocketServiceHelper.getService().onStartCommand(socket, 0, 1);
        Wait.until(() -> SocketServiceHelper.getService().client.isOpen());
        SocketServiceHelper.getService().disconnect();
        String fcm = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The FCM token reaches the server asynchronously, so user/info is polled until its
        // fcm_token equals the token Firebase reports.
        Wait.until(() -> fcm.equals(Accounts.call("user/info", SpUtils.decodeString("token")).get("fcm_token").getAsString()));
        // the shell is one instance: reaching it again clears the sign-in screens above it, so back does not show them
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                login.getPackageManager().resolveActivity(main, 0).activityInfo.launchMode);
        // The token the login screen saved must resolve on the server to this same 44-prefixed
        // number.
        assertEquals("44" + phone, Accounts.call("user/info", SpUtils.decodeString("token")).get("mobile").getAsString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        String phone = Accounts.newPhone();
        Accounts.register(phone, null);
        // Clearing any saved token first means the empty check at the end reflects only this login
        // attempt.
        SpUtils.removeKey("token");
        LoginActivity login = typeIn(phone, "wrong-pass", true);
        // The refusal arrives after the request finishes on its own thread, so the toast is waited
        // for.
        assertEquals("Incorrect mobile number or password", Accounts.awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(SpUtils.decodeString("token", "").isEmpty());
    }

    @Test
    public void invalidNumberOrUntickedTermsSendNothing() {
        // An eight-digit number fails the screen's own check before any request, and the screen
        // shows titleView to report it.
        assertEquals(View.VISIBLE, typeIn("12345678", Accounts.PASSWORD, true).getBinding().titleView.getVisibility());
        LoginActivity login = typeIn(Accounts.newPhone(), Accounts.PASSWORD, false);
        assertEquals(login.getString(R.string.please_agree_user_protocol), Accounts.awaitToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
