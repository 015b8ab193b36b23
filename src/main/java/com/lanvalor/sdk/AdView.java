/*
 * Base for ad views that stores the AdViewListener through which a subclass reports a loaded view
 * or a failure code.
 */
package com.lanvalor.sdk;

import android.view.View;

public abstract class AdView {

    protected AdViewListener listener;

    public interface AdViewListener {
        void onAdLoaded(View adView);
        void onAdFailed(YMException.ErrorCode errorCode);
    }

    public AdView(AdViewListener listener) {
        this.listener = listener;
    }

}
