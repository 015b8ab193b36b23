package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad listener: the callbacks that the app overrides.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
