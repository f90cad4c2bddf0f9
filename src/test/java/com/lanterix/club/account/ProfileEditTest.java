/*
 * Opens ProfileActivity with type 1 and the signed-in user's info, as the settings screen does,
 * and edits fields through its binding. open() waits until the name field shows the username from
 * the passed info, so edits come after the screen has filled its fields. One test saves a changed
 * name and gender and reads them back from user/info. The other picks a name another account
 * already holds and checks that the refusal keeps the screen open and the old name on the server.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.ProfileActivityBinding;
import com.lanterix.club.mvvm.dialog.PersonPop;
import com.lanterix.club.mvvm.entity.UserInfoEntity;
import com.lanterix.club.mvvm.ui.mine.activity.ProfileActivity;
import com.lanterix.club.utils.SpUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit my profile from the settings screen (type 1: the screen closes after saving). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private ProfileActivity open(JsonObject info) {
        ProfileActivity screen = Accounts.open(ProfileActivity.class, new Intent().putExtra("type", 1)
                .putExtra("userInfoData", new Gson().fromJson(info, UserInfoEntity.class)));
        ProfileActivityBinding b = Accounts.binding(screen);
        Wait.until(() -> info.get("username").getAsString().equals(b.inputEditText.getText().toString()));
        return screen;
    }

    @Test
    public void newNameAndGenderAreSaved() {
        String name = "Edit" + System.nanoTime() % 100000;
        ProfileActivity screen = open(Accounts.signIn(name));
        ProfileActivityBinding b = Accounts.binding(screen);
        // The birthday stored at sign-in, 1990-05-01, is shown day first as 01/05/1990.
        assertEquals("01/05/1990", b.titleText.getText().toString());
        b.inputEditText.setText(name + "x");
        b.genderCl.performClick();
        // PersonPop attaches itself to the window, so it is found by walking the decor view; its
        // third button gives male, which the server stores as gender 1.
        Accounts.find(screen.getWindow().getDecorView(), PersonPop.class).binding.thirdButton.performClick();
        assertEquals(screen.getString(R.string.male), b.subtitleText.getText().toString());
        b.topBar.rightView.performClick();
        // Type 1 closes the screen once the save succeeds, so waiting for it to finish waits for
        // the request.
        Wait.until(screen::isFinishing);
        JsonObject saved = Accounts.call("user/info", SpUtils.decodeString("token"));
        assertEquals(name + "x", saved.get("username").getAsString());
        assertEquals("1", saved.get("gender").getAsString());
        // The birthday was not edited and must come back unchanged.
        assertEquals("1990-05-01", saved.get("birthday").getAsString());
    }

    @Test
    public void takenNameIsRefused() {
        String taken = "Taken" + System.nanoTime() % 100000;
        Accounts.register(Accounts.newPhone(), taken);
        // The other account is registered first so the server already holds the name when this one
        // tries to save it.
        ProfileActivity screen = open(Accounts.signIn("Mine" + System.nanoTime() % 100000));
        ProfileActivityBinding b = Accounts.binding(screen);
        b.inputEditText.setText(taken);
        b.topBar.rightView.performClick();
        assertEquals("This nickname is already taken", Accounts.awaitToast());
        assertFalse(screen.isFinishing());
        // The saved name still starts with Mine, so the refused edit changed nothing on the
        // server.
        assertTrue(Accounts.call("user/info", SpUtils.decodeString("token")).get("username").getAsString().startsWith("Mine"));
    }
}
