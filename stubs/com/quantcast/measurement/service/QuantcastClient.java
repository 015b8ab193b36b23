package com.quantcast.measurement.service;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the Quantcast measurement SDK, whose service cannot be reached from here: each call
 * is written to the log under "QuantcastClient" with its arguments, and nothing is sent.
 */
public final class QuantcastClient {

    private static final String TAG = QuantcastClient.class.getSimpleName();

    public static void activityStart(Activity activity, String apiKey, String userId, String[] labels) {
        Log.i(TAG, "activityStart " + activity + " " + apiKey + " " + userId + " " + Arrays.toString(labels));
    }

    public static void enableLogging(boolean enabled) {
        Log.i(TAG, "enableLogging " + enabled);
    }

    public static void activityStop() {
        Log.i(TAG, "activityStop");
    }
}
