/*
 * Drives the main screen's Message tab under Robolectric and checks it against the server, signed
 * in as BUDI in every test. Each test reaches the tab through openTab and finds the
 * MessageFragment with fragment. It reads the conversation list through talks and row, and rowView
 * scrolls to a conversation's drawn row so it can be clicked. Some tests first create server state
 * with Api calls, some from other accounts, then check both the screen and the server's own
 * answers. close runs after each test and puts the main screen back on tab 0.
 */
package com.lanterix.club.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lanterix.club.view.buttom.BottomNavigationItemView;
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

/** The Message tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    @After
    public void close() {
        Api.closeAll();
        // the main screen keeps its tab for the next start; others start on Home
        MainActivity.setCurrentTab(0);
    }

    /**
     * Account numbers passed to Session.login, Api.token and Api.userId, also used by NoticesTest;
     * every test here signs in as BUDI.
     */
    static final String BUDI = "628122222222";
    static final String DIMAS = "60123456789";

    private MainActivity openTab() {
        // Opens with no intent, then clicks the third navigation item; the settle gives the tab
        // switch time before fragment() searches for the attached MessageFragment.
        MainActivity main = Api.open(MainActivity.class, null);
        main.findViewById(R.id.navItem3).performClick();
        Wait.settle(200);
        return main;
    }

    private static MessageFragment fragment(MainActivity main) {
        // Scans every attached fragment and returns the first MessageFragment; if none is
        // attached, the AssertionError fails the test here rather than with a null later.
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
        // Unchecked cast: the tests assume the fragment's list is backed by a BaseQuickAdapter of
        // ChatListEntity rows.
        return (BaseQuickAdapter<ChatListEntity, ?>) list.getAdapter();
    }

    private static ChatListEntity row(BaseQuickAdapter<ChatListEntity, ?> adapter, String name) {
        // Linear search by exact name, first match wins; null means the list does not hold that
        // conversation yet, which callers use as a wait condition.
        for (ChatListEntity e : adapter.getData()) {
            if (name.equals(e.getName())) {
                return e;
            }
        }
        return null;
    }

    /** The drawn row of the conversation with the named user, once the list shows it. */
    private static View rowView(MessageFragment f, String name) {
        RecyclerView list = f.requireView().findViewById(R.id.recyclerView);
        // The lambda cannot assign a local, so this one-slot array carries the found view out of
        // the wait.
        View[] found = new View[1];
        Wait.until(() -> {
            ChatListEntity e = row(talks(f), name);
            if (e != null) {
                // Scrolling first matters: findViewHolderForAdapterPosition returns null for
                // positions that are not laid out, so an off-screen row would never be found.
                list.scrollToPosition(talks(f).getItemPosition(e));
            }
            RecyclerView.ViewHolder holder = e == null ? null : list.findViewHolderForAdapterPosition(talks(f).getItemPosition(e));
            // Stores the row view and reports whether it exists; a missing row or holder makes the
            // condition false.
            return (found[0] = holder == null ? null : holder.itemView) != null;
        });
        return found[0];
    }

    @Test
    public void listsConversationsAndOpensTheChat() {
        Session.login(BUDI);
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        Wait.until(() -> row(talks(f), "Ayu") != null);
        ChatListEntity ayu = row(talks(f), "Ayu");
        // The row must carry the other account's server id as receiver_id, which is also the extra
        // the click must pass on.
        assertEquals(Api.userId("628111111111"), ayu.getReceiver_id());
        rowView(f, "Ayu").performClick();
        // getNextStartedActivity pops the intent the row click started, so the chat screen is
        // checked without being launched.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ayu.getReceiver_id(), next.getStringExtra("receiver_id"));
        assertEquals("Ayu", next.getStringExtra("nickname"));
    }

    @Test
    public void deletingAConversationHidesItAtTheServer() {
        JsonObject me = Session.login(BUDI);
        String token = me.get("token").getAsString();
        // a conversation of this test's own, with Dimas
        Api.call(token, "chat/message/file", "receiver_id", Api.userId(DIMAS), "file_path", Api.picture("a"), "sign_id", "1");
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        Wait.until(() -> row(talks(f), "Dimas") != null);
        rowView(f, "Dimas").performLongClick();
        // The delete choice is searched across the whole window's decor view, not just the
        // fragment's view, after the long press brings it up.
        main.getWindow().getDecorView().findViewById(R.id.rectangleText).performClick();
        // Waits on the server's own talk list, not the screen; names joins the names with commas,
        // so this is a substring test.
        Wait.until(() -> !names(Api.call(token, "chat/talk/list")).contains("Dimas"));
        // Only once the server has dropped it is the adapter checked, so the row must be gone from
        // the screen as well.
        assertTrue(row(talks(f), "Dimas") == null);
    }

    @Test
    public void clearingNoticesZeroesTheCounts() {
        JsonObject me = Session.login(BUDI);
        String token = me.get("token").getAsString();
        // Dimas follows Budi again: an interactive notice for Budi
        String dimas = Api.token(DIMAS);
        String budi = Api.userId(BUDI);
        // Cancelling first makes the follow call a fresh follow whatever state an earlier run
        // left.
        Api.call(dimas, "user/cancelFollowUser", "follow_user_id", budi);
        Api.call(dimas, "user/followUser", "follow_user_id", budi);
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        TextView interactive = f.requireView().findViewById(R.id.firstTextButton);
        // While notices are unread the label holds a count in parentheses; its presence marks the
        // notice arriving, and its absence after headerImage is clicked marks the clear.
        Wait.until(() -> interactive.getText().toString().contains("("));
        f.requireView().findViewById(R.id.headerImage).performClick();
        Wait.until(() -> !interactive.getText().toString().contains("("));
        // Snapshot entries 0 and 1 must drop to zero after clearing; entry 2 is only read, to
        // predict the badge.
        JsonArray counts = Api.call(token, "message/getSnapshot").getAsJsonArray("data");
        assertEquals(0, counts.get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals(0, counts.get(1).getAsJsonObject().get("count").getAsInt());
        // the tab's badge is what is left: the unread chats
        int chats = counts.get(2).getAsJsonObject().get("count").getAsInt();
        TextView badge = ((BottomNavigationItemView) main.findViewById(R.id.navItem3)).badgeView;
        // Zero unread chats must hide the badge; otherwise it must show exactly that count, e.g. 3
        // gives the text "3".
        Wait.until(() -> chats == 0 ? badge.getVisibility() == View.GONE : badge.getText().toString().equals(String.valueOf(chats)));
    }

    @Test
    public void anUnreadConversationShowsItsCount() {
        Session.login(BUDI);
        // Another account sends BUDI a picture, so that conversation has an unread message when
        // the tab loads.
        Api.call(Api.token("447700900123"), "chat/message/file", "receiver_id", Api.userId(BUDI), "file_path", Api.picture("clara"), "sign_id", "1");
        MainActivity main = openTab();
        MessageFragment f = fragment(main);
        View clara = rowView(f, "Clara");
        TextView unread = clara.findViewById(R.id.tv_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The shown text must equal the entity's unread number, and a positive tv_name height
        // shows the row was really laid out.
        assertEquals(row(talks(f), "Clara").getUnread_num(), unread.getText().toString());
        assertTrue(clara.findViewById(R.id.tv_name).getHeight() > 0);
    }

    static String names(JsonObject answer) {
        // Joins each data entry's name with a trailing comma, e.g. two talks A and B give "A,B,",
        // and an empty list gives an empty string.
        StringBuilder s = new StringBuilder();
        answer.getAsJsonArray("data").forEach(e -> s.append(e.getAsJsonObject().get("name").getAsString()).append(','));
        return s.toString();
    }
}
