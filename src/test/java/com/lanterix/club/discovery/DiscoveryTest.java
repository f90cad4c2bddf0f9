/*
 * Tests the discovery tab and topic screens under Robolectric, signing in before each test. tapRow
 * lays a list out at a fixed size and clicks a row, and next waits for and takes the next intent
 * an activity started; CirclesTest reuses both. The tests host DiscoveryFragment in a bare
 * activity and open topics from its lists. They also check that a multi-picture post's banner
 * stays still and that a topic's publish button reaches the picture picker.
 */
package com.lanterix.club.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.DiscoveryList;
import com.lanterix.club.mvvm.ui.discovery.DiscoveryFragment;
import com.lanterix.club.mvvm.ui.discovery.activity.HotTopicActivity;
import com.lanterix.club.mvvm.ui.discovery.activity.TopicsActivity;
import com.lanterix.club.mvvm.ui.discovery.adapter.RecommendAdapter;
import com.lanterix.club.mvvm.ui.discovery.fragment.HottestFragment;
import com.lanterix.club.mvvm.ui.discovery.fragment.LatestFragment;
import com.lanterix.club.mvvm.ui.home.activity.FollowingActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.youth.banner.Banner;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    @Before
    public void signIn() {
        Session.login("628111111111");
    }

    /** Lays the list out and taps the row at a position. */
    static View tapRow(RecyclerView list, int position) {
        // Measures the list at 1080 pixels wide and up to 4000 high, then lays it out, so its view
        // holders exist without a real window; the row must fit within that height for
        // findViewHolderForAdapterPosition to return it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }

    static Intent next(Activity activity) {
        // The result is held in an array because a lambda cannot assign a local; each poll
        // consumes an intent, so the one that ends the wait is the one returned.
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void discoveryTabShowsTopicsCirclesAndPosts() {
        // A bare AppCompatActivity hosts the fragment, added with commitNow so that its views
        // exist on the next line.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoveryFragment()).commitNow();
        RecyclerView topics = main.findViewById(R.id.recyclerView_2ac);
        RecyclerView circles = main.findViewById(R.id.secondRecyclerView);
        RecyclerView posts = main.findViewById(R.id.thirdRecyclerView);
        // Waits until all three lists have data, with more than one item for posts.
        Wait.until(() -> topics.getAdapter().getItemCount() > 0 && circles.getAdapter().getItemCount() > 0
                && posts.getAdapter().getItemCount() > 1);
        tapRow(topics, 0);
        Intent next = next(main);
        assertEquals(TopicsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("topic_id").length() > 0);
    }

    @Test
    public void gridPostOpensRecommendWithItsPicturesAtRest() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoveryFragment()).commitNow();
        RecyclerView posts = main.findViewById(R.id.thirdRecyclerView);
        Wait.until(() -> posts.getAdapter().getItemCount() > 1);
        List<DiscoveryList> grid = ((RecommendAdapter) posts.getAdapter()).getData();
        // Finds the first post with at least two images; such a post must exist in the grid.
        int multi = 0;
        while (grid.get(multi).getImages().size() < 2) multi++;
        tapRow(posts, multi);
        // The intent the tap started is used to build the feed screen itself.
        FollowingActivity feed = Robolectric.buildActivity(FollowingActivity.class, next(main)).setup().get();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getChildCount() > 0);
        Banner<?, ?> pictures = list.getChildAt(0).findViewById(R.id.banner);
        int shown = pictures.getCurrentItem();
        // Captures System.err during eight seconds of idle time and restores it in finally even if
        // settle fails; the captured log serves as the assertion message.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            Wait.settle(8000);
        } finally {
            System.setErr(err);
        }
        // No IllegalStateException may be logged, and the banner must still show the page it
        // started on.
        assertFalse(log.toString(), log.toString().contains("IllegalStateException"));
        assertEquals(shown, pictures.getCurrentItem());
    }

    @Test
    public void hotTopicsListOpensATopic() {
        HotTopicActivity screen = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // At least three hot topics must load, and the first must open TopicsActivity with a
        // non-empty topic_id.
        Wait.until(() -> list.getAdapter().getItemCount() >= 3);
        tapRow(list, 0);
        Intent next = next(screen);
        assertEquals(TopicsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("topic_id").length() > 0);
    }

    @Test
    public void topicPageShowsHottestAndLatestAndPublishesIntoIt() {
        Intent intent = new Intent().putExtra("topic_id", seedId("topic", 2));
        TopicsActivity screen = Robolectric.buildActivity(TopicsActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.timeText);
        // timeText holds the topic's title here.
        Wait.until(() -> title.getText().toString().contains("CoffeeLovers"));
        Fragment hottest = null;
        Fragment latest = null;
        // Picks the hottest and latest fragments out of the screen's fragments; both lists must
        // fill, the latest one only after its tab is chosen.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HottestFragment) hottest = f;
            if (f instanceof LatestFragment) latest = f;
        }
        RecyclerView hot = hottest.getView().findViewById(R.id.recyclerView);
        RecyclerView last = latest.getView().findViewById(R.id.recyclerView);
        Wait.until(() -> hot.getAdapter().getItemCount() > 1);
        tapRow(screen.findViewById(R.id.recyclerView), 1); // the "Latest" tab
        Wait.until(() -> last.getAdapter().getItemCount() > 1);

        // The publish icon shows a dialog in the decor, and tapping titleText_5db must open the
        // picture selector with type 1.
        screen.findViewById(R.id.publishIv).performClick();
        Wait.until(() -> screen.getWindow().getDecorView().findViewById(R.id.titleText_5db) != null);
        screen.getWindow().getDecorView().findViewById(R.id.titleText_5db).performClick();
        Intent next = next(screen);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
