package com.lanterix.club.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import androidx.appcompat.app.AppCompatActivity;
import com.lanterix.club.mvvm.ui.discovery.DiscoveryFragment;
import com.lanterix.club.mvvm.ui.discovery.activity.TopicsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    @Test
    public void discoveryTabShowsTopicsCirclesAndPosts() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Session.login("628111111111");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DiscoveryFragment()).commitNow();
        RecyclerView topics = main.findViewById(R.id.recyclerView_2ac);
        RecyclerView circles = main.findViewById(R.id.secondRecyclerView);
        RecyclerView posts = main.findViewById(R.id.thirdRecyclerView);
        Wait.until(() -> topics.getAdapter().getItemCount() > 0 && circles.getAdapter().getItemCount() > 0
                && posts.getAdapter().getItemCount() > 1);
        topics.measure(0, 0);
        topics.layout(0, 0, 1000, 1000);
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("topic_id").length() > 0);
    }
}
