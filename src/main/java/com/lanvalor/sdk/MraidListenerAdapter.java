/*
 * Adapts callbacks from an MRAID view to the SDK's AdView listener and placement listener. A load
 * is reported once, after both the view instance (onViewLoaded) and its content (onAdLoaded) have
 * arrived, in either order. A failure is reported as INTERNAL_ERROR. Browser-open requests open
 * the URL and then tell the placement listener about the click and about leaving the app. Context
 * updates go to ContextUpdateHandler, and the other callbacks only log.
 */
package com.lanvalor.sdk;

import android.content.Context;

import com.lanvalor.sdk.ymraid.ContextUpdateHandler;
import com.lanvalor.sdk.ymraid.YMRAIDListener;

import org.json.JSONObject;
import org.lorvira.core.view.MraidEventListener;
import org.lorvira.core.view.MraidView;
import org.lorvira.core.view.MraidViewListener;

public class MraidListenerAdapter extends AdView implements YMRAIDListener, MraidEventListener, MraidViewListener {

    private static final String tag = MraidListenerAdapter.class.getSimpleName();

    private Context context;
    private YMPlacementListener placementListener;
    private MraidView mraidView;

    /**
     * Despite its name, viewLoaded becomes true only after the load has been reported to the
     * listener, and it blocks any second report.
     */
    private boolean viewLoaded;
    private boolean adLoaded;

    public MraidListenerAdapter(final Context context, YMPlacementListener placementListener, AdView.AdViewListener adViewListener) {
        super(adViewListener);

        this.context = context;
        this.placementListener = placementListener;

        this.viewLoaded = false;
        this.adLoaded = false;
    }

    /**
     * For example, if onViewLoaded comes first, it stores the view while adLoaded is still false,
     * so nothing happens. The later onAdLoaded sets adLoaded, all checks pass,
     * onAdLoaded(mraidView) goes out, and viewLoaded then blocks repeats.
     */
    private void notifyIfReady() {
        if (mraidView != null && !viewLoaded && adLoaded) {
            listener.onAdLoaded(mraidView);
            viewLoaded = true;
        }
    }

    @Override
    public void onResize(int width, int height) {
        YMLogger.i(tag, "YMMRAID onResize: width = " + width + ", height = " + height);
    }

    @Override
    public void onAdLoaded() {
        YMLogger.i(tag, "YMMRAID onAdLoaded");
        adLoaded = true;
        notifyIfReady();
    }

    @Override
    public void onAdFailed(String s) {
        YMLogger.i(tag, "YMMRAID onAdFailed, Reason: " + s);
        // The reason string reaches only the log; the listener always gets the generic
        // INTERNAL_ERROR code.
        listener.onAdFailed(YMException.ErrorCode.INTERNAL_ERROR);
    }

    @Override
    public void onAdClicked() {
        YMLogger.i(tag, "YMMRAID onAdClicked");
    }

    @Override
    public void onLogMessageReceived(String log, YMLogger.LogLevel level) {
        YMLogger.handleLogMessage("YMMRAID", log, level);
    }

    @Override
    public void onContextUpdate(JSONObject data) {
        if (data == null) {
            YMLogger.w(tag, "Null context data passed");
            return;
        }

        ContextUpdateHandler.updateContext(data);
    }

    @Override
    public void onCallPhoneNumber(String url) {
        YMLogger.i(tag, "MRAID Call Phone Number, URL: " + url);
    }

    @Override
    public void onCreateCalendarEvent(String eventInfo) {
        YMLogger.i(tag, "MRAID Create Calendar Event, Event Info: " + eventInfo);
    }

    @Override
    public void onPlayVideo(String url) {
        YMLogger.i(tag, "MRAID Play Video, URL: " + url);
    }

    @Override
    public void onOpenBrowser(String url) {
        YMLogger.i(tag, "MRAID Open Browser, URL: " + url);
        try {
            // The click and leave-application notices come after the open, so an
            // IllegalArgumentException thrown while loading or opening skips both and is only
            // logged.
            WebsiteLoaderFactory.create(context).load(url).openUrl();
            placementListener.adClicked();
            placementListener.adLeavesApplication();
        } catch (IllegalArgumentException e) {
            YMLogger.w(tag, e.getMessage());
        }
    }

    @Override
    public void onStorePicture(String url) {
        YMLogger.i(tag, "MRAID Feature Store Picture, URL: " + url);
    }

    @Override
    public void onSendSms(String url) {
        YMLogger.i(tag, "MRAID Send SMS, URL: " + url);
    }

    @Override
    public void onViewLoaded(MraidView mraidView) {
        YMLogger.i(tag, "MRAID View Loaded");
        this.mraidView = mraidView;
        notifyIfReady();
    }

    @Override
    public boolean onViewResize(MraidView mraidView, int width, int height, int offsetX, int offsetY) {
        YMLogger.i(tag, "MRAID View Resize: width = " + width + ", height = " + height);
        // Any requested size is accepted: the method logs and returns true whatever the values.
        return true;
    }

    @Override
    public void onViewExpand(MraidView mraidView) {
        YMLogger.i(tag, "MRAID View Expand");
    }

    @Override
    public void onViewClose(MraidView mraidView) {
        YMLogger.i(tag, "MRAID View Close");
    }
}
