package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker: each call is written to the log under "Tracker" with
 * its arguments, and nothing is sent. A hit is logged with the screen name last set.
 */
public final class Tracker {

    private static final String TAG = Tracker.class.getSimpleName();

    private String screenName;

    public void setScreenName(String screenName) {
        Log.i(TAG, "setScreenName " + screenName);
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "send " + screenName + " " + hit);
    }
}
