package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad request, which no ad network here answers.
 */
public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
