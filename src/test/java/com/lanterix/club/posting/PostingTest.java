/*
 * Robolectric tests drive the post editor end to end: each test opens it through editor() with
 * pictures in the "imageList" extra, fills in text and picks, publishes, then checks the result
 * through the backend's search over plain HTTP. editor() records each controller in the static
 * EDITORS list, and the @After hook runs closeEditors to pause, stop and destroy every one of them
 * so no editor lives on into the next test. pick() is the shared step for any field that opens a
 * second screen: it clicks the field, builds the recorded picker from its intent and taps one row.
 * post() and postsWith() go straight to the backend with the token stored in SpUtils.
 */
package com.lanterix.club.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.robolectric.RuntimeEnvironment;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;
import com.lanterix.club.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class PostingTest {
    /**
     * Controllers of every editor opened during a test; static so the static helpers can reach it,
     * and emptied by closeEditors after each test.
     */
    private static final List<ActivityController<PostedActivity>> EDITORS = new ArrayList<>();

    @Before
    public void signIn() {
        // Runs before each test, so every screen and request below starts from the session
        // Session.login sets up.
        Session.login("628111111111");
    }

    /** Opens the editor; closeEditors destroys it, so it leaves the app's event bus and upload listener. */
    static PostedActivity editor(Intent intent) {
        // setup() takes the activity through create, start and resume before returning, and the
        // controller is kept so closeEditors can tear it down later.
        EDITORS.add(Robolectric.buildActivity(PostedActivity.class, intent).setup());
        // The controller just added is the last element; get() returns its activity.
        return EDITORS.get(EDITORS.size() - 1).get();
    }

    @After
    public void close() {
        closeEditors();
    }

    static void closeEditors() {
        // Pause, stop, destroy is the order Android itself follows; clearing afterwards keeps a
        // destroyed controller from being driven again by a later test.
        for (ActivityController<PostedActivity> editor : EDITORS) editor.pause().stop().destroy();
        EDITORS.clear();
    }

    /** A picture the gallery would hand over: a PNG file of the given size. */
    static LocalMedia picture(String name, int width, int height) throws Exception {
        // The file is named after the given name in the app's cache directory, so distinct names
        // give distinct files and a repeated name overwrites the earlier one.
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name + ".png");
        // A blank RGB image of exactly width by height pixels, saved as PNG; picture("first", 40,
        // 30) gives a 40x30 file.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = LocalMedia.generateLocalMedia(ApplicationProvider.getApplicationContext(), file.getPath());
        // Path and size are set from the file and the arguments, so the editor sees these values
        // whatever generateLocalMedia filled in.
        media.setRealPath(file.getPath());
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    static JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // form is read as name/value pairs and must hold an even count: post("x", "a", "1", "b",
        // "2") sends a=1 and b=2.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // The URL joins the base and the path with one slash, and the string saved under "token"
        // goes in the Authorization header.
        Request request = new Request.Builder().url(Backend.get().baseUrl() + "/" + path)
                .header("Authorization", SpUtils.decodeString("token")).post(body.build()).build();
        // try-with-resources closes the response once its body is read; the body must be a JSON
        // object, else getAsJsonObject throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            // Wrapping the I/O failure in an unchecked exception means callers need not declare
            // IOException.
            throw new IllegalStateException(e);
        }
    }

    /** Published posts whose text holds the word. */
    static JsonArray postsWith(String word) {
        // Only page 1 with a limit of 10 is read, so a check such as size() == 1 sees at most the
        // first ten matches.
        return post("post/discoverSearch", "page", "1", "limit", "10", "keyword", word, "type", "3")
                .getAsJsonObject("data").getAsJsonObject("threads").getAsJsonArray("data");
    }

    /** Taps a field of the editor, then the row of the list on the picker it opens. */
    static void pick(Activity editor, int field, int list, int row) {
        // Under Robolectric the click only records the picker's start; nothing is shown.
        editor.findViewById(field).performClick();
        // One-element array, because a local captured by the lambda must be effectively final yet
        // the intent it finds has to be kept.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the recorded start, so the intent is stored the moment it
        // is seen.
        Wait.until(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        // The picker is built by hand from that intent, its class taken from the intent's
        // component.
        Activity picker = Robolectric.buildActivity(pickerClass(next[0]), next[0]).setup().get();
        RecyclerView rows = picker.findViewById(list);
        // Waits until the adapter holds more than row items, so row is a valid index; row 0 needs
        // at least one loaded item.
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > row);
        // Loaded data is not enough: the row also needs a bound view holder before it can be
        // clicked.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Picking a row finishes the picker; returning only then keeps the caller from acting
        // before it is done.
        Wait.until(picker::isFinishing);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> pickerClass(Intent intent) {
        try {
            // Builds the activity class from the intent's explicit component; an intent without a
            // component would fail here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Native graphics mode gives real text layout and measurement, which the width check on the
     * topic token below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesAThreadWithPictures() throws Exception {
        // One landscape and one portrait picture, so the published thread is expected to carry 2
        // images.
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture("first", 40, 30));
        pictures.add(picture("second", 30, 40));
        Intent intent = new Intent().putExtra("type", 1).putExtra("thread_id", "")
                .putParcelableArrayListExtra("imageList", pictures);
        PostedActivity screen = editor(intent);
        Wait.settle(2000);
        ((EditText) screen.findViewById(R.id.contentEditor)).setText("Morning kopitiam run ");
        // First topic row; the checks below find its token as the first "{#" in the text.
        pick(screen, R.id.tagTv, R.id.recyclerView, 0);
        // The topic's "{#name_id}" token takes the width of its name alone: the editor shows the name.
        EditText editor = screen.findViewById(R.id.contentEditor);
        String text = editor.getText().toString();
        int at = text.indexOf("{#");
        // end is one past the "}" that closes the token started at at.
        int end = text.indexOf('}', at) + 1;
        // shown is the horizontal span the layout gives the whole token, from its "{" to just past
        // its "}".
        float shown = editor.getLayout().getPrimaryHorizontal(end) - editor.getLayout().getPrimaryHorizontal(at);
        // The measured text runs from at + 1 to the last "_" before end: for "{#walk_7}" at index
        // 21, end is 30, the "_" is at 27, and "#walk" must match the span within 1 pixel.
        assertEquals(editor.getPaint().measureText(text.substring(at + 1, text.lastIndexOf('_', end))), shown, 1f);
        // First friend row, checked later as the thread's single mention.
        pick(screen, R.id.friendTv, R.id.recyclerView, 0);
        // Row 1, not 0, of the category list; the thread must then hold the category that
        // seedId("category", 11) gives.
        pick(screen, R.id.circleCL, R.id.categoryRecyclerView, 1);
        // Both location permissions are granted before the location picker is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        pick(screen, R.id.locationCL, R.id.recyclerView, 0);
        screen.findViewById(R.id.btn_topbar_right).performClick();
        // size() == 1 asks for a single match among the first ten results.
        Wait.until(() -> postsWith("kopitiam").size() == 1);
        JsonObject thread = postsWith("kopitiam").get(0).getAsJsonObject();
        assertEquals(2, thread.getAsJsonArray("images").size());
        assertEquals(1, thread.getAsJsonArray("topics").size());
        assertEquals(1, thread.getAsJsonArray("mentions_user").size());
        assertEquals(seedId("category", 11), thread.getAsJsonObject("category").get("category_id").getAsString());
        // Only a non-empty location name is required, its value coming from the picked place.
        assertTrue(thread.get("location_name").getAsString().length() > 0);
        Wait.until(screen::isFinishing);
    }

    @Test
    public void leavingWithOnlyAPlaceOffersToKeepADraft() {
        // An empty picture list, so the picked place is the only content the editor holds when
        // back is pressed.
        PostedActivity screen = editor(new Intent().putExtra("type", 1).putExtra("thread_id", "")
                .putParcelableArrayListExtra("imageList", new ArrayList<LocalMedia>()));
        Wait.settle(1500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        pick(screen, R.id.locationCL, R.id.recyclerView, 0);
        screen.findViewById(R.id.btn_topbar_back).performClick();
        // Searching from the decor view finds views anywhere in the window, not only under the
        // activity's content layout.
        Wait.until(() -> screen.getWindow().getDecorView().findViewById(R.id.thirdButton_472) != null);
        // Back has not closed the editor.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editorPlusAddsAPictureToTheOneThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Read-media permission lets the gallery picker query the images the Gallery provider
        // serves.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Gallery.shoot("lake");
        // Registered under "media", the authority MediaStore content URIs use, so gallery queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture("shore", 40, 30));
        Intent intent = new Intent().putExtra("type", 1).putExtra("thread_id", "")
                .putParcelableArrayListExtra("imageList", pictures);
        PostedActivity screen = editor(intent);
        RecyclerView media = screen.findViewById(R.id.recyclerView);
        // Two children: the one picture passed in and the cell at position 1 holding addLl.
        Wait.until(() -> media.getChildCount() == 2);
        media.getChildAt(1).findViewById(R.id.addLl).performClick();
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity picker = Robolectric.buildActivity(pickerClass(next[0]), next[0]).setup().get();
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        // More than one cell is needed, since the cell at index 1 is the one checked.
        Wait.until(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        // Completing the selection starts another screen, built here from its recorded intent.
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity preview = Robolectric.buildActivity(pickerClass(next[0]), next[0]).setup().get();
        preview.findViewById(R.id.fourthText_38f).performClick();
        // Three children after the pick: two pictures and the add cell.
        Wait.until(() -> media.getChildCount() == 3);
        ((EditText) screen.findViewById(R.id.contentEditor)).setText("Lake and shore ");
        screen.findViewById(R.id.btn_topbar_right).performClick();
        Wait.until(() -> postsWith("shore").size() == 1);
        // The thread carries both pictures, the one passed in and the one added from the gallery.
        assertEquals(2, postsWith("shore").get(0).getAsJsonObject().getAsJsonArray("images").size());
    }
}
