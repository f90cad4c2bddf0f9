package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.home.activity.FollowingActivity;
import com.lanterix.club.mvvm.ui.integral.activity.VCoinActivity;
import com.lanterix.club.mvvm.ui.mine.activity.DraftBoxActivity;
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity;
import com.lanterix.club.mvvm.ui.mine.activity.MyCirclesActivity;
import com.lanterix.club.mvvm.ui.mine.activity.SettingsActivity;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab of the main screen (the fourth tab). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static MainActivity mine() {
        MainActivity main = Api.main(3);
        TextView posts = main.findViewById(R.id.postsTv);
        JsonObject me = Api.data("user/info").getAsJsonObject();
        Wait.until(() -> me.get("thread_num").getAsString().equals(posts.getText().toString()));
        return main;
    }

    @Test
    public void mineShowsMeAndOpensMyPosts() {
        Api.signIn();
        MainActivity main = mine();
        assertEquals("Ayu", ((TextView) main.findViewById(R.id.meNameTv)).getText().toString());
        main.findViewById(R.id.postsTv).performClick();
        Intent posts = HomeFeedTest.started(main);
        assertEquals(FollowingActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(3, posts.getIntExtra("type", 0));
        assertEquals(Api.data("user/info").getAsJsonObject().get("user_id").getAsString(), posts.getStringExtra("user_id"));
    }

    @Test
    public void mineEntriesOpenTheirScreens() {
        Api.signIn();
        MainActivity main = mine();
        int[] entries = {R.id.boxTv, R.id.circlesTv, R.id.vCoinCl, R.id.setIv, R.id.followersTv};
        Class<?>[] screens = {DraftBoxActivity.class, MyCirclesActivity.class, VCoinActivity.class,
                SettingsActivity.class, GroupActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), HomeFeedTest.started(main).getComponent().getClassName());
        }
    }

    @Test
    public void shareCopiesTheDownloadLinkThenMyInviteLink() {
        Api.signIn();
        MainActivity main = mine();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        main.findViewById(R.id.shareTv).performClick();
        assertEquals(Api.data("user/info").getAsJsonObject().get("download_url").getAsString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        View root = main.getWindow().getDecorView();
        Wait.until(() -> root.findViewById(R.id.cancelButton_50e) != null && root.findViewById(R.id.cancelButton_50e).isShown());
        root.findViewById(R.id.cancelButton_50e).performClick();
        assertEquals("https://h5.app.example/#/pages/login/share?referralid=" + Api.data("user/info").getAsJsonObject().get("user_id").getAsString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void signedOutMineEntriesAskToLogIn() {
        com.lanterix.club.utils.SpUtils.removeKey("token");
        MainActivity main = Api.main(3);
        main.findViewById(R.id.boxTv).performClick();
        assertEquals(RegisterLoginActivity.class.getName(), HomeFeedTest.started(main).getComponent().getClassName());
    }
}
