/*
 * Robolectric tests of VideoActivity2 opened on one thread id. postVideo() makes a short fake
 * media source, posts a video thread as the signed-in user, and finds its id by its unique
 * message. page() digs the first page view out of the pager. Each test acts on that page or on its
 * comment sheet, checks the result on the server or in the sheet's list, and deletes the thread at
 * the end.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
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
    private static String postVideo(String message) {
        // Robolectric's media player plays nothing; it is told every source lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Api.call("post/addThread", "type", "2", "message", message,
                "images", "[{\"img\":\"" + Backend.get().baseUrl() + "/files/clip.mp4\",\"width\":720,\"height\":1280}]");
        // Finds the thread by its message, which the callers make unique with nanoTime.
        return Api.myThread(message).get("thread_id").getAsString();
    }

    private static VideoActivity2 open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity2.class)
                .putExtra("type", -1).putExtra("thread_id", id);
        return Robolectric.buildActivity(VideoActivity2.class, intent).setup().get();
    }

    private static View page(VideoActivity2 video) {
        ViewPager2 pager = video.findViewById(R.id.viewPager);
        // A ViewPager2 keeps its pages in a RecyclerView as its first child, so child 0 is cast
        // and its row 0 is the open thread's page.
        return Api.row((RecyclerView) pager.getChildAt(0), 0);
    }

    @Test
    public void videoPageLikesAndComments() {
        Api.signIn();
        String id = postVideo("my clip " + System.nanoTime());
        VideoActivity2 video = open(id);
        View page = page(video);

        page.findViewById(R.id.like).performClick();
        Wait.until(() -> Api.thread(id).get("user_is_like").getAsBoolean());

        // Tapping the comment input opens the entry box that DetailTest.send fills on the decor
        // view. The thread starts with no comments, so exactly one must appear with the sent text.
        page.findViewById(R.id.tv_comment_input).performClick();
        DetailTest.send(video.getWindow().getDecorView(), "great clip");
        Wait.until(() -> Api.comments(id).size() == 1);
        assertEquals("great clip", Api.comments(id).get(0).getAsJsonObject().get("message").getAsString());
        // Deletes the thread only if every check above passed, since a failed assertion ends the
        // test earlier.
        Api.call("post/delPost", "id", id, "type", "1");
    }

    @Test
    public void commentSheetShowsTheThreadsComments() {
        Api.signIn();
        String id = postVideo("talked-about clip " + System.nanoTime());
        // A comment made through the API before opening gives the sheet a first row to check.
        Api.call("post/comment", "id", id, "message", "what a ride", "type", "1");
        VideoActivity2 video = open(id);
        page(video).findViewById(R.id.commentButton).performClick();
        View decor = video.getWindow().getDecorView();
        // The sheet attaches after the click, so the list is looked up again on each poll until it
        // is shown and has a child.
        Wait.until(() -> {
            RecyclerView list = decor.findViewById(R.id.commentList);
            return list != null && list.isShown() && list.getChildCount() > 0;
        });
        RecyclerView list = decor.findViewById(R.id.commentList);
        TextView comment = list.getChildAt(0).findViewById(R.id.item_comment_tv_comment);
        assertEquals("what a ride", comment.getText().toString());
        // a comment posted from the sheet goes to its top
        decor.findViewById(R.id.actionButton).performClick();
        DetailTest.send(decor, "and again");
        // contentEquals compares the CharSequence directly. Child 0 must now show the new comment,
        // because the sheet puts it first.
        Wait.until(() -> "and again".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.item_comment_tv_comment)).getText()));
        Api.call("post/delPost", "id", id, "type", "1");
    }
}
