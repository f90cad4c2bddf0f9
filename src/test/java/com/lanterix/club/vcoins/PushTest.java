/*
 * Tests how a push message is shown and opened. The test builds a RemoteMessage from a Bundle
 * holding notification keys and two data entries, type and url, and calls the messaging service's
 * onMessageReceived directly. It takes the posted notification from the shadow NotificationManager
 * and inflates its custom content view, to check the logo, the downloaded picture and the title.
 * It then replays the tap's saved intent through ClubService by hand, to check that WebActivity
 * opens with the message's url.
 */
package com.lanterix.club.vcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.firebase.messaging.RemoteMessage;
import com.lanterix.club.Backend;
import com.lanterix.club.R;
import com.lanterix.club.Wait;
import com.lanterix.club.firebase.ClubService;
import com.lanterix.club.firebase.MyFirebaseMessagingService2;
import com.lanterix.club.mvvm.ui.activity.WebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message (as FCM would hand it to the app) shows a notification with the app's logo and the message's picture, whose tap opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void pushShowsANotificationWhoseTapOpensTheNamedPage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The "gcm." keys are where RemoteMessage reads its notification part from. The type and
        // url entries are plain data.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.title", "Club news");
        bundle.putString("gcm.notification.body", "Read the new terms");
        // The picture is served by the backend, so the service really downloads it before posting.
        bundle.putString("gcm.notification.image", Backend.get().baseUrl() + "/_stub/img/news.png");
        bundle.putString("type", "11");
        bundle.putString("url", "https://static.vendor.example/app/news.html");
        Robolectric.setupService(MyFirebaseMessagingService2.class).onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted only after the picture has loaded, so the test waits for it
        // instead of reading the manager at once.
        Wait.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // apply() inflates the RemoteViews into a real view tree, so its children can be looked up
        // by id.
        View content = shown.contentView.apply(app, null);
        assertNotNull(((ImageView) content.findViewById(R.id.ivLogo)).getDrawable());
        // A BitmapDrawable in ivPhoto is how the test tells that the picture was set.
        assertTrue(((ImageView) content.findViewById(R.id.ivPhoto)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Club news", ((TextView) content.findViewById(R.id.tvTitle)).getText().toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent. It targets the
        // ClubService receiver, so the next line delivers it by calling onReceive itself.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ClubService.class.getName(), tap.getComponent().getClassName());
        new ClubService().onReceive(app, tap);
        // The activity is started through the application context, so it is read from the
        // application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://static.vendor.example/app/news.html", opened.getStringExtra("URL"));
    }
}
