package com.lanterix.club.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.im.MessageFragment;
import com.lanterix.club.mvvm.ui.im.activity.ChatActivity;
import com.lanterix.club.mvvm.ui.im.bean.ChatListEntity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: the Message tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @After
    public void close() {
        Api.closeAll();
        // the main screen keeps its tab for the next start; others start on Home
        MainActivity.setCurrentTab(0);
    }

    static final String BUDI = "628122222222";

    private MainActivity openTab() {
        MainActivity main = Api.open(MainActivity.class, null);
        main.findViewById(R.id.navItem3).performClick();
        Wait.settle(200);
        return main;
    }

    private static MessageFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return (MessageFragment) f;
            }
        }
        throw new AssertionError("no message tab");
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ChatListEntity, ?> talks(MessageFragment f) {
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<ChatListEntity, ?>) list.getAdapter();
    }

    private static ChatListEntity row(BaseQuickAdapter<ChatListEntity, ?> adapter, String name) {
        for (ChatListEntity e : adapter.getData()) {
            if (name.equals(e.getName())) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void listsConversationsAndOpensTheChat() {
        Session.login(BUDI);
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        Wait.until(() -> row(talks(f), "Ayu") != null);
        ChatListEntity ayu = row(talks(f), "Ayu");
        assertEquals(seedId("user", 1), ayu.getReceiver_id());
        talks(f).getOnItemClickListener().onItemClick(talks(f), main.getWindow().getDecorView(), talks(f).getItemPosition(ayu));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seedId("user", 1), next.getStringExtra("receiver_id"));
        assertEquals("Ayu", next.getStringExtra("nickname"));
    }

    @Test
    public void deletingAConversationHidesItAtTheServer() {
        JsonObject me = Session.login(BUDI);
        String token = me.get("token").getAsString();
        // a conversation of this test's own, with Dimas
        Api.call(token, "chat/message/file", "receiver_id", seedId("user", 4), "file_path", "http://x/image/a.jpg", "sign_id", "1");
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        Wait.until(() -> row(talks(f), "Dimas") != null);
        ChatListEntity dimas = row(talks(f), "Dimas");
        f.onItemAction(talks(f).getItemPosition(dimas), dimas);
        Wait.until(() -> !names(Api.call(token, "chat/talk/list")).contains("Dimas"));
        assertTrue(row(talks(f), "Dimas") == null);
    }

    @Test
    public void clearingNoticesZeroesTheCounts() {
        JsonObject me = Session.login(BUDI);
        String token = me.get("token").getAsString();
        // Dimas follows Budi again: an interactive notice for Budi
        String dimas = Api.token("60123456789");
        Api.call(dimas, "user/cancelFollowUser", "follow_user_id", seedId("user", 2));
        Api.call(dimas, "user/followUser", "follow_user_id", seedId("user", 2));
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        TextView interactive = f.requireView().findViewById(R.id.firstTextButton);
        Wait.until(() -> interactive.getText().toString().contains("("));
        f.requireView().findViewById(R.id.headerImage).performClick();
        Wait.until(() -> !interactive.getText().toString().contains("("));
        JsonArray counts = Api.call(token, "message/getSnapshot").getAsJsonArray("data");
        assertEquals(0, counts.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals(0, counts.get(1).getAsJsonObject().get("count").getAsInt());
    }

    static String names(JsonObject answer) {
        StringBuilder s = new StringBuilder();
        answer.getAsJsonArray("data").forEach(e -> s.append(e.getAsJsonObject().get("name").getAsString()).append(','));
        return s.toString();
    }
}
