/*
 * Robolectric test that follows pictures from the main screen's image button through the gallery
 * picker and the crop screen into the thumbnail strip, then checks what is handed to the post
 * editor. Each screen start is only recorded, so the test builds every activity itself from the
 * intent next() finds for its class. The crop result is fed back by hand with receiveResult, and
 * the reorder is done by calling the strip adapter's drag callback directly rather than by touch
 * events.
 */
package com.lanterix.club.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.MainActivity;
import com.lanterix.club.mvvm.ui.cutting.PreviewEditActivity;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.UCropActivity;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pick pictures from Home's "+", crop and reorder them, then go on to compose. */
@RunWith(RobolectricTestRunner.class)
public class PreviewEditTest {
    /**
     * next() reads recorded starts from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        Session.login("628111111111");
    }

    /** The next start of that screen, passing over other starts (the system's permission asks). */
    private Intent next(Class<?> screen) {
        // One-element array so the lambda can keep the intent it reads.
        Intent[] next = new Intent[1];
        // Each getNextStartedActivity call removes one start, so starts without a component or for
        // other screens are dropped while polling, not kept for later.
        Wait.until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    @Test
    public void homePlusPicksPicturesToCropAndReorderBeforeTheEditor() throws Exception {
        // Both media permissions are granted up front for the picker's gallery query.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Gallery.shoot("beach");
        Gallery.shoot("hill");
        // Registered under "media", the authority MediaStore URIs use, after both pictures are
        // shot.
        Robolectric.setupContentProvider(Gallery.class, "media");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.settle(500);
        main.findViewById(R.id.menu_image).performClick();
        // The chooser opened by menu_image is looked up in the decor view; its left_button leads
        // to the gallery picker.
        Wait.until(() -> main.getWindow().getDecorView().findViewById(R.id.left_button) != null);
        main.getWindow().getDecorView().findViewById(R.id.left_button).performClick();
        Activity picker = Robolectric.buildActivity(PictureSelectorSupporterActivity.class,
                next(PictureSelectorSupporterActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        // Three cells; cell 1 is checked before cell 2, which sets the order the pictures reach
        // the next screen.
        Wait.until(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        grid.getChildAt(2).findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();

        PreviewEditActivity screen = Robolectric.buildActivity(PreviewEditActivity.class,
                next(PreviewEditActivity.class)).setup().get();
        Wait.settle(500);

        // secondText_17a starts the crop screen for the current picture.
        screen.findViewById(R.id.secondText_17a).performClick();
        Intent crop = next(UCropActivity.class);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen's result code and data are delivered to the strip screen as the result
        // of the crop request.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        RecyclerView strip = screen.findViewById(R.id.recyclerView);
        // The drag below needs bound holders at positions 0 and 1.
        Wait.until(() -> strip.findViewHolderForAdapterPosition(1) != null);
        DragAndSwipeCallback drag = screen.getThumbnailAdapter().getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder first = strip.findViewHolderForAdapterPosition(0);
        // The drag is replayed through the callback as ItemTouchHelper would: select holder 0,
        // move it from position 0 to 1, then clear it to end the drag.
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMoved(strip, first, 0, strip.findViewHolderForAdapterPosition(1), 1, 0, 0);
        drag.clearView(strip, first);

        screen.findViewById(R.id.fourthText_38f).performClick();
        Intent editor = next(PostedActivity.class);
        assertEquals(1, editor.getIntExtra("type", 0));
        ArrayList<LocalMedia> sent = editor.getParcelableArrayListExtra("imageList");
        // After the move, hill comes first and beach second.
        assertTrue(sent.get(0).getRealPath().endsWith("hill.png"));
        assertTrue(sent.get(1).getRealPath().endsWith("beach.png"));
        // beach is the cropped one: cut is set and its crop size is 48 by 48.
        assertTrue(sent.get(1).isCut());
        assertEquals(48, sent.get(1).getCropImageWidth());
        assertEquals(48, sent.get(1).getCropImageHeight());
    }
}

