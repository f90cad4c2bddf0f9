/*
 * Listens for volume and ringer-mode broadcasts and posts 0 or 1 on the LiveEventBus key volume.
 * It posts 0 when the music or system stream drops to zero or the ringer goes to vibrate or
 * silent, and 1 when the ringer returns to normal. onReceive acts only in the process named
 * com.lanterix.club. While holding the receiver's lock, it keeps the last seen level for each
 * stream, which handleVolumeChange uses to ignore broadcasts that leave the level unchanged.
 */
package com.lanterix.club.firebase;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class VolumeReceiver extends BroadcastReceiver {
    // 音频流的变量
    public int mediaVolume = 0; // 媒体音量 STREAM_MUSIC
    public int systemVolume = 0; // 系统音量 STREAM_SYSTEM

    /**
     * Matches this process's pid against the running app processes; returns null when the
     * ActivityManager is unavailable or no entry matches.
     */
    public final String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : mActivityManager.getRunningAppProcesses()) {
                if (appProcessInfo.pid == pid) {
                    return appProcessInfo.processName;
                }
            }
        }
        return null;
    }

    public void handleVolumeChange(Context context, int type) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;

        // Reads the current level from AudioManager rather than from the broadcast extras, then
        // compares it with the stored value for that stream.
        int volume = audioManager.getStreamVolume(type);

        if (type == AudioManager.STREAM_SYSTEM) {
            // Stored values start at 0, so a first broadcast at level 0 is dropped as unchanged.
            // E.g. media going from 5 to 0 stores 0 and posts 0, while 5 to 7 only stores and
            // logs.
            if (systemVolume == volume) {
                return;
            }

            systemVolume = volume;
            Log.e("TAG", "系统音量"+ volume);
            if(volume == 0){
                LiveEventBus.get("volume").post(0);
            }
        } else if (type == AudioManager.STREAM_MUSIC) {
            if (mediaVolume == volume) {
                return;
            }

            mediaVolume = volume;
            Log.e("TAG", "媒体音量"+ volume);
            if(volume == 0){
                Log.e("TAG", "----媒体音量静音--->");
                LiveEventBus.get("volume").post(0);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (this) {
            String currentProcessName = getCurrentProcessName(context);
            if (!currentProcessName.equals("com.lanterix.club")) {
                return;
            }

            // STREAM_MUSIC：3 ，STREAM_SYSTEM：1
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {// 媒体音量监听
                handleVolumeChange(context, AudioManager.STREAM_MUSIC);
            } else if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {// 系统音量监听
                handleVolumeChange(context, AudioManager.STREAM_SYSTEM);
            } else if ("android.media.RINGER_MODE_CHANGED".equals(intent.getAction())) { // 铃声监听
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int ringerMode = audioManager.getRingerMode();

                // Ringer modes outside these three post nothing.
                switch (ringerMode) {
                    case AudioManager.RINGER_MODE_NORMAL: // 铃声
                        Log.e("TAG","铃声");
                        LiveEventBus.get("volume").post(1);
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE: // 震动
                        Log.e("TAG","震动");
                        LiveEventBus.get("volume").post(0);
                        break;
                    case AudioManager.RINGER_MODE_SILENT: // 静音
                        Log.e("TAG","静音");
                        LiveEventBus.get("volume").post(0);
                        break;
                }
            }
        }
    }
}
