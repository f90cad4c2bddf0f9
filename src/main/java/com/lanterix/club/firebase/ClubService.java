/*
 * Receives the broadcast fired when a push notification is tapped, reads the routing extras the
 * messaging service put there, and passes them to ToutKt.pushSkip. Missing int extras default to 0
 * and missing strings to null.
 */
package com.lanterix.club.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanterix.club.mvvm.ext.ToutKt;

public class ClubService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including one from pushSkip, is logged and swallowed so a bad payload
        // cannot crash the receiver.
        try {
            int type=intent.getIntExtra("type",0);
            String userId =intent.getStringExtra("user_id");
            String threadId =intent.getStringExtra("thread_id");
            String postId =intent.getStringExtra("post_id");
            String commentId = intent.getStringExtra("comment_id");
            int threadType = intent.getIntExtra("thread_type", 0);
            String url = intent.getStringExtra("url");
            Log.e("fcm", "点击推送"+type);
            ToutKt.pushSkip(context,type,threadType,userId, threadId, postId, commentId,url);
        } catch (Exception e) {
            Log.e("fcm", "点击通知启动页异常"+e);
            e.printStackTrace();
        }


    }
}
