package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import com.lanterix.club.mvvm.ui.login.activity.SetYourProfileActivity;
import com.lanterix.club.mvvm.ui.login.activity.VerificationCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J05: a new phone number signs up with the SMS code and goes on to complete its profile. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    static Intent next(Activity a) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void newNumberSignsUpWithTheSmsCode() {
        String phone = Accounts.newPhone();
        RegisterLoginActivity register = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.passwordEdit)).setText(phone);
        ((CheckBox) register.findViewById(R.id.firstCheckBox)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.secondCheckBox)).setChecked(true);
        register.findViewById(R.id.nextButton).performClick();
        Intent toCode = next(register);
        assertEquals(VerificationCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals("44" + phone, toCode.getStringExtra("phone"));

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, toCode).setup().get();
        ((EditText) verify.findViewById(R.id.code_input)).setText(Backend.get().lastCode("44" + phone));
        Intent toProfile = next(verify);
        assertEquals(SetYourProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        assertEquals(3, toProfile.getIntExtra("type", 0));
        assertTrue(verify.isFinishing());
    }
}
