/*
 * Checks the thread detail screen against the backend. Each test signs in through Api, usually
 * creates its own thread with a timestamped message, opens DetailActivity for that thread id and
 * waits for the comment list to fill. Actions are clicks on rows and on the comment input; their
 * effect is confirmed by polling Api.comments or Api.replies, because requests finish
 * asynchronously. The static helpers are package-visible so other tests can reuse them.
 */
package com.lanterix.club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.entity.CommentListx;
import com.lanterix.club.mvvm.entity.MemberItem;
import com.lanterix.club.mvvm.entity.SecondList;
import com.lanterix.club.mvvm.ui.home.activity.DetailActivity;
import com.lanterix.club.mvvm.ui.im.bean.comment.MoreEntity;
import com.lanterix.club.mvvm.ui.im.widget.IndicatorView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The thread detail (opened from a feed row with thread_id and type 1) and its comments. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    static DetailActivity open(String threadId) {
        // The extras match the class comment's description of a feed row: thread_id with type 1;
        // isCommentPop is set to 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("thread_id", threadId).putExtra("isCommentPop", 0).putExtra("type", 1);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Waits until the adapter holds at least atLeast rows and row 0 is bound. Rows include reply
     * and more rows besides top-level comments, so the count is of rows, not comments.
     */
    static RecyclerView comments(DetailActivity detail, int atLeast) {
        RecyclerView list = detail.findViewById(R.id.list);
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= atLeast
                && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** The row of a top-level comment, by its post_id. */
    static View commentRow(RecyclerView list, String postId) {
        // Every row is a MemberItem, and only CommentListx models are compared, so reply and more
        // rows are skipped.
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            Object model = ((MemberItem<?>) data.get(i)).getModel();
            if (model instanceof CommentListx && ((CommentListx) model).getPost_id().equals(postId)) {
                // Api.row scrolls the matched position into view first, so the returned view is
                // bound.
                return Api.row(list, i);
            }
        }
        throw new AssertionError("no row for comment " + postId);
    }

    static void send(View root, String text) {
        // The input appears only after the click that opens it, so the wait covers both its
        // presence and its being shown.
        Wait.until(() -> root.findViewById(R.id.input_text) != null && root.findViewById(R.id.input_text).isShown());
        ((EditText) root.findViewById(R.id.input_text)).setText(text);
        root.findViewById(R.id.submit_text).performClick();
    }

    @Test
    public void showsTheThreadAndItsComments() {
        Api.signIn();
        // threadWith pages through the feed for a thread whose message contains the words, and
        // fails if none holds them.
        String id = Api.threadWith("latte art");
        DetailActivity detail = open(id);
        TextView message = detail.findViewById(R.id.expandable_text);
        Wait.until(() -> message.getText().toString().contains("latte art"));
        RecyclerView list = comments(detail, 2);
        TextView first = Api.row(list, 0).findViewById(R.id.tv_comment_message);
        // The screen's first row must show the same text as the backend's first comment, so both
        // use the same order.
        assertEquals(Api.comments(id).get(0).getAsJsonObject().get("message").getAsString(), first.getText().toString());

        // a comment's replies open under it
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Walks the rows to the first more row with a positive total, which is one with hidden
        // replies; if none exists, data.get runs past the end and the test fails.
        int spread = 0;
        while (!(((MemberItem<?>) data.get(spread)).getModel() instanceof MoreEntity more
                && more.getTotalNum() != null && more.getTotalNum() > 0)) {
            spread++;
        }
        Api.row(list, spread).findViewById(R.id.tv_spread).performClick();
        // The lambda below needs an effectively final copy of the index.
        int at = spread;
        // The test expects the first loaded reply to take the position of the more row that was
        // clicked.
        Wait.until(() -> ((MemberItem<?>) data.get(at)).getModel() instanceof SecondList);
        TextView reply = Api.row(list, at).findViewById(R.id.tv_comment_message_reply);
        // The check allows other text before the reply's comment in the row's text view.
        assertTrue(reply.getText().toString().endsWith(((SecondList) ((MemberItem<?>) data.get(at)).getModel()).getComment()));
    }

    @Test
    public void commentBoxAddsMyCommentOnTop() {
        Api.signIn();
        String id = Api.newThread("comment here " + System.nanoTime());
        DetailActivity detail = open(id);
        Wait.until(() -> detail.findViewById(R.id.commentText).isShown());
        detail.findViewById(R.id.commentText).performClick();
        // The input is searched for from the window's root view, so it is found wherever it sits
        // in the window.
        send(detail.getWindow().getDecorView(), "first!");
        // The backend is polled because the comment is sent asynchronously; the list is read only
        // after it holds the comment.
        Wait.until(() -> Api.comments(id).size() == 1);
        RecyclerView list = comments(detail, 1);
        TextView first = Api.row(list, 0).findViewById(R.id.tv_comment_message);
        assertEquals("first!", first.getText().toString());
    }

    @Test
    public void replyLikeAndDeleteOnComments() {
        String other = Api.newUser();
        Api.signIn();
        String id = Api.newThread("talk here " + System.nanoTime());
        Api.signIn(other);
        Api.call("post/comment", "id", id, "message", "nice one", "type", "1");
        Api.signIn();
        Api.call("post/comment", "id", id, "message", "my own", "type", "1");
        // Index 0 is taken as my later comment and index 1 as theirs, so this relies on the
        // backend listing newest first. For example, after nice one then my own, the list is my
        // own, nice one.
        String mine = Api.comments(id).get(0).getAsJsonObject().get("post_id").getAsString();
        String theirs = Api.comments(id).get(1).getAsJsonObject().get("post_id").getAsString();
        DetailActivity detail = open(id);
        RecyclerView list = comments(detail, 2);
        View root = detail.getWindow().getDecorView();

        // like the other's comment 
        commentRow(list, theirs).findViewById(R.id.iv_like).performClick();
        // After the like, the backend must mark their comment, still at index 1, as liked by me.
        Wait.until(() -> Api.comments(id).get(1).getAsJsonObject().get("user_is_like").getAsBoolean());

        // reply to it: the reply lands under that comment
        commentRow(list, theirs).findViewById(R.id.tv_reply).performClick();
        send(root, "thanks");
        Wait.until(() -> Api.replies(theirs).size() == 1);
        assertEquals("thanks", Api.replies(theirs).get(0).getAsJsonObject().get("comment").getAsString());

        // delete mine  after confirming
        commentRow(list, mine).findViewById(R.id.tv_reply).performClick();
        // The test expects clicking cancelButton_50e to confirm the deletion, and waits for the
        // view first because it appears only after the click.
        Wait.until(() -> root.findViewById(R.id.cancelButton_50e) != null);
        root.findViewById(R.id.cancelButton_50e).performClick();
        Wait.until(() -> Api.comments(id).size() == 1);
        // Only their comment is left, so the deleted one was mine.
        assertEquals(theirs, Api.comments(id).get(0).getAsJsonObject().get("post_id").getAsString());
    }

    @Test
    public void deletedThreadShowsTheNoticeInsteadOfItsContent() {
        Api.signIn();
        String id = Api.newThread("gone soon " + System.nanoTime());
        // The thread is deleted before the screen opens, so the screen loads an already deleted
        // thread.
        Api.call("post/delPost", "id", id, "type", "1");
        DetailActivity detail = open(id);
        TextView notice = detail.findViewById(R.id.time_text);
        String deletedByAuthor = detail.getString(R.string.detail_tip_four);
        // Polls until the notice shows the detail_tip_four text, since the thread loads
        // asynchronously.
        Wait.until(() -> deletedByAuthor.equals(notice.getText().toString()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.footer_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.header_layout).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picturesShowTheirDots() {
        Api.signIn();
        String message = "two pictures " + System.nanoTime();
        String picture = "{\"img\":\"" + com.lanterix.club.Backend.get().baseUrl() + "/_stub/img/t.png\",\"width\":300,\"height\":200}";
        // Two copies of the same picture give a thread with two images, so two dots are expected.
        Api.call("post/addThread", "type", "1", "message", message, "images", "[" + picture + "," + picture + "]");
        DetailActivity detail = open(Api.myThread(message).get("thread_id").getAsString());
        IndicatorView dots = detail.findViewById(R.id.dot_indicator);
        // A positive width means the indicator has been laid out, so its pixels can be read.
        Wait.until(() -> dots.count == 2 && dots.getWidth() > 0);
        View root = detail.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        // The window offset turns the indicator's own coordinates into coordinates in the bitmap
        // drawn from the window root.
        dots.getLocationInWindow(at);
        int selected = 0;
        // Counts pixels exactly equal to the selected color inside the indicator's bounds; one
        // such pixel passes the test.
        for (int x = 0; x < dots.getWidth(); x++) {
            for (int y = 0; y < dots.getHeight(); y++) {
                if (screen.getPixel(at[0] + x, at[1] + y) == dots.selectedColor) selected++;
            }
        }
        assertTrue(selected > 0);
    }
}
