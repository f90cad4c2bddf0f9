package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;
import static stub.server.StubServer.seedId;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.dialog.EditDeletePop;
import com.lanterix.club.mvvm.dialog.PopupActionListener;
import com.lanterix.club.mvvm.entity.ThreadList;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;
import com.lxj.xpopup.XPopup;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The actions of a feed row (the Home feed's rows; the other feeds reuse the same calls). */
@RunWith(RobolectricTestRunner.class)
public class ThreadRowTest {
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

    @Test
    public void moreMenuDeletesMyThreadAfterConfirming() {
        Api.signIn();
        String message = "delete me " + System.nanoTime();
        Api.newThread(message);
        RecyclerView list = homeList();
        int rows = list.getAdapter().getItemCount();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_more).performClick();
        View decor = list.getRootView();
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
        decor.findViewById(R.id.thirdButton).performClick();
        Intent edit = HomeFeedTest.started((Activity) list.getContext());
        assertEquals(PostedActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("type", 0));
        assertEquals(id, edit.getStringExtra("thread_id"));

        ThreadList others = new com.google.gson.Gson().fromJson(Api.thread(seedId("thread", 2)), ThreadList.class);
        EditDeletePop pop = new EditDeletePop(list.getContext(), 1, others, new PopupActionListener() { });
        new XPopup.Builder(list.getContext()).asCustom(pop).show();
        Wait.until(() -> pop.findViewById(R.id.firstButton) != null && pop.findViewById(R.id.firstButton).isShown());
        assertEquals(View.GONE, pop.findViewById(R.id.secondButton).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.thirdButton).getVisibility());
    }

    /** The text of the latest toast, which the app shows in a view of its own. */
    static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        if (view != null && !(view instanceof android.widget.TextView)) {
            view = view.findViewById(android.R.id.message);
        }
        return view == null ? null : ((android.widget.TextView) view).getText().toString();
    }

    private static boolean shown(View root, int id) {
        View v = root.findViewById(id);
        return v != null && v.isShown();
    }

    @Test
    public void likeRefusedByTheServerShowsItsMessage() {
        Api.signIn();
        String id = Api.newThread("vanishing " + System.nanoTime());
        RecyclerView list = homeList();
        Api.call("post/delPost", "id", id, "type", "1");
        String refusal = Api.call("post/recommendThread", "thread_id", id).get("msg").getAsString();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_like).performClick();
        Wait.until(() -> refusal.equals(toastText()));
    }
}
