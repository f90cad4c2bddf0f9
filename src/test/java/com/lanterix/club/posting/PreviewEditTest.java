package com.lanterix.club.posting;

import static com.lanterix.club.posting.PostingTest.picture;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.lanterix.club.R;
import com.lanterix.club.Session;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.cutting.PreviewEditActivity;
import com.lanterix.club.mvvm.ui.posted.activity.PostedActivity;
import com.luck.picture.lib.entity.LocalMedia;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreviewEditTest {
    @Test
    public void picturesGoOnToTheEditorThroughItsRoute() throws Exception {
        Session.login("628111111111");
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(picture("one", 40, 30));
        pictures.add(picture("two", 30, 40));
        Intent intent = new Intent().putExtra("type", 1).putParcelableArrayListExtra("imageList", pictures);
        PreviewEditActivity screen = Robolectric.buildActivity(PreviewEditActivity.class, intent).setup().get();
        Wait.settle(500);
        screen.findViewById(R.id.fourthText_38f).performClick();
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PostedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getParcelableArrayListExtra("imageList").size());
        assertEquals(1, next[0].getIntExtra("type", 0));
    }
}
