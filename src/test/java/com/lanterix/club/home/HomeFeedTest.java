package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity;
import com.lanterix.club.mvvm.ui.sign.SignInActivity;
import com.youth.banner.Banner;
import com.lanterix.club.mvvm.ui.login.activity.RegisterLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Test
    public void homeShowsTheFeedAndCountsAView() {
        Api.signIn();
        String id = Api.newThread("home feed " + System.nanoTime());
        MainActivity main = Api.main(0);
        RecyclerView list = main.findViewById(R.id.list);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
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
        Wait.until(() -> icons.getAdapter().getItemCount() > 0 && icons.getChildCount() > 0);
        icons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconIv).performClick();
        assertEquals(SignInActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void bannerOpensTheThreadItPoints() {
        Api.signIn();
        MainActivity main = Api.main(0);
        Banner banner = main.findViewById(R.id.banner);
        Wait.until(() -> banner.getRealCount() > 0);
        banner.stop();
        banner.setCurrentItem(1, false);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Wait.until(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Intent detail = started(main);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        String firstBanner = Api.data("advert/list", "cate_id", "1").getAsJsonArray().get(0).getAsJsonObject().get("url").getAsString();
        assertEquals(firstBanner, detail.getStringExtra("thread_id"));
    }

    /** A tall screen shows the two new video rows at once, so the player moves between rows without a scroll. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h3000dp")
    public void playArrowPlaysItsOwnRowAfterThePlayerMovedOn() {
        Api.signIn();
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            Api.call("post/addThread", "type", "2", "message", "clip " + i,
                    "images", "[{\"img\":\"" + com.lanterix.club.Backend.get().baseUrl() + "/clip.mp4\",\"width\":720,\"height\":1280}]");
            ids[i] = Api.myThread("clip " + i).get("thread_id").getAsString();
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity.setCurrentTab(0);
        org.robolectric.android.controller.ActivityController<MainActivity> main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        try {
            RecyclerView list = main.get().findViewById(R.id.list);
            java.util.List<android.view.View> videos = new java.util.ArrayList<>();
            Wait.until(() -> {
                videos.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.player_container) != null) videos.add(list.getChildAt(i));
                }
                return videos.size() > 1;
            });
            // each ▶ plays its own row, also on a row that the player has left
            for (int row : new int[] {1, 0, 1}) {
                ((android.view.ViewGroup) videos.get(row).findViewById(R.id.prepare_view)).getChildAt(1).performClick();
                Api.waitPlayingIn(videos.get(row).findViewById(R.id.player_container));
            }
        } finally {
            main.pause(); // releases the player while its views' receivers are still registered
            for (String id : ids) Api.call("post/delPost", "type", "1", "id", id);
        }
    }

    /** A video whose size is not known (0 wide) still gets its row, as tall as any video row. */
    @Test
    public void videoOfUnknownSizeShowsInTheFeed() {
        Api.signIn();
        Api.call("post/addThread", "type", "2", "message", "sizeless clip",
                "images", "[{\"img\":\"" + com.lanterix.club.Backend.get().baseUrl() + "/clip.mp4\",\"width\":0,\"height\":0}]");
        String id = Api.myThread("sizeless clip").get("thread_id").getAsString();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity.setCurrentTab(0);
        org.robolectric.android.controller.ActivityController<MainActivity> main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        try {
            RecyclerView list = main.get().findViewById(R.id.list);
            Wait.until(() -> {
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (list.getChildAt(i).findViewById(R.id.player_container) != null) return true;
                }
                return false;
            });
        } finally {
            main.pause();
            Api.call("post/delPost", "type", "1", "id", id);
        }
    }

    static Intent started(android.app.Activity activity) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void signedOutHomeOffersLoginInsteadOfTheFeed() {
        com.lanterix.club.utils.SpUtils.removeKey("token");
        MainActivity main = Api.main(0);
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.no_login_layout).getVisibility());
        assertEquals(android.view.View.GONE, main.findViewById(R.id.list).getVisibility());
        main.findViewById(R.id.btn_login).performClick();
        assertEquals(RegisterLoginActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
