/*
 * Turns incoming FCM messages into custom-layout notifications whose tap sends a broadcast to
 * ClubService. onMessageReceived copies the data payload into instance fields. Only when the
 * message also carries a notification part does handleRemoteMessage create the channel and pack
 * those fields into the tap intent. It then shows the notification at once, or after Glide's image
 * load ends. handleRemoteMessage assigns notificationManager, which showNotification uses, so
 * showNotification must not run before it.
 */
package com.lanterix.club.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanterix.club.R;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public class MyFirebaseMessagingService2 extends FirebaseMessagingService {
    public final String channelId = "channelID";
    public final String channelName = "channelName";
    public NotificationManager notificationManager;

    /**
     * Overwritten on every message, so these fields reflect only the latest payload.
     */
    public String userId="", threadId="", postId="", commentId="", url="";
    public int type, threadType;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.e("fcm","----接收后台FCM推送字段---->"+message.getData());
        // optInt yields 0 and optString yields an empty string when a key is absent, so a message
        // without data still produces type 0 and empty IDs.
        JSONObject data = new JSONObject(message.getData());
        type=data.optInt("type");
        userId=data.optString("user_id");
        threadType=data.optInt("thread_type");
        threadId=data.optString("thread_id");
        postId=data.optString("post_id");
        commentId=data.optString("comment_id");
        url=data.optString("url");

        // Data-only messages update the fields but post nothing.
        if (message.getNotification() != null) {
            handleRemoteMessage(message);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    public final void handleRemoteMessage(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        // Fetched before the version check so the manager is set on every API level, not only
        // where a channel is created.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 创建通知频道，然后设置重要性并注册。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);

            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        // The cast keeps the low 32 bits of the millisecond clock and may be negative. The value
        // is both the PendingIntent request code and the notification ID, so messages arriving in
        // different milliseconds get separate notifications whose intents do not overwrite each
        // other's extras.
        int id = (int) System.currentTimeMillis();

        // An explicit intent to ClubService with the package set, carrying the same extra keys
        // that ClubService reads back.
        Intent servicePendingIntent = new Intent(this, ClubService.class);
        servicePendingIntent.setPackage(getPackageName());
        servicePendingIntent.putExtra("type", type);
        servicePendingIntent.putExtra("user_id", userId);
        servicePendingIntent.putExtra("thread_type", threadType);
        servicePendingIntent.putExtra("thread_id", threadId);
        servicePendingIntent.putExtra("post_id", postId);
        servicePendingIntent.putExtra("comment_id", commentId);
        servicePendingIntent.putExtra("url", url);

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, id, servicePendingIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, id, servicePendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri notificationImage = notification.getImageUrl();

        Uri defaultSoundUri = getDefaultSoundUri();
        String title = notification.getTitle();
        String body = notification.getBody();
        String icon = notification.getIcon();

        int iconResId;
        // A null or empty icon name falls back to the launcher icon; a non-empty name goes to
        // getIconResource, which has its own fallback.
        if (TextUtils.isEmpty(icon)) {
            iconResId = getDefaultIconResId(); // 使用默认图标
        } else {
            iconResId = getIconResource(icon);
        }

        String image = notification.getClickAction();

        if(notificationImage == null){ // 没有消息推送图片
            showNotification(this, channelId, id, iconResId, title, body, null, defaultSoundUri, image, pendingIntent);
        }else{ // 有消息推送图片
            // Both listener branches post the notification: on success with the decoded bitmap,
            // and on failure with null, so a broken image URL still shows the text. Returning
            // false leaves Glide's own handling in place, and submit starts the load without a
            // view target.
            Glide.with(this)
                .asBitmap()
                .load(notificationImage)
                .listener(new RequestListener(){

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = (Bitmap) resource;
                        MyFirebaseMessagingService2.notifyFromCallback(MyFirebaseMessagingService2.this, MyFirebaseMessagingService2.this, channelId, id, iconResId, title, body, bitmap, defaultSoundUri, image, pendingIntent);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                        MyFirebaseMessagingService2.notifyFromCallback(MyFirebaseMessagingService2.this, MyFirebaseMessagingService2.this, channelId, id, iconResId, title, body, null, defaultSoundUri, image, pendingIntent);
                        return false;
                    }
                }).submit();
        }
    }

    /**
     * A static bridge that lets the anonymous Glide listener call showNotification on the service
     * instance passed as object.
     */
    public static void notifyFromCallback(MyFirebaseMessagingService2 object, Context context, String channelId, int id, int iconResId, String title, String body, Bitmap bitmap, Uri defaultSoundUri, String image, PendingIntent pendingIntent){
        object.showNotification(context, channelId, id, iconResId, title, body, bitmap, defaultSoundUri, image, pendingIntent);
    }

    public Uri getDefaultSoundUri(){
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    public int getDefaultIconResId(){
        return R.mipmap.ic_launcher;
    }

    /**
     * getIdentifier returns 0 when this package has no drawable of that name; e.g. an unknown name
     * gives 0, which falls back to R.mipmap.ic_launcher.
     */
    public int getIconResource(String iconName){
        Context packageContext = getBaseContext();
        int resId = getResources().getIdentifier(iconName, "drawable", packageContext.getPackageName());

        return resId == 0 ? getDefaultIconResId() : resId;
    }

    public final void showNotification(@NonNull Context context, @NonNull String channelId, int id, int iconResId, String title, String body, Bitmap contentPhoto, Uri alarmSound, String imageLink, PendingIntent pendingIntent) {
        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification_push);

        customView.setImageViewResource(R.id.ivLogo, R.mipmap.ic_launcher); // 默认app logo
        customView.setTextViewText(R.id.tvTitle, title);
        customView.setTextViewText(R.id.tvDescription, body);

        Date currentTime = new Date();
        // Formatted from the device clock in the default locale, e.g. 14:05.
        String timeString = new SimpleDateFormat("HH:mm").format(currentTime);

        customView.setTextViewText(R.id.tvTime, timeString);
        // contentPhoto is null when there was no image or it failed to load.
        customView.setImageViewBitmap(R.id.ivPhoto, contentPhoto);

        // The RemoteViews replaces the standard content layout, and setAutoCancel dismisses the
        // notification when it is tapped.
        Notification notification = new NotificationCompat.Builder(context,channelId)
                .setSmallIcon(iconResId)
                .setContent(customView)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // Posting with an ID already shown replaces that notification.
        notificationManager.notify(id, notification);
    }
}
