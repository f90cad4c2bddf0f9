/*
 * Covers SetYourProfileActivity opened with type 3 for a number just signed up by code. open()
 * sends a code, checks it with scene 0 to get a token, loads user/info, overrides its birthday and
 * passes it to the screen as a UserInfoEntity. The first test picks an avatar by feeding a
 * LocalMedia straight into the picker's result listener, then submits a name and checks that the
 * server holds both. The other tests cover what stops a submit and how the birthday picker applies
 * a date.
 */
package com.lanterix.club.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.databinding.SetYourProfileActivityBinding;
import com.lanterix.club.mvvm.entity.UserInfoEntity;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.login.activity.SetYourProfileActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user completes the profile (avatar, name, birthday) and reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {
    /** Signs a new number up by code and opens the profile screen as the code screen does. */
    private SetYourProfileActivity open(String birthday) {
        String mobile = "44" + Accounts.newPhone();
        Accounts.call("user/sendVerifyCode", null, "mobile", mobile, "scene", "1");
        // Checking the code the Backend recorded for this mobile returns login data with a token,
        // without any password step.
        JsonObject login = Accounts.call("user/checkVerifyCode", null, "mobile", mobile, "code", Backend.get().lastCode(mobile), "scene", "0");
        JsonObject info = Accounts.call("user/info", login.get("token").getAsString());
        // The birthday is replaced before the entity is built, so each test sets the age the
        // screen checks.
        info.addProperty("birthday", birthday);
        return Accounts.open(SetYourProfileActivity.class, new Intent().putExtra("type", 3)
                .putExtra("userInfoData", new Gson().fromJson(info, UserInfoEntity.class)));
    }

    @Test
    public void newUserSavesAvatarAndNameThenOpensTheMainScreen() throws Exception {
        SetYourProfileActivity screen = open("1990-01-01");
        SetYourProfileActivityBinding b = Accounts.binding(screen);
        // The content section is hidden at start, and the second button reveals it.
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        b.secondButton.performClick();
        assertEquals(View.VISIBLE, b.contentLayout.getVisibility());

        // Resets the picker's 800 ms tap guard, so the avatar tap is not dropped as following a
        // tap from an earlier test.
        Wait.pickerReady();
        b.avatarImage.performClick();
        // Only waits for the picker to be started; its screen never runs, and the result is
        // delivered through the listener below instead.
        Accounts.started(screen, com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class);
        File photo = File.createTempFile("avatar", ".jpg");
        // Seven bytes are written so the downloaded avatar can be checked by length at the end.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // This is the listener the screen registered when it opened the picker, so calling it acts
        // as the user's choice.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // getImage on the media later equals the saved avatar URL; waiting for it to be set lets
        // that happen before the submit.
        Wait.until(() -> com.lanterix.club.mvvm.ext.LocalMediaExtKt.getImage(media) != null);

        String name = "Setup" + System.nanoTime() % 100000;
        b.editText.setText(name);
        b.submitButton.performClick();
        // started() waits, so reaching MainActivity means the profile request has come back.
        Accounts.started(screen, MainActivity.class);
        JsonObject saved = Accounts.call("user/info", com.lanterix.club.utils.SpUtils.decodeString("token"));
        assertEquals(name, saved.get("username").getAsString());
        assertEquals(name, com.lanterix.club.utils.SpUtils.decodeString("username"));
        assertEquals(1, saved.get("info_status").getAsInt());
        String avatar = saved.get("avatar").getAsString();
        assertEquals(com.lanterix.club.mvvm.ext.LocalMediaExtKt.getImage(media), avatar);
        // Downloading the avatar URL must return the seven bytes written above.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(avatar).build()).execute()) {
            assertEquals(7, r.body().bytes().length);
        }
    }

    @Test
    public void emptyNameOrUnderAgeIsNotSaved() {
        SetYourProfileActivity screen = open("1990-01-01");
        SetYourProfileActivityBinding b = Accounts.binding(screen);
        // With an empty name the submit is stopped: nothing is started even after the looper runs.
        b.editText.setText("");
        b.submitButton.performClick();
        Wait.settle(300);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A birthday ten years before today makes the user under age; the submit then shows
        // NonagePop instead of moving on.
        screen = open(java.time.LocalDate.now().minusYears(10).toString());
        b = Accounts.binding(screen);
        b.submitButton.performClick();
        Wait.settle(500);
        assertNotNull(Accounts.find(screen.getWindow().getDecorView(), com.lanterix.club.mvvm.dialog.NonagePop.class));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void birthdayPickerConfirmAppliesTheDate() {
        SetYourProfileActivity screen = open("1990-01-01");
        SetYourProfileActivityBinding b = Accounts.binding(screen);
        b.secondButton.performClick();
        // Idles a second so the reveal has settled before the birthday button opens the picker.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        b.firstButton.performClick();
        View root = screen.getWindow().getDecorView();
        com.contrarywind.view.WheelView year = root.findViewById(R.id.year_wheel);
        // Five items on from the 1990 entry the year wheel gives 1995; day and month are not
        // touched and stay 01.
        year.setCurrentItem(year.getCurrentItem() + 5);
        ArrayList<View> confirm = new ArrayList<>();
        // Exactly one view may carry the confirm text, so the tap cannot reach a different button.
        root.findViewsWithText(confirm, screen.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, confirm.size());
        confirm.get(0).performClick();
        // The button shows the date day first with dashes: 01-01-1995.
        assertEquals("01-01-1995", b.firstButton.getText().toString());
    }
}
