package com.lanterix.club.app;

import android.app.Application;

import com.lanterix.club.R;

import v2.c;
import v2.i;

public class AnalyticsApplication extends Application {
    public static c analytics;
    public static i tracker;

    /**
     * Lazily creates the shared tracker once. It needs onCreate to have set analytics first.
     */
    public synchronized i getTracker() {
        if (tracker == null) {
            tracker = analytics.k(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = c.i(this);
    }
}
