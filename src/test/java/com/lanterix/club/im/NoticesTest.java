/*
 * Opens the three notice screens directly with Api.open, signed in as the BUDI account from
 * MessageTabTest, and checks what each shows and where its rows lead. adapter fetches a screen's
 * list adapter, and tap scrolls to an item's row and clicks it. Started activities are then read
 * from Robolectric's shadow instead of being launched. Server state comes from Api calls, either
 * made before the screen opens or read to build its intent.
 */
package com.lanterix.club.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.mine.activity.GroupActivity;
import com.lanterix.club.mvvm.ui.im.activity.InteractiveActivity;
import com.lanterix.club.mvvm.ui.im.activity.SystemActivity;
import com.lanterix.club.mvvm.ui.im.activity.ViolationNoticeActivity;
import com.lanterix.club.mvvm.ui.im.bean.InteractiveList;
import com.lanterix.club.mvvm.ui.im.bean.SystemList;
import com.lanterix.club.mvvm.ui.sign.SignInActivity;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interactive messages, system messages, a violation notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @After
    public void close() {
        Api.closeAll();
    }

    @SuppressWarnings("unchecked")
    static <T> BaseQuickAdapter<T, ?> adapter(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return (BaseQuickAdapter<T, ?>) list.getAdapter();
    }

    /** Taps the drawn row of the item. */
    static <T> void tap(android.app.Activity activity, BaseQuickAdapter<T, ?> adapter, T item) {
        // Always looks in R.id.recyclerView, so the adapter passed in must belong to that list;
        // the item's position is scrolled into view so a holder exists, then looked up again after
        // the wait.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        int at = adapter.getItemPosition(item);
        list.scrollToPosition(at);
        Wait.until(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
    }

    @Test
    public void interactiveMessagesListAFollowThatOpensTheFollowers() {
        Session.login(MessageTabTest.BUDI);
        String dimas = Api.token(MessageTabTest.DIMAS);
        String budi = Api.userId(MessageTabTest.BUDI);
        // Unfollow then follow, so the interactive list gets a new entry whatever state came
        // before.
        Api.call(dimas, "user/cancelFollowUser", "follow_user_id", budi);
        Api.call(dimas, "user/followUser", "follow_user_id", budi);
        InteractiveActivity screen = Api.open(InteractiveActivity.class, null);
        BaseQuickAdapter<InteractiveList, ?> adapter = adapter(screen, R.id.recyclerView);
        Wait.until(() -> !adapter.getData().isEmpty());
        // Row 0 is expected to be the follow just made, with action type 7 and this sender.
        InteractiveList follow = adapter.getData().get(0);
        assertEquals(7, follow.getAction_type());
        assertEquals("Dimas", follow.getSender_name());
        tap(screen, adapter, follow);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
        // The row opens GroupActivity for the signed-in user's own id, budi, not the sender's.
        assertEquals(budi, next.getStringExtra("user_id"));
    }

    @Test
    public void systemMessagesOpenByTheirType() {
        Session.login(MessageTabTest.BUDI);
        SystemActivity screen = Api.open(SystemActivity.class, null);
        BaseQuickAdapter<SystemList, ?> adapter = adapter(screen, R.id.recyclerView);
        // Waits for at least four rows before scanning, so both types are expected to have loaded.
        Wait.until(() -> adapter.getData().size() >= 4);
        List<SystemList> rows = adapter.getData();
        SystemList violation = null;
        SystemList sign = null;
        for (SystemList row : rows) {
            // If several rows share a type, the later one wins; types 14 and 13 are expected to
            // open different screens below.
            if (row.getType() == 14) {
                violation = row;
            } else if (row.getType() == 13) {
                sign = row;
            }
        }
        tap(screen, adapter, violation);
        // Each getNextStartedActivity call pops one intent, so the call after the second tap sees
        // only the start the sign row caused.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ViolationNoticeActivity.class.getName(), next.getComponent().getClassName());
        // The message id crosses as a string extra.
        assertEquals(String.valueOf(violation.getMessage_id()), next.getStringExtra("message_id"));
        tap(screen, adapter, sign);
        assertEquals(SignInActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void violationNoticeShowsTheMessageAndReason() {
        String token = Session.login(MessageTabTest.BUDI).get("token").getAsString();
        String id = null;
        // Reads page 1, up to 20 entries, from the server; the last type 14 message there supplies
        // the id, so the screen opens on a real notice.
        for (com.google.gson.JsonElement e : Api.call(token, "message/getUserSystemMessage", "page", "1", "limit", "20")
                .getAsJsonObject("data").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 14) {
                id = e.getAsJsonObject().get("message_id").getAsString();
            }
        }
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViolationNoticeActivity.class)
                .putExtra("message_id", id);
        // The intent carries only message_id; the screen fills in the rest itself, hence the wait
        // for a non-empty title.
        ViolationNoticeActivity screen = Api.open(ViolationNoticeActivity.class, intent);
        TextView title = screen.findViewById(R.id.violation_title_text);
        Wait.until(() -> title.getText().length() > 0);
        assertEquals("Your post was hidden for breaking the community rules.", title.getText().toString());
        // The reason text is read from violation_action_button.
        assertEquals("Selling is not allowed in posts.",
                ((TextView) screen.findViewById(R.id.violation_action_button)).getText().toString());
    }
}
