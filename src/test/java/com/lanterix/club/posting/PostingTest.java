package com.lanterix.club.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;
import static stub.server.StubServer.seedId;

import android.app.Activity;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostingTest {
    @Before
    public void signIn() {
        Session.login("628111111111");
    }

    /** A picture the gallery would hand over: a PNG file of the given size. */
    static LocalMedia picture(String name, int width, int height) throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        LocalMedia media = LocalMedia.generateLocalMedia(ApplicationProvider.getApplicationContext(), file.getPath());
        media.setRealPath(file.getPath());
        media.setWidth(width);
        media.setHeight(height);
        return media;
    }

    static JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request request = new Request.Builder().url(Backend.get().baseUrl() + "/" + path)
                .header("Authorization", SpUtils.decodeString("token")).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Published posts whose text holds the word. */
    static JsonArray postsWith(String word) {
        return post("post/discoverSearch", "page", "1", "limit", "10", "keyword", word, "type", "3")
                .getAsJsonObject("data").getAsJsonObject("threads").getAsJsonArray("data");
    }

    /** Taps a field of the editor, then the row of the list on the picker it opens. */
    static void pick(Activity editor, int field, int list, int row) {
        editor.findViewById(field).performClick();
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(editor).getNextStartedActivity()) != null);
        Activity picker = Robolectric.buildActivity(pickerClass(next[0]), next[0]).setup().get();
        RecyclerView rows = picker.findViewById(list);
        Wait.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() > row);
        Wait.until(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        Wait.until(picker::isFinishing);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> pickerClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void publishesAThreadWithPictures() throws Exception {
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture("first", 40, 30));
        pictures.add(picture("second", 30, 40));
        Intent intent = new Intent().putExtra("type", 1).putExtra("thread_id", "")
                .putParcelableArrayListExtra("imageList", pictures);
        PostedActivity screen = Robolectric.buildActivity(PostedActivity.class, intent).setup().get();
        Wait.settle(2000);
        ((EditText) screen.findViewById(R.id.contentEditor)).setText("Morning kopitiam run ");
        pick(screen, R.id.tagTv, R.id.recyclerView, 0);
        pick(screen, R.id.friendTv, R.id.recyclerView, 0);
        pick(screen, R.id.circleCL, R.id.categoryRecyclerView, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        pick(screen, R.id.locationCL, R.id.recyclerView, 0);
        screen.findViewById(R.id.btn_topbar_right).performClick();
        Wait.until(() -> postsWith("kopitiam").size() == 1);
        JsonObject thread = postsWith("kopitiam").get(0).getAsJsonObject();
        assertEquals(2, thread.getAsJsonArray("images").size());
        assertEquals(1, thread.getAsJsonArray("topics").size());
        assertEquals(1, thread.getAsJsonArray("mentions_user").size());
        assertEquals(seedId("category", 11), thread.getAsJsonObject("category").get("category_id").getAsString());
        assertTrue(thread.get("location_name").getAsString().length() > 0);
        Wait.until(screen::isFinishing);
    }
}
