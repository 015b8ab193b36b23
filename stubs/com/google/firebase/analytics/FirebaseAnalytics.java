package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics, whose service cannot be reached from here: each call is written
 * to the log under "FirebaseAnalytics" with its arguments, and nothing is sent.
 */
public final class FirebaseAnalytics {

    private static final String TAG = FirebaseAnalytics.class.getSimpleName();

    public static FirebaseAnalytics getInstance(Context context) {
        Log.i(TAG, "getInstance " + context);
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
