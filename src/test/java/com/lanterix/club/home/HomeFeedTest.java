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
