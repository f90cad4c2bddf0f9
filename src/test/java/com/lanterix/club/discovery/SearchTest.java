/*
 * Drives the search screen under Robolectric against the backend and checks what each result page
 * shows. Each test signs in, types a query, fires the field's send action, then polls the pages'
 * adapters until the asynchronous results arrive. The helpers find a page's adapter by scanning
 * the activity's fragments for an instance of the requested class, so a page must exist and have
 * its view before results or list is called. Taps go through the rows, and outcomes are checked
 * through the started activity or through the backend via Server.
 */
package com.lanterix.club.discovery;

import static com.lanterix.club.discovery.DiscoveryTest.next;
import static com.lanterix.club.discovery.DiscoveryTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.MemberItem;
import com.lanterix.club.mvvm.entity.SearchUser;
import com.lanterix.club.mvvm.entity.ThreadList;
import com.lanterix.club.mvvm.ui.discovery.activity.CircleDetailsActivity;
import com.lanterix.club.mvvm.ui.discovery.activity.SearchActivity;
import com.lanterix.club.mvvm.ui.discovery.fragment.AllFragment;
import com.lanterix.club.mvvm.ui.discovery.fragment.CirclesFragment;
import com.lanterix.club.mvvm.ui.discovery.fragment.PostsFragment;
import com.lanterix.club.mvvm.ui.discovery.fragment.UsersFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept beside the activity so a test can drive its lifecycle, as the video test does when it
     * pauses the screen.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity screen;

    @Before
    public void signIn() {
        // Signing in comes before the activity is built, so the screen starts with the session
        // already stored.
        Session.login("628111111111");
        // setup() runs create, start and resume, so the fragments and their views exist once it
        // returns.
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        screen = controller.get();
    }

    private void search(String text) {
        EditText field = screen.findViewById(R.id.searchEt);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The result list of the page of that class. */
    private BaseQuickAdapter<?, ?> results(Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // The All page keeps its list under a different view id from the other pages; a
                // wrong id would return no view.
                int id = f instanceof AllFragment ? R.id.xyRecyclerXy : R.id.recyclerView;
                return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(id)).getAdapter();
            }
        }
        // Reached when no attached fragment is of the requested class, which fails the test
        // instead of returning null.
        throw new AssertionError("no page " + page);
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        return results(page).getRecyclerView();
    }

    @Test
    public void searchFillsEveryTabAndOpensACircle() {
        search("Coffee");
        // Each page loads its own results, so all three are awaited together; the Users page is
        // not awaited here.
        Wait.until(() -> results(AllFragment.class).getData().size() > 0
                && results(CirclesFragment.class).getData().size() > 0
                && results(PostsFragment.class).getData().size() > 0);
        // tapRow hands back the row view, and next reports the activity the tap started.
        tapRow(list(CirclesFragment.class), 0);
        assertEquals(CircleDetailsActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    private static boolean follows(String name) {
        // Asks for the first page of 20 entries of my follow list, filtered by keyword; any entry
        // counts as following.
        return Server.data("user/myFollowList", "page", "1", "limit", "20", "keyword", name)
                .getAsJsonObject().getAsJsonArray("data").size() > 0;
    }

    @Test
    public void followAndUnfollowAUserFromTheResults() {
        search("Dimas");
        // The query is expected to match exactly one user, so index 0 below is that user.
        Wait.until(() -> results(UsersFragment.class).getData().size() == 1);
        // This is the same object the adapter holds, so polling its flag sees the change the
        // screen makes after the click.
        SearchUser dimas = (SearchUser) results(UsersFragment.class).getData().get(0);
        tapRow(list(UsersFragment.class), 0).findViewById(R.id.follow).performClick();
        Wait.until(dimas::is_following);
        assertTrue(follows("Dimas"));
        // The same follow button toggles the state back, and the backend must then list no match.
        tapRow(list(UsersFragment.class), 0).findViewById(R.id.follow).performClick();
        Wait.until(() -> !dimas.is_following());
        assertFalse(follows("Dimas"));
    }

    /** A search whose first post is a video plays it in its row of the Posts page. */
    @Test
    public void aVideoFoundFirstPlaysInItsRow() {
        // Every source gets a 1000 ms duration and no preparation delay, so Robolectric's media
        // player can prepare the clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The timestamp makes the words unique, so the search is expected to find only this post.
        String words = "reel " + System.nanoTime();
        Server.post("post/addThread", "type", "2", "message", words,
                "images", "[{\"img\":\"" + Backend.get().baseUrl() + "/clip.mp4\",\"width\":720,\"height\":1280}]");
        search(words);
        // Waits for both the result row and its bound view holder, since the frame is read from
        // that holder's view.
        Wait.until(() -> results(PostsFragment.class).getData().size() == 1
                && list(PostsFragment.class).findViewHolderForAdapterPosition(0) != null);
        ViewGroup frame = list(PostsFragment.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container);
        Wait.playingIn(frame);
        controller.pause(); // releases the player
        // The row wraps a ThreadList, whose thread_id deletes the post so later searches with
        // other words stay unaffected.
        Object row = results(PostsFragment.class).getData().get(0);
        Server.post("post/delPost", "type", "1", "id", ((ThreadList) ((MemberItem<?>) row).getModel()).getThread_id());
    }
}
