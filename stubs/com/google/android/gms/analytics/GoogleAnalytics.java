package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics, whose service cannot be reached from here: each call is written
 * to the log under "GoogleAnalytics" with its arguments, and nothing is sent.
 */
public final class GoogleAnalytics {

    private static final String TAG = GoogleAnalytics.class.getSimpleName();

    public static GoogleAnalytics getInstance(Context context) {
        Log.i(TAG, "getInstance " + context);
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        Log.i(TAG, "newTracker " + trackingId);
        return new Tracker();
    }
}
