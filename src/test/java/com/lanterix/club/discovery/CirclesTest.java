/*
 * Tests circles against the stub server, signing in before each test. It checks that the
 * all-circles list follows, unfollows and opens a circle, and that picking mode closes the picker.
 * It also checks that a circle page loads threads and toggles following, and that My circles opens
 * and leaves a circle. Rows are tapped with DiscoveryTest.tapRow and started intents read with
 * next, and follow state is checked with Server.inCircle after each change.
 */
package com.lanterix.club.discovery;

import static com.lanterix.club.discovery.DiscoveryTest.next;
import static com.lanterix.club.discovery.DiscoveryTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stub.server.StubServer.seedId;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.Child;
import com.lanterix.club.mvvm.entity.CirclesDataX;
import com.lanterix.club.mvvm.entity.MemberItem;
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity;
import com.lanterix.club.mvvm.ui.discovery.fragment.HottestFragment;
import com.lanterix.club.mvvm.ui.mine.activity.MyCirclesActivity;
import com.lanterix.club.mvvm.ui.posted.activity.CirclesActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, so the activities and their lists run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {
    @Before
    public void signIn() {
        Session.login("628111111111");
    }

    /** Position of the circle's row in the all-circles list. */
    static int rowOf(RecyclerView list, String categoryId) {
        // The list holds MemberItem wrappers; only those whose model is a Child are compared by
        // category_id, and -1 means there is no match.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            Object model = ((MemberItem<?>) rows.get(i)).getModel();
            if (model instanceof Child && ((Child) model).getCategory_id().equals(categoryId)) return i;
        }
        return -1;
    }

    @Test
    public void allCirclesFollowUnfollowAndOpenACircle() {
        CirclesActivity screen = Robolectric.buildActivity(CirclesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.categoryRecyclerView);
        // The wait asks for a row above 0, so a match in row 0 would never end it.
        Wait.until(() -> rowOf(list, seedId("category", 12)) > 0);
        int row = rowOf(list, seedId("category", 12));
        // Keeps the row's Child so that its is_following flag can be watched as the screen updates
        // it.
        Child circle = (Child) ((MemberItem<?>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getModel();
        // tapRow lays the list out and clicks the row before the follow button is clicked; the
        // same steps on the same row then unfollow.
        tapRow(list, row).findViewById(R.id.followOrUnFollow).performClick();
        Wait.until(() -> circle.is_following());
        assertTrue(Server.inCircle(seedId("category", 12)));
        tapRow(list, row).findViewById(R.id.followOrUnFollow).performClick();
        Wait.until(() -> !circle.is_following());
        assertFalse(Server.inCircle(seedId("category", 12)));
        // A plain tap on the row opens CircleDetailsActivity for that category.
        tapRow(list, row);
        Intent next = next(screen);
        assertEquals(CircleDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(seedId("category", 12), next.getStringExtra("category_id"));
    }

    @Test
    public void pickingACircleForAPostClosesThePicker() {
        // Type 1 opens the list as a picker for a post, which must finish as soon as a circle is
        // tapped.
        Intent intent = new Intent().putExtra("type", 1);
        CirclesActivity screen = Robolectric.buildActivity(CirclesActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.categoryRecyclerView);
        Wait.until(() -> rowOf(list, seedId("category", 11)) > 0);
        tapRow(list, rowOf(list, seedId("category", 11)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void circlePageShowsItsThreadsAndFollows() {
        Intent intent = new Intent().putExtra("category_id", seedId("category", 11));
        CircleDetailsActivity screen = Robolectric.buildActivity(CircleDetailsActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.countText);
        // countText holds the circle's name here, and the page is ready once it reads "Coffee".
        Wait.until(() -> "Coffee".contentEquals(name.getText()));
        HottestFragment hottest = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HottestFragment) hottest = (HottestFragment) f;
        }
        RecyclerView threads = hottest.getView().findViewById(R.id.recyclerView);
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) threads.getAdapter()).getData().size() >= 2);

        TextView action = screen.findViewById(R.id.actionButton);
        // The user already follows category 11, so the button first reads following; each tap
        // toggles both the label and membership on the server.
        assertEquals(screen.getString(R.string.following), action.getText().toString());
        action.performClick();
        Wait.until(() -> screen.getString(R.string.follow).contentEquals(action.getText()));
        assertFalse(Server.inCircle(seedId("category", 11)));
        action.performClick();
        Wait.until(() -> screen.getString(R.string.following).contentEquals(action.getText()));
        assertTrue(Server.inCircle(seedId("category", 11)));
    }

    @Test
    public void myCirclesOpensACircleAndLeavesOne() {
        // Follows category 32 through Server.post so that it is in My circles before the screen
        // opens.
        Server.post("post/followCategory", "category_id", seedId("category", 32));
        MyCirclesActivity screen = Robolectric.buildActivity(MyCirclesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // A one-element array lets the lambda record the matching row; if there are several
        // matches, the last one wins.
        int[] row = {-1};
        Wait.until(() -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (((CirclesDataX) adapter.getData().get(i)).getCategory_id().equals(seedId("category", 32))) row[0] = i;
            }
            return row[0] >= 0;
        });
        View item = tapRow(list, row[0]);
        // bt_cancel opens the circle, and action_tv leaves it, which removes its row from the
        // list.
        item.findViewById(R.id.bt_cancel).performClick();
        assertEquals(seedId("category", 32), next(screen).getStringExtra("category_id"));
        int before = adapter.getData().size();
        item.findViewById(R.id.action_tv).performClick();
        Wait.until(() -> adapter.getData().size() == before - 1);
        assertFalse(Server.inCircle(seedId("category", 32)));
    }
}
