/*
 * Follows the Home tab's filter to the following feed and checks what it shows. A click on the
 * filter opens a choice whose second button starts FollowingActivity with type 2; the test then
 * builds that activity from the same intent. Every row's author must be among the users the
 * backend lists as followed, and a click on a video row's frame must start playback in that frame.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.MemberItem;
import com.lanterix.club.mvvm.entity.ThreadList;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.home.activity.FollowingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FollowingFeedTest {
    @Test
    public void filterOpensThePostsOfPeopleIFollow() {
        Api.signIn();
        MainActivity main = Api.main(0);
        main.findViewById(R.id.screen_layout).performClick();
        View decor = main.getWindow().getDecorView();
        // The choice appears after the click, so the test waits for its second button before
        // clicking it.
        Wait.until(() -> decor.findViewById(R.id.secondButton_24f) != null);
        decor.findViewById(R.id.secondButton_24f).performClick();
        // started polls for the next started activity and consumes it.
        Intent following = HomeFeedTest.started(main);
        assertEquals(FollowingActivity.class.getName(), following.getComponent().getClassName());
        assertEquals(2, following.getIntExtra("type", 0));

        FollowingActivity feed = Robolectric.buildActivity(FollowingActivity.class, following).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Wait.until(() -> adapter.getData().size() > 0);
        java.util.Set<String> followed = new java.util.HashSet<>();
        // Collects the first 100 followed users, type 2, for the signed-in user id stored in
        // SpUtils.
        for (com.google.gson.JsonElement u : Api.data("post/getUserFollow", "page", "1", "limit", "100", "type", "2",
                "user_id", com.lanterix.club.utils.SpUtils.decodeString("userId")).getAsJsonObject().getAsJsonArray("data")) {
            followed.add(u.getAsJsonObject().get("user_id").getAsString());
        }
        for (Object row : adapter.getData()) {
            String author = ((ThreadList) ((MemberItem<?>) row).getModel()).getUser_id();
            // The author id is the assertion message, so a failure names the row's author.
            assertTrue(author, followed.contains(author));
        }

        // a tap on a video row plays that row's video in its frame
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        int video = -1;
        for (int i = 0; i < adapter.getData().size() && video < 0; i++) {
            // Item type 3 marks a video row; the loop stops at the first one, and video stays -1
            // if there is none.
            video = ((MemberItem<?>) adapter.getData().get(i)).getItemType() == 3 ? i : -1;
        }
        assertTrue(video >= 0);
        FrameLayout frame = Api.row(list, video).findViewById(R.id.container);
        frame.performClick();
        Wait.playingIn(frame);
    }
}
