// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics):
// its implementation artifact is not served, and the service itself can't be reached on the JVM.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The configuration resource only names the tracker here; its settings are not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
