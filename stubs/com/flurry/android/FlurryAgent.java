package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, whose service cannot be reached from here: each call is
 * written to the log under "FlurryAgent" with its arguments, and nothing is sent.
 */
public final class FlurryAgent {

    private static final String TAG = FlurryAgent.class.getSimpleName();

    public static void logEvent(String eventId) {
        Log.i(TAG, "logEvent " + eventId);
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession " + context);
    }

    public static void onError(String errorId, String message, String errorClass) {
        Log.i(TAG, "onError " + errorId + " " + message + " " + errorClass);
    }

    public static class Builder {

        public void build(Context context, String apiKey) {
            Log.i(TAG, "build " + context + " " + apiKey);
        }
    }
}
