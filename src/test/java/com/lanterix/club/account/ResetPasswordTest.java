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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J07: a forgotten password is replaced through an SMS code, then the user is signed in with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private ModifyPassActivity askForCode(String phone) {
        ModifyPassActivity modify = Robolectric.buildActivity(ModifyPassActivity.class).setup().get();
        RegisterModifyPassActivityBinding b = Accounts.binding(modify);
        b.passwordEdit.setText(phone);
        b.firstCheckBox.setChecked(true);
        b.secondCheckBox.setChecked(true);
        b.nextButton.performClick();
        return modify;
    }

    private NewPasswordActivity newPasswordScreen(String phone, String code) {
        Intent intent = new Intent().putExtra("type", 2).putExtra("phone", "44" + phone).putExtra("code", code);
        intent.setClassName("com.lanterix.club", NewPasswordActivity.class.getName());
        return Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
    }

    @Test
    public void codeThenNewPasswordSignsTheUserIn() {
        String phone = Accounts.newPhone();
        Accounts.register(phone, "reset" + phone);
        Intent toCode = Accounts.next(askForCode(phone));
        assertEquals(VerificationCodeActivity.class.getName(), toCode.getComponent().getClassName());
        assertEquals(2, toCode.getIntExtra("type", 0));

        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class, toCode).setup().get();
        String code = Backend.get().lastCode("44" + phone);
        ((VerificationCodeActivityBinding) Accounts.binding(verify)).codeInput.setText(code);
        Intent toPassword = Accounts.next(verify);
        assertEquals(NewPasswordActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals(code, toPassword.getStringExtra("code"));

        NewPasswordActivity password = Robolectric.buildActivity(NewPasswordActivity.class, toPassword).setup().get();
        NewPasswordActivityBinding b = Accounts.binding(password);
        b.passwordInput.setText("fresh5678");
        b.confirmInput.setText("fresh5678");
        b.submitButton.performClick();
        assertEquals(MainActivity.class.getName(), Accounts.next(password).getComponent().getClassName());
        Accounts.call("user/login", null, "mobile", "44" + phone, "password", "fresh5678");
    }

    @Test
    public void unregisteredNumberGetsNoCode() {
        ModifyPassActivity modify = askForCode(Accounts.newPhone());
        assertEquals("This mobile number is not registered", Accounts.awaitToast());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }

    private NewPasswordActivityBinding submit(String password, String confirm) {
        NewPasswordActivityBinding b = Accounts.binding(newPasswordScreen(Accounts.newPhone(), "000000"));
        b.passwordInput.setText(password);
        b.confirmInput.setText(confirm);
        b.submitButton.performClick();
        return b;
    }

    @Test
    public void passwordsThatDifferOrAreShortAreNotSent() {
        String differ = submit("fresh5678", "fresh5679").confirmHintText.getText().toString();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_psw_not_equal), differ);
        String shortOne = submit("abc", "fresh5678").passwordHintText.getText().toString();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_pswd_length_hint), shortOne);
        Wait.settle(300);
        assertNull(Accounts.toast());
    }
}
