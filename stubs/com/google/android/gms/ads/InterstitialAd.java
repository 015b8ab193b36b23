package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's interstitial ad. No ad network is here, so no ad is ever loaded:
 * isLoaded() is false. Each call is written to the log under "InterstitialAd" with its arguments.
 */
public final class InterstitialAd {

    private static final String TAG = InterstitialAd.class.getSimpleName();

    public InterstitialAd(Context context) {
        Log.i(TAG, "new " + context);
    }

    public void setAdUnitId(String adUnitId) {
        Log.i(TAG, "setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + request);
    }

    public void setAdListener(AdListener listener) {
        Log.i(TAG, "setAdListener " + listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i(TAG, "show");
    }
}
