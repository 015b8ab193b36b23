/*
 * Runs one ad load for a placement. It waits for SDK initialization if needed, checks the remote
 * ads switch, records the request and starts a 10-second timer, then has AdViewFactory build the
 * view with itself as the AdViewListener. Results come back through onAdLoaded or onAdFailed and
 * go to a PlacementController that is held only weakly. The adLoaded and adFailed flags are shared
 * by the callbacks and the timer, so a load that arrives after a failure is not passed on, and the
 * timer reports nothing once either result has arrived.
 */
package com.lanvalor.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

public class AdRequest implements
        AdView.AdViewListener,
        BroadcastCompletionWaiter.CompletionListener {

    private static final String logTag = AdRequest.class.getSimpleName();

    /**
     * Held weakly so a pending request does not keep the placement alive; each use checks get()
     * for null and logs instead of acting once it has been collected.
     */
    private WeakReference<PlacementController> controllerRef;
    private String placementId;
    private String lfId;

    private boolean adLoaded;
    private boolean adFailed;

    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    public AdRequest(PlacementController controller, String placementId, String lfId) {
        controllerRef = new WeakReference<>(controller);
        this.placementId = placementId;
        this.lfId = lfId;
        adLoaded = false;
        adFailed = false;
    }

    /**
     * If the SDK is not yet initialized, this registers a waiter whose onComplete later calls
     * performRequest; otherwise the request goes out at once.
     */
    public void startRequest() {
        warnIfDemoPlacement();
        if (SdkConfig.isInitialized()) {
            performRequest();
        } else {
            PlacementController controller = controllerRef.get();
            if (controller != null) {
                BroadcastCompletionWaiter.create(controller.getContext(), this).register();
            } else {
                YMLogger.w(logTag, "Placement removed from memory before ad-request was started.");
            }
        }
    }

    private void warnIfDemoPlacement() {
        if (DemoPlacementChecker.isDemoPlacementId(placementId)) {
            YMLogger.w(logTag, "Using a demo placement ID: " + placementId + ".  Ask your Adnetic account manager for an appropriate app ID for production.");
        }
    }

    private void performRequest() {
        if (SdkConfig.isAdsEnabled()) {
            PlacementController controller = controllerRef.get();
            if (controller != null) {
                trackAdRequest();
                // The timer starts before the view is created, so view creation counts toward the
                // 10 s limit.
                startTimeout();
                AdViewFactory.createAdView(
                        controller.getContext(),
                        placementId,
                        lfId,
                        controller.getListener(),
                        this);
            } else {
                YMLogger.w(logTag, "Placement removed from memory before ad-request was started.");
            }
        } else {
            YMLogger.w(logTag, "Ads disabled remotely, request aborted");
        }
    }

    private void startTimeout() {
        // Cancels any earlier timer first, so at most one timeout is pending for this request.
        cancelTimeout();
        try {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    onTimeout();
                }
            };
            timeoutHandler = new Handler(Looper.getMainLooper());
            // The delay is 10000 ms; posting to the main looper means onTimeout runs on the main
            // thread.
            timeoutHandler.postDelayed(timeoutRunnable, 10000);
        } catch (Exception e) {
            YMLogger.w(logTag, "Error setting up Ad Request Timer");
        }
    }

    private void onTimeout() {
        cancelTimeout();
        // Reports INTERNAL_ERROR only if no result has arrived yet.
        if (!adLoaded && !adFailed) {
            reportInternalError();
        }
    }

    private void cancelTimeout() {
        if (timeoutRunnable != null && timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            // Nulling both makes later calls no-ops.
            timeoutRunnable = null;
            timeoutHandler = null;
        }
    }

    private void reportInternalError() {
        onAdFailed(YMException.ErrorCode.INTERNAL_ERROR);
    }

    private void trackAdRequest() {
        PageView.requestPlacement(placementId);
    }

    @Override // AdViewListener
    public void onAdLoaded(View adView) {
        adLoaded = true;
        cancelTimeout();
        // Example: the timer fails the request at 10 s and the view loads at 12 s; adLoaded is set
        // but the loaded view is not forwarded.
        if (adFailed) {
            YMLogger.w(logTag, "Ad unit has already reported a failure to publisher");
            return;
        }

        PlacementController controller = controllerRef.get();
        if (controller != null) {
            controller.onAdLoaded(adView);
        } else {
            YMLogger.w(logTag, "Placement removed from memory before ad view finished loading");
        }
    }

    @Override // AdViewListener
    public void onAdFailed(YMException.ErrorCode errorCode) {
        // Does not cancel the timer; when it later fires, adFailed is already true, so no second
        // failure is sent.
        adFailed = true;
        PlacementController controller = controllerRef.get();
        if (controller != null) {
            controller.onAdFailed(errorCode);
        } else {
            YMLogger.w(logTag, "Placement removed from memory before ad view finished loading");
        }
    }

    @Override // CompletionListener (SDK init)
    public void onComplete() {
        performRequest();
    }
}
