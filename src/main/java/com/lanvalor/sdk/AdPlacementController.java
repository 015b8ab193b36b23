/*
 * Starts one ad request for one placement view once four conditions hold: a placement ID is set,
 * the view is visible, it has a nonzero width, and nothing has been cancelled. setPlacementId,
 * setVisible and onLayoutChanged each record one condition and then call requestIfReady, so they
 * may arrive in any order. The requestStarted flag limits each controller to at most one request.
 * When the ad view loads, it replaces the container's children.
 */
package com.lanvalor.sdk;

import android.view.View;

import java.lang.ref.WeakReference;

public class AdPlacementController extends PlacementController {

    /**
     * Held weakly so the controller does not keep a detached view alive, which is why onAdLoaded
     * checks it for null.
     */
    private WeakReference<YMPlacementView> viewRef;

    private String placementId, adConfig;
    private boolean cancelled, requestStarted, visible, hasSize;

    public AdPlacementController(YMPlacementView containerView) {
        super(UniqueId.generate());

        viewRef = new WeakReference<>(containerView);
        this.contextRef = new WeakReference<>(containerView.getContext());
        cancelled = false;
        requestStarted = false;
        visible = false;
        hasSize = false;
        // The listener is captured once at construction, and adDisplayed is called on it after
        // each displayed ad.
        this.listener = containerView.getListener();
    }

    public void setPlacementId(final String placementId) {
        this.placementId = placementId;
        requestIfReady();
    }

    private void requestIfReady() {

        if (placementId != null
                && !placementId.isEmpty()
                && !cancelled
                && !requestStarted
                && visible
                && hasSize) {
            YMLogger.i("YMPlacementController", "Ad Request Started for placement ID - "
                    + placementId);
            new AdRequest(this, placementId, adConfig).startRequest();
            // Once this is set, later calls do nothing, even if the placement ID or visibility
            // changes afterwards.
            requestStarted = true;
        }

    }

    @Override
    public void onAdLoaded(View view) {
        if (view == null) {
            YMLogger.w("YMPlacementController", "Loaded Ad View is null");
            return;
        }
        YMPlacementView containerView = viewRef.get();
        if (containerView != null) {
            YMLogger.i("YMPlacementController", "Ad View received and being displayed");
            // Clearing first leaves the newly loaded ad as the container's only child.
            containerView.removeAllViews();
            containerView.addView(view);
            this.listener.adDisplayed();
        } else {
            YMLogger.w("YMPlacementController", "View to display is no longer active");
        }
    }

    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
        requestIfReady();
    }

    public void onLayoutChanged(int width, int height) {
        // Only the width is tested, so a width of 320 with a height of 0 still counts as sized.
        hasSize = width > 0;
        requestIfReady();
    }
}
