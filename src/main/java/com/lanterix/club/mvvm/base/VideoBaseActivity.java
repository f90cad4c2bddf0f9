/*
 * Base activity for screens that hold a player view of type T, which a subclass assigns to
 * videoView. Back presses go to the player first, pause and resume follow the activity, and
 * destroy releases it. Every forwarded call is skipped while videoView is null.
 */
package com.lanterix.club.mvvm.base;

import android.annotation.SuppressLint;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

@SuppressLint("Registered")
public abstract class VideoBaseActivity<T extends BaseVideoView> extends BaseActivity {

    public T videoView;

    public VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    @Override
    public void onBackPressed() {
        // The activity only closes when there is no player or the player returns false, meaning it
        // did not handle the back press itself.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy, so the player is freed on every destroy even when it
        // was only paused before.
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }
}
