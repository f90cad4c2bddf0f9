/*
 * Robolectric tests of the likers list, a user's homepage and the follower list. Each test creates
 * fresh users with Api.newUser and switches between them with signIn, reading the current id from
 * SpUtils right after each sign-in, so the order of those calls decides whose id is stored.
 * Screens are started with intents built in the test. rows() waits for adapter data, and follows()
 * asks the server's follow list directly, so a follow is proven on the backend rather than by the
 * button's look.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.home.activity.HomepageActivity;
import com.lanterix.club.mvvm.ui.home.activity.LikesActivity;
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Likers, a user's homepage and follower lists, each with its follow button. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * extras are read as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
     * at extras[i + 1]. For example, ("thread_id", id) yields one String extra. Only String values
     * fit this way.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until the BaseQuickAdapter behind the list holds at least one item, which makes row 0
     * safe to read; a different adapter type fails the cast.
     */
    private static RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return list;
    }

    /**
     * Reads only page 1 with limit 50 of post/getUserFollow (type "2") for userId, and returns
     * true on the first entry whose user_id equals whom. A match beyond the first 50 entries reads
     * as false.
     */
    private static boolean follows(String userId, String whom) {
        for (JsonElement e : Api.data("post/getUserFollow", "type", "2", "user_id", userId, "page", "1", "limit", "50")
                .getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(whom)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void likersListFollowsALikerAndOpensTheirHomepage() {
        // The liker account exists before the thread, but it signs in only after the thread has an
        // author. It likes the thread through post/recommendThread, then the session switches back
        // to the thread's author by mobile.
        String liker = Api.newUser();
        Api.signIn(Api.newUser());
        String me = com.lanterix.club.utils.SpUtils.decodeString("userId");
        String thread = Api.newThread("liked " + System.nanoTime());
        Api.signIn(liker);
        String likerId = com.lanterix.club.utils.SpUtils.decodeString("userId");
        Api.call("post/recommendThread", "thread_id", thread);
        Api.signIn(Api.mobileOf(me));

        LikesActivity likes = open(LikesActivity.class, "thread_id", thread);
        RecyclerView list = rows(likes, R.id.recyclerView);
        TextView name = Api.row(list, 0).findViewById(R.id.userNameTv);
        // Waiting for the name text ensures row 0 is bound before its follow button is clicked.
        Wait.until(() -> name.getText().length() > 0);
        Api.row(list, 0).findViewById(R.id.followTv).performClick();
        Wait.until(() -> follows(me, likerId));
        Api.row(list, 0).findViewById(R.id.headIv).performClick();
        Intent homepage = HomeFeedTest.started(likes);
        assertEquals(HomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(likerId, homepage.getStringExtra("user_id"));
    }

    @Test
    public void homepageShowsTheUserAndFollowsThem() {
        String author = Api.newUser();
        Api.signIn(author);
        String authorId = com.lanterix.club.utils.SpUtils.decodeString("userId");
        Api.newThread("on my page " + System.nanoTime());
        Api.signIn(Api.newUser());
        String me = com.lanterix.club.utils.SpUtils.decodeString("userId");

        // authorId is a fresh user with exactly one thread, so the posts counter must read "1".
        // After leftText is clicked, the followers counter reads "1" because the viewer is the
        // only follower.
        HomepageActivity page = open(HomepageActivity.class, "user_id", authorId);
        rows(page, R.id.recyclerView);
        TextView posts = page.findViewById(R.id.posts_tv);
        Wait.until(() -> "1".equals(posts.getText().toString()));
        page.findViewById(R.id.leftText).performClick();
        Wait.until(() -> follows(me, authorId));
        TextView followers = page.findViewById(R.id.owe_tv);
        Wait.until(() -> "1".equals(followers.getText().toString()));

        followers.performClick();
        Intent group = HomeFeedTest.started(page);
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        // The followers counter must open GroupActivity with mItem 0 for the author; -1 as the
        // default tells a missing extra apart from 0.
        assertEquals(0, group.getIntExtra("mItem", -1));
        assertEquals(authorId, group.getStringExtra("user_id"));
    }

    @Test
    public void followerListShowsFollowersAndOpensTheirHomepage() {
        String fan = Api.newUser();
        String idol = Api.newUser();
        Api.signIn(idol);
        String idolId = com.lanterix.club.utils.SpUtils.decodeString("userId");
        Api.signIn(fan);
        String fanId = com.lanterix.club.utils.SpUtils.decodeString("userId");
        Api.call("user/followUser", "follow_user_id", idolId);

        // Built by hand because mItem is an int extra, which open() cannot pass since it only puts
        // String values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)
                .putExtra("mItem", 0).putExtra("title", "x").putExtra("user_id", idolId);
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
        RecyclerView list = rows(group, R.id.list);
        // The fan is the idol's only follower, so row 0 is the fan, and tapping its brief view
        // must start HomepageActivity for fanId.
        Api.row(list, 0).findViewById(R.id.userBriefView).performClick();
        Intent homepage = HomeFeedTest.started(group);
        assertEquals(HomepageActivity.class.getName(), homepage.getComponent().getClassName());
        assertEquals(fanId, homepage.getStringExtra("user_id"));
    }
}
