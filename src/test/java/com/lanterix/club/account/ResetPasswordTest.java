/*
 * Follows the forgotten-password path across three screens. askForCode() fills ModifyPassActivity
 * and taps next, the code screen receives the SMS code the Backend recorded, and submit() opens
 * NewPasswordActivity with the given intent and enters the two passwords. Each screen is opened
 * with the intent captured from the one before it, so the extras carried along (type, phone, code)
 * are the ones the app built. The other tests stop at a refused number or at checks the screen
 * reports in its hint texts.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.NewPasswordActivityBinding;
import com.lanterix.club.databinding.RegisterModifyPassActivityBinding;
import com.lanterix.club.databinding.VerificationCodeActivityBinding;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.login.activity.ModifyPassActivity;
import com.lanterix.club.mvvm.ui.login.activity.NewPasswordActivity;
import com.lanterix.club.mvvm.ui.login.activity.VerificationCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A forgotten password is replaced through an SMS code, then the user is signed in with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private ModifyPassActivity askForCode(String phone) {
        ModifyPassActivity modify = Accounts.open(ModifyPassActivity.class, new Intent());
        RegisterModifyPassActivityBinding b = Accounts.binding(modify);
        // The number goes into passwordEdit, the field this screen uses for the phone.
        b.passwordEdit.setText(phone);
        b.firstCheckBox.setChecked(true);
        b.secondCheckBox.setChecked(true);
        b.nextButton.performClick();
        return modify;
    }

    private static NewPasswordActivity submit(Intent intent, String password, String confirm) {
        NewPasswordActivity screen = Accounts.open(NewPasswordActivity.class, intent);
        NewPasswordActivityBinding b = Accounts.binding(screen);
        b.passwordInput.setText(password);
        b.confirmInput.setText(confirm);
        b.submitButton.performClick();
        return screen;
    }

    private static String hint(NewPasswordActivity screen, boolean confirm) {
        NewPasswordActivityBinding b = Accounts.binding(screen);
        // Returns the error text under the confirm field or the password field, where this screen
        // reports mismatch and length.
        return (confirm ? b.confirmHintText : b.passwordHintText).getText().toString();
    }

    @Test
    public void codeThenNewPasswordSignsTheUserIn() {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "reset" + phone);
        Intent toCode = Accounts.started(askForCode(phone), VerificationCodeActivity.class);
        // Type 2 is what the code screen receives in this flow; the last test passes the same
        // value by hand.
        assertEquals(2, toCode.getIntExtra("type", 0));
        VerificationCodeActivity verify = Accounts.open(VerificationCodeActivity.class, toCode);
        String code = Backend.get().lastCode("44" + phone);
        ((VerificationCodeActivityBinding) Accounts.binding(verify)).codeInput.setText(code);
        Intent toPassword = Accounts.started(verify, NewPasswordActivity.class);
        // The code is carried forward to the password screen unchanged.
        assertEquals(code, toPassword.getStringExtra("code"));
        // Reaching MainActivity after the submit shows the reset also signed the user in.
        Accounts.started(submit(toPassword, "fresh5678", "fresh5678"), MainActivity.class);
        // call() fails the test unless the server answers 2000, so this login proves the new
        // password took effect.
        Accounts.call("user/login", null, "mobile", "44" + phone, "password", "fresh5678");
    }

    @Test
    public void unregisteredNumberGetsNoCode() {
        ModifyPassActivity modify = askForCode(Accounts.newPhone());
        // The server refuses the unknown number and the screen shows its message as a toast, with
        // no code screen after it.
        assertEquals("This mobile number is not registered", Accounts.awaitToast());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    @Test
    public void passwordsThatDifferOrAreShortAreNotSent() {
        // A hand-built intent with a code the server never issued is enough, because neither case
        // below should reach the server.
        Intent intent = new Intent().putExtra("type", 2).putExtra("phone", "44" + Accounts.newPhone()).putExtra("code", "000000");
        // Passwords that differ by one character show the not-equal hint under the confirm field.
        String differ = hint(submit(intent, "fresh5678", "fresh5679"), true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_psw_not_equal), differ);
        // A three-character password shows the length hint under the password field, whatever the
        // confirm field holds.
        String shortOne = hint(submit(intent, "abc", "fresh5678"), false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_pswd_length_hint), shortOne);
        Wait.settle(300);
        // No toast after the looper has run means no request came back with a message.
        assertNull(Accounts.toast());
    }
}
