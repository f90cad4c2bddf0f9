/*
 * Holds one shared analytics Tracker, built on first request from the instance fetched in
 * onCreate.
 */
package com.lanterix.club.app;

import android.app.Application;

import com.lanterix.club.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    /**
     * Synchronized so concurrent first calls build one tracker; call it only after onCreate has
     * set analytics.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = GoogleAnalytics.getInstance(this);
    }
}
