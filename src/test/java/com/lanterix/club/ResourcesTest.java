package com.lanterix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.test.core.app.ApplicationProvider;
import com.lanterix.club.databinding.PreviewLayoutBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The layouts and the ids the code writes as numbers come from the resource apk that aapt links. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void bindingWithNumericIdsFindsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
        PreviewLayoutBinding binding = PreviewLayoutBinding.inflate(inflater);
        assertNotNull(binding.viewPager);
        assertEquals(2131363298, binding.viewPager.getId());
        assertEquals(R.id.viewPager_5e2, binding.viewPager.getId());
        assertEquals(2131558742, R.layout.preview_layout);
    }
}
