/*
 * Checks the Home tab of the main screen against the backend: the feed and its view count, a
 * shortcut icon, the banner, video playback and the signed-out state. Most tests sign in through
 * Api, open MainActivity on tab 0 and poll until asynchronous loads show up. Video tests post
 * their own clips, use a media info provider so the player can prepare, pause the activity to
 * release the player, and delete their threads in a finally block. started reads which activity a
 * click launched.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity;
import com.lanterix.club.mvvm.ui.sign.SignInActivity;
import com.youth.banner.Banner;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Test
    public void homeShowsTheFeedAndCountsAView() {
        Api.signIn();
        String id = Api.newThread("home feed " + System.nanoTime());
        MainActivity main = Api.main(0);
        RecyclerView list = main.findViewById(R.id.list);
        // The feed must hold more than one row before scrolling starts.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Each poll scrolls 100 pixels further and asks the backend again, until the new thread's
        // view count is above zero.
        Wait.until(() -> {
            list.scrollBy(0, 100);
            return Api.thread(id).get("views").getAsInt() > 0;
        });
    }

    @Test
    public void shortcutIconOpensItsScreen() {
        Api.signIn();
        MainActivity main = Api.main(0);
        RecyclerView icons = main.findViewById(R.id.first_list);
        // Child views must exist as well as items, since the first icon's holder is read below.
        Wait.until(() -> icons.getAdapter().getItemCount() > 0 && icons.getChildCount() > 0);
        icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconIv).performClick();
        // The first shortcut icon is expected to open SignInActivity.
        assertEquals(SignInActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void bannerOpensTheThreadItPoints() {
        Api.signIn();
        MainActivity main = Api.main(0);
        Banner banner = main.findViewById(R.id.banner);
        Wait.until(() -> banner.getRealCount() > 0);
        // Stopping the banner stops it turning pages, so the current item stays while its view
        // holder is found and clicked.
        banner.stop();
        // The check below compares against the first advert, so item 1 is taken to show the first
        // banner.
        banner.setCurrentItem(1, false);
        // The ViewPager2's first child is its inner RecyclerView, whose holders are the banner
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Wait.until(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Intent detail = started(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first advert of category 1 carries the thread id in its url field, and the started
        // intent must pass it on.
        String firstBanner = Api.data("advert/list", "cate_id", "1").getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(firstBanner, detail.getStringExtra("thread_id"));
    }

    /** Posts my video thread with the given size, and returns its id. */
    private static String newVideo(String message, int width, int height) {
        // Type 2 with a single mp4 entry posts a video thread of the given size; myThread then
        // finds it by its message.
        Api.call("post/addThread", "type", "2", "message", message,
                "images", "[{\"img\":\"" + com.lanterix.club.Backend.get().baseUrl() + "/clip.mp4\",\"width\":" + width + ",\"height\":" + height + "}]");
        return Api.myThread(message).get("thread_id").getAsString();
    }

    /** The Home tab, with media that Robolectric's player can prepare. Pause it at the end: that releases the player. */
    private static ActivityController<MainActivity> homeWithPlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The shown tab is kept app-wide, so it is set before the activity is built.
        MainActivity.setCurrentTab(0);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The list's rows on screen that hold a video frame. */
    private static List<View> videoRows(RecyclerView list) {
        List<View> videos = new ArrayList<>();
        // Only rows currently attached as children are checked, so rows scrolled out of view are
        // not counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.player_container) != null) videos.add(list.getChildAt(i));
        }
        return videos;
    }

    /** A tall screen shows the two new video rows at once, so the player moves between rows without a scroll. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
    public void playArrowPlaysItsOwnRowAfterThePlayerMovedOn() {
        Api.signIn();
        String[] ids = {newVideo("clip 0", 720, 1280), newVideo("clip 1", 720, 1280)};
        ActivityController<MainActivity> main = homeWithPlayer();
        try {
            RecyclerView list = main.get().findViewById(R.id.list);
            Wait.until(() -> videoRows(list).size() > 1);
            List<View> videos = videoRows(list);
            // each ▶ plays its own row, also on a row that the player has left
            for (int row : new int[] {1, 0, 1}) {
                ((android.view.ViewGroup) videos.get(row).findViewById(R.id.prepare_view)).getChildAt(1).performClick();
                Wait.playingIn(videos.get(row).findViewById(R.id.player_container));
            }
        } finally {
            main.pause(); // releases the player while its views' receivers are still registered
            // Both clips are deleted even when a wait fails, so later feeds do not show them.
            for (String id : ids) Api.call("post/delPost", "type", "1", "id", id);
        }
    }

    /** A video whose size is not known (0 wide) still gets its row, as tall as any video row. */
    @Test
    public void videoOfUnknownSizeShowsInTheFeed() {
        Api.signIn();
        // A size of 0 by 0 gives the video of unknown size that this test needs.
        String id = newVideo("sizeless clip", 0, 0);
        ActivityController<MainActivity> main = homeWithPlayer();
        try {
            RecyclerView list = main.get().findViewById(R.id.list);
            Wait.until(() -> !videoRows(list).isEmpty());
        } finally {
            main.pause();
            Api.call("post/delPost", "type", "1", "id", id);
        }
    }

    static Intent started(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda store the intent it found, since a local variable
        // must stay effectively final.
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signedOutHomeOffersLoginInsteadOfTheFeed() {
        // Removing the stored token signs the user out before the screen is built.
        com.lanterix.club.utils.SpUtils.removeKey("token");
        MainActivity main = Api.main(0);
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.no_login_layout).getVisibility());
        // Signed out, the login layout shows and the feed list is gone.
        assertEquals(android.view.View.GONE, main.findViewById(R.id.list).getVisibility());
        main.findViewById(R.id.btn_login).performClick();
        assertEquals(RegisterLoginActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
