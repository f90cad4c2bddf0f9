/*
 * Robolectric tests cover the web screen, the about screen's privacy link and cache clearing, and
 * the update prompt from its version row. The cache test writes a file under RxHttpCache in the
 * external cache directory and expects the size label before and after clearing. updatePrompt()
 * serves both update tests: it clears the prompt flag for the version URL, taps the version row
 * and waits for an UpdateDialog. The download test plants a short file where the APK goes and
 * expects the download to complete and an install intent to follow.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.mvvm.ui.activity.WebActivity;
import com.lanterix.club.mvvm.ui.mine.activity.AboutActivity;
import java.io.File;
import java.nio.file.Files;
import app.config.ServerConfig;
import app.update.UpdateDialog;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page, and the about screen: privacy page, clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void webPageLoadsTheGivenUrl() {
        String url = Backend.get().baseUrl() + "/page/info?page_id=1&is_html=1";
        WebActivity.Companion.start(RuntimeEnvironment.getApplication(), url);
        // start() only records the launch; the activity is built from that recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = Views.find(a, WebView.class);
        // The URL comes from Robolectric's WebView shadow, which records loads instead of fetching
        // them.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutOpensPrivacyAndClearsTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "RxHttpCache/reply");
        cached.getParentFile().mkdirs();
        // 4096 zero bytes, which the label shows as 4.00KB, 4096 / 1024.
        Files.write(cached.toPath(), new byte[4096]);
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView size = a.findViewById(R.id.cacheSizeTv);
        assertEquals("ClearCache：4.00KB", size.getText().toString());

        a.findViewById(R.id.agreementTv).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy link opens the web screen with its page in the "URL" extra.
        assertEquals("https://static.vendor.example/app/privacy.html", web.getStringExtra("URL"));

        size.performClick();
        // Clearing completes after the click returns, so the label is polled up to 100 times,
        // Wait.settle(200) each; the assert after the loop reports the final text.
        for (int i = 0; i < 100 && !"ClearCache：0.00B".equals(size.getText().toString()); i++) Wait.settle(200);
        assertEquals("ClearCache：0.00B", size.getText().toString());
        assertEquals(false, cached.exists());
    }

    /** Taps the version row; the update prompt it shows. */
    private static UpdateDialog updatePrompt() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // an earlier test's app in this JVM (the main screen checks too) may have left its prompt open
        _XUpdate.setIsShowUpdatePrompter(ServerConfig.baseUrl + "version/android", false);
        a.findViewById(R.id.versionTv).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void updatePromptClosesWithItsX() {
        UpdateDialog dialog = updatePrompt();
        dialog.closeImage.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateFoundIsOfferedDownloadedAndInstalled() throws Exception {
        UpdateDialog dialog = updatePrompt();
        // The prompt's text must hold the notes sent with the update found.
        assertTrue(dialog.contentText.getText().toString().contains("Faster feed"));
        // a partial download left behind, say when the app was killed, is fetched again
        File apk = UpdateUtils.getApkFileByUpdateEntity(dialog.updateEntity);
        apk.getParentFile().mkdirs();
        // 16 bytes stand where the APK file for this update entity goes.
        Files.write(apk.toPath(), new byte[16]);
        dialog.updateButton.performClick();
        Wait.until(() -> !dialog.isShowing());
        // The download must now count as complete for that update entity.
        assertTrue(UpdateUtils.isApkDownloaded(dialog.updateEntity));
        Intent[] install = new Intent[1];
        Wait.until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The install intent points at a content URI, not a file path.
        assertEquals("content", install[0].getData().getScheme());
    }
}
