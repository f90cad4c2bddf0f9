package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The actions of a feed row (the Home feed's rows; the other feeds reuse the same calls). */
@RunWith(RobolectricTestRunner.class)
public class ThreadRowTest {
    private static RecyclerView homeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        Api.signIn(Api.newUser());
        RecyclerView list = homeList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow).performClick();
        Wait.until(() -> Api.thread(id).get("user_is_follow").getAsBoolean());
    }
}
