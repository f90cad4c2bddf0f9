/*
 * Robolectric tests of the actions on a Home feed row (tab 0). Each test creates its threads
 * through Api first, then homeList() opens the feed and waits for rows. The tests expect the
 * newest thread at position 0. Results are checked on the server through Api.thread or
 * Api.myThread, and menus are found on the root view because they open outside the row. shown() is
 * the shared visibility check.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The actions of a feed row (the Home feed's rows; the other feeds reuse the same calls). */
@RunWith(RobolectricTestRunner.class)
public class ThreadRowTest {
    /**
     * Waits for an adapter with more than one item and a view holder at position 0, so callers can
     * read row 0 at once.
     */
    private static RecyclerView homeList() {
        MainActivity main = Api.main(0);
        RecyclerView list = main.findViewById(R.id.list);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void likeIconLikesAndUnlikesTheThread() {
        Api.signIn();
        String id = Api.newThread("like me " + System.nanoTime());
        RecyclerView list = homeList();
        // The view holder is looked up again before each click; the first click must set
        // user_is_like on the server, and the second must clear it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_like).performClick();
        Wait.until(() -> Api.thread(id).get("user_is_like").getAsBoolean());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_like).performClick();
        Wait.until(() -> !Api.thread(id).get("user_is_like").getAsBoolean());
    }

    @Test
    public void followOnARowFollowsTheAuthor() {
        String author = Api.newUser();
        Api.signIn(author);
        String id = Api.newThread("follow me " + System.nanoTime());
        // Switching to a fresh user makes the row's author someone else, so its follow button
        // applies; the click must set user_is_follow for that thread.
        Api.signIn(Api.newUser());
        RecyclerView list = homeList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow).performClick();
        Wait.until(() -> Api.thread(id).get("user_is_follow").getAsBoolean());
    }

    @Test
    public void moreMenuDownloadsMyVideoThenDeletesItAfterConfirming() {
        Api.signIn();
        String message = "my video " + System.nanoTime();
        // Posts a type "2" thread whose images JSON holds one mp4 of 720 by 1280. Then a plain
        // thread is posted above it, so the video sits at position 1.
        Api.call("post/addThread", "type", "2", "message", message, "images",
                "[{\"img\":\"" + Backend.get().baseUrl() + "/_stub/img/v" + System.nanoTime() + ".mp4\",\"width\":720,\"height\":1280}]");
        Api.newThread("above my video " + System.nanoTime());
        RecyclerView list = homeList();
        // Item count before deleting; the final wait expects exactly one fewer.
        int rows = list.getAdapter().getItemCount();
        // The video row's header shows and its player a sliver, too little for the feed to start it.
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, list.getHeight() - 80);
        Wait.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        View video = list.findViewHolderForAdapterPosition(1).itemView;
        View decor = list.getRootView();
        video.findViewById(R.id.image_more).performClick();
        Wait.until(() -> shown(decor, R.id.fourthButton));
        // fourthButton must save the video into the app's external downloads directory; the wait
        // passes on the first non-empty file there.
        decor.findViewById(R.id.fourthButton).performClick();
        File dir = list.getContext().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        Wait.until(() -> dir.listFiles() != null && dir.listFiles().length > 0 && dir.listFiles()[0].length() > 0);

        // The menu is opened again after the download. secondButton leads to a confirmation, and
        // cancelButton_50e answers it. The thread must then be gone from the server and its row
        // gone from the list.
        video.findViewById(R.id.image_more).performClick();
        Wait.until(() -> shown(decor, R.id.secondButton));
        decor.findViewById(R.id.secondButton).performClick();
        Wait.until(() -> shown(decor, R.id.cancelButton_50e));
        decor.findViewById(R.id.cancelButton_50e).performClick();
        Wait.until(() -> Api.myThread(message) == null && list.getAdapter().getItemCount() == rows - 1);
    }

    @Test
    public void moreMenuEditOpensTheEditorAndOthersThreadsHaveNoEditOrDelete() {
        Api.signIn();
        String id = Api.newThread("edit me " + System.nanoTime());
        RecyclerView list = homeList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_more).performClick();
        View decor = list.getRootView();
        Wait.until(() -> shown(decor, R.id.thirdButton));
        // thirdButton must start PostedActivity with type 3 and the thread's id.
        decor.findViewById(R.id.thirdButton).performClick();
        Intent edit = HomeFeedTest.started((Activity) list.getContext());
        assertEquals(PostedActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("type", 0));
        assertEquals(id, edit.getStringExtra("thread_id"));

        // The thread at row 0 still belongs to the first user, so for the new user its more icon
        // must be GONE.
        Api.signIn(Api.newUser());
        View others = homeList().findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, others.findViewById(R.id.image_more).getVisibility());
    }

    /**
     * Null-safe: false when the id is absent, and isShown is true only if the view and all its
     * ancestors are visible.
     */
    private static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }
}
