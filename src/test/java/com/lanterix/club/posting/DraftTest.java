/*
 * Checks the draft box and the post editor against the server, signing in before each test and
 * closing editors after. Drafts are made either through the editor, by leaving it and saving in
 * saveOnLeaving, or straight through the post/addThread call in newDraft. draftWith and
 * PostingTest.postsWith then read the server to see what was stored. row finds a draft's drawn row
 * in a DraftBoxActivity built by Robolectric, and the tests click its views to reopen, delete or
 * publish the draft.
 */
package com.lanterix.club.posting;

import static com.lanterix.club.posting.PostingTest.picture;
import static com.lanterix.club.posting.PostingTest.post;
import static com.lanterix.club.posting.PostingTest.postsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.mine.activity.DraftBoxActivity;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;
import com.luck.picture.lib.entity.LocalMedia;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftTest {
    @Before
    public void signIn() {
        Session.login("628111111111");
    }

    @After
    public void close() {
        PostingTest.closeEditors();
    }

    /** The id of my draft whose text holds the word, or null. */
    static String draftWith(String word) {
        // Only the first 50 drafts are searched; the first whose message contains the word gives
        // its thread_id, and no match gives null, which tests use to wait for a save and to
        // confirm a delete or publish.
        JsonArray drafts = post("post/getDraftBox", "page", "1", "limit", "50")
                .getAsJsonObject("data").getAsJsonArray("data");
        for (JsonElement d : drafts) {
            if (d.getAsJsonObject().get("message").getAsString().contains(word)) {
                return d.getAsJsonObject().get("thread_id").getAsString();
            }
        }
        return null;
    }

    /**
     * One image entry, 40 by 30, whose address is built from the backend's base URL, so a stored
     * draft points at a stub image.
     */
    static final String IMAGES = "[{\"img\":\"" + com.lanterix.club.Backend.get().baseUrl() + "/_stub/img/a.png\",\"width\":40,\"height\":30}]";

    static String newDraft(String message) {
        // An empty thread_id with status "0", unlike the "1" used in editsAPublishedPost; the id
        // is then found by searching the drafts for the full message, so that message should be
        // unique among them.
        post("post/addThread", "thread_id", "", "message", message, "type", "1", "status", "0",
                "images", IMAGES);
        return draftWith(message);
    }

    /** The draft box's row whose text holds the word, once the list shows it. */
    static View row(DraftBoxActivity box, String word) {
        // Scans only the children the list has laid out, without scrolling; children lacking
        // message_tv are skipped, and a later match replaces an earlier one.
        RecyclerView list = box.findViewById(R.id.recyclerView);
        View[] found = {null};
        Wait.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView message = list.getChildAt(i).findViewById(R.id.message_tv);
                if (message != null && message.getText().toString().contains(word)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the editor on the media (type 1 pictures, 2 a video), writes the text, leaves and saves. */
    static void saveOnLeaving(int type, ArrayList<LocalMedia> media, String text, String word) {
        // A new post carries an empty thread_id; imageList hands the chosen media to the editor.
        Intent intent = new Intent().putExtra("type", type).putExtra("thread_id", "")
                .putParcelableArrayListExtra("imageList", media);
        PostedActivity editor = PostingTest.editor(intent);
        // The fixed 1.5 s settle lets the editor take in the media before the text is set.
        Wait.settle(1500);
        ((EditText) editor.findViewById(R.id.contentEditor)).setText(text);
        editor.findViewById(R.id.btn_topbar_back).performClick();
        // Leaving brings up a choice found in the window's decor view; thirdButton_472 is the one
        // clicked to save.
        Wait.until(() -> editor.getWindow().getDecorView().findViewById(R.id.thirdButton_472) != null);
        editor.getWindow().getDecorView().findViewById(R.id.thirdButton_472).performClick();
        // The server must hold the draft before the editor is expected to finish; word must be a
        // substring of text or this wait never ends.
        Wait.until(() -> draftWith(word) != null);
        Wait.until(editor::isFinishing);
    }

    @Test
    public void savesADraftThenPublishesItFromTheDraftBox() throws Exception {
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture("draft", 40, 30));
        saveOnLeaving(1, pictures, "Half-written sawah sunset", "sawah");

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        row(box, "sawah").findViewById(R.id.message_tv).performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        // A draft opened from the box must start the editor with type 3, not the 1 it was saved
        // with.
        assertEquals(3, open.getIntExtra("type", 0));
        PostedActivity reopened = PostingTest.editor(open);
        EditText text = reopened.findViewById(R.id.contentEditor);
        // The reopened editor loads the saved text itself; waiting for it means the publish sends
        // the draft's content.
        Wait.until(() -> text.getText().toString().contains("sawah"));
        reopened.findViewById(R.id.btn_topbar_right).performClick();
        Wait.until(() -> postsWith("sawah").size() == 1);
        // Publishing a draft must also remove it from the draft box.
        assertEquals(null, draftWith("sawah"));
    }

    @Test
    public void keepsAVideoUploadedOnOpeningAsADraft() throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "ride.mp4");
        // The file holds 2048 zero bytes; it is described as a 720 by 1280 video only through the
        // LocalMedia fields set below.
        Files.write(file.toPath(), new byte[2048]);
        LocalMedia video = LocalMedia.generateLocalMedia(ApplicationProvider.getApplicationContext(), file.getPath());
        video.setRealPath(file.getPath());
        video.setMimeType("video/mp4");
        video.setWidth(720);
        video.setHeight(1280);
        ArrayList<LocalMedia> videos = new ArrayList<>();
        videos.add(video);
        saveOnLeaving(2, videos, "Coast road ride, cut later", "Coast road");

        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        // The box must draw the video marker for this draft.
        assertTrue(row(box, "Coast road").findViewById(R.id.video_iv) != null);
        for (JsonElement d : post("post/getDraftBox", "page", "1", "limit", "50").getAsJsonObject("data").getAsJsonArray("data")) {
            if (d.getAsJsonObject().get("message").getAsString().contains("Coast road")) {
                // The stored draft must keep type 2, and its first attachment must be the uploaded
                // .mp4.
                assertEquals(2, d.getAsJsonObject().get("type").getAsInt());
                assertTrue(d.getAsJsonObject().getAsJsonArray("images").get(0).getAsJsonObject()
                        .get("attachment").getAsString().endsWith(".mp4"));
            }
        }
    }

    @Test
    public void deletesADraftFromTheDraftBox() {
        newDraft("Unsent note about durian");
        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        // Deleting asks for confirmation; the test answers with cancelButton_50e and then waits
        // for the server to drop the draft.
        row(box, "durian").findViewById(R.id.delete_tv).performClick();
        Wait.until(() -> box.getWindow().getDecorView().findViewById(R.id.cancelButton_50e) != null);
        box.getWindow().getDecorView().findViewById(R.id.cancelButton_50e).performClick();
        Wait.until(() -> draftWith("durian") == null);
    }

    @Test
    public void editsAPublishedPost() {
        String id = newDraft("Rainy day at the pasar");
        // Reusing the draft's id with status "1" turns that same thread into a post, so the edit
        // below targets an existing post id.
        post("post/addThread", "thread_id", id, "message", "Rainy day at the pasar", "type", "1", "status", "1",
                "images", IMAGES);
        // Type 3 with the thread id and isIssue set opens the editor on the existing post.
        Intent intent = new Intent().putExtra("type", 3).putExtra("thread_id", id).putExtra("isIssue", true);
        PostedActivity editor = PostingTest.editor(intent);
        EditText text = editor.findViewById(R.id.contentEditor);
        Wait.until(() -> text.getText().toString().contains("pasar"));
        text.setText("Sunny day at the pasar");
        editor.findViewById(R.id.btn_topbar_right).performClick();
        Wait.until(() -> postsWith("Sunny day at the pasar").size() == 1);
        // The edited post must keep its thread id, and no post may keep the old text.
        assertEquals(id, postsWith("pasar").get(0).getAsJsonObject().get("thread_id").getAsString());
        assertTrue(postsWith("Rainy").size() == 0);
    }
}
