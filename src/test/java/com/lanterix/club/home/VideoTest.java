package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.home.activity.VideoActivity2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The full-screen video pager, here on one thread as a message or banner opens it (type -1). The
 * player stays idle (no decoder under Robolectric); the page's own actions run.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @Test
    public void videoPageLikesAndComments() {
        // Robolectric's media player plays nothing; it is told every source lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Api.signIn();
        String message = "my clip " + System.nanoTime();
        Api.call("post/addThread", "type", "2", "message", message,
                "images", "[{\"img\":\"" + Backend.get().baseUrl() + "/files/clip.mp4\",\"width\":720,\"height\":1280}]");
        String id = Api.myThread(message).get("thread_id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity2.class)
                .putExtra("type", -1).putExtra("thread_id", id);
        VideoActivity2 video = Robolectric.buildActivity(VideoActivity2.class, intent).setup().get();
        ViewPager2 pager = video.findViewById(R.id.viewPager);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View page = Api.row(pages, 0);

        page.findViewById(R.id.like).performClick();
        Wait.until(() -> Api.thread(id).get("user_is_like").getAsBoolean());

        page.findViewById(R.id.tv_comment_input).performClick();
        DetailTest.send(video.getWindow().getDecorView(), "great clip");
        Wait.until(() -> Api.comments(id).size() == 1);
        assertEquals("great clip", Api.comments(id).get(0).getAsJsonObject().get("message").getAsString());
    }
}
