/*
 * Drives the sign-up flow through its screens under Robolectric. askForCode fills the registration
 * form and taps next, and each test then follows the started intents into the verification screen.
 * The code typed in is read from Backend, and the new account is checked with a "user/info" call
 * on the returned token. The other tests check that a wrong code, a rejected number or unticked
 * terms stop the flow.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.RegisterModifyPassActivityBinding;
import com.lanterix.club.databinding.VerificationCodeActivityBinding;
import com.lanterix.club.mvvm.entity.UserInfoEntity;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import com.lanterix.club.mvvm.ui.login.activity.SetYourProfileActivity;
import com.lanterix.club.mvvm.ui.login.activity.VerificationCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new phone number signs up with the SMS code and goes on to complete its profile. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * Always ticks the first box but ticks the second only when agreed is true, so the terms check
     * can be tested on its own; it returns the screen so that its started intents and toasts can
     * be inspected.
     */
    private RegisterLoginActivity askForCode(String phone, boolean agreed) {
        RegisterLoginActivity register = Accounts.open(RegisterLoginActivity.class, new Intent());
        RegisterModifyPassActivityBinding b = Accounts.binding(register);
        b.passwordEdit.setText(phone);
        b.firstCheckBox.setChecked(true);
        b.secondCheckBox.setChecked(agreed);
        b.nextButton.performClick();
        return register;
    }

    @Test
    public void newNumberSignsUpWithTheSmsCode() {
        String phone = Accounts.newPhone();
        // The next button must start the verification screen, and Accounts.started yields the
        // intent it was given.
        Intent toCode = Accounts.started(askForCode(phone, true), VerificationCodeActivity.class);
        // The screen passes the number on with "44" prepended, so an entered "7700900123" arrives
        // as "447700900123".
        assertEquals("44" + phone, toCode.getStringExtra("phone"));
        VerificationCodeActivity verify = Accounts.open(VerificationCodeActivity.class, toCode);
        ((VerificationCodeActivityBinding) Accounts.binding(verify)).codeInput.setText(Backend.get().lastCode("44" + phone));
        Intent toProfile = Accounts.started(verify, SetYourProfileActivity.class);
        // Typing the code is enough, with no button pressed, to reach the profile screen with type
        // 3.
        assertEquals(3, toProfile.getIntExtra("type", 0));
        UserInfoEntity user = (UserInfoEntity) toProfile.getSerializableExtra("userInfoData");
        // The token in the passed user must belong to an account whose mobile is the full prefixed
        // number.
        assertEquals("44" + phone, Accounts.call("user/info", user.getToken()).get("mobile").getAsString());
        assertTrue(verify.isFinishing());
        // Settles first so that any late toast would show up before the null check.
        Wait.settle(300);
        assertNull(Accounts.toast());
    }

    @Test
    public void wrongCodeIsRefusedAndMarked() {
        String mobile = "44" + Accounts.newPhone();
        // Requests a code for scene "1" directly, so the verification screen can be opened without
        // going through registration.
        Accounts.call("user/sendVerifyCode", null, "mobile", mobile, "scene", "1");
        VerificationCodeActivity verify = Accounts.open(VerificationCodeActivity.class,
                new Intent().putExtra("type", 1).putExtra("phone", mobile));
        VerificationCodeActivityBinding b = Accounts.binding(verify);
        // Enters a code sure to differ from the one sent: if that was "111111" it types "222222",
        // otherwise "111111".
        b.codeInput.setText(Backend.get().lastCode(mobile).equals("111111") ? "222222" : "111111");
        assertEquals("The verification code is incorrect", Accounts.awaitToast());
        // After a refusal the resend timer is still shown and no screen has been started.
        assertEquals(View.VISIBLE, b.timerText.getVisibility());
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void invalidNumberOrUntickedTermsSendNoCode() {
        // Eight digits fail the number check, which shows titleText instead of sending a code.
        RegisterLoginActivity register = askForCode("12345678", true);
        assertEquals(View.VISIBLE, ((RegisterModifyPassActivityBinding) Accounts.binding(register)).titleText.getVisibility());
        // A valid number with the second box unticked is refused with the tv_read_less toast, and
        // after settling nothing has been started.
        register = askForCode(Accounts.newPhone(), false);
        assertEquals(register.getString(R.string.tv_read_less), Accounts.awaitToast());
        Wait.settle(300);
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
