package com.lanvalor.sdk;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Base of a placement's controller: the side of a placement that ad requests talk to. The context
 * is held weakly; once it is gone, NullContext stands in for it.
 */
public abstract class PlacementController implements AdView.AdViewListener {

    private static final String logTag = PlacementController.class.getSimpleName();

    private final String id;

    protected WeakReference<Context> contextRef;
    protected YMPlacementListener listener;

    public PlacementController(String id) {
        this.id = id;
    }

    public Context getContext() {
        Context context = contextRef == null ? null : contextRef.get();
        return context == null ? NullContext.getInstance() : context;
    }

    public YMPlacementListener getListener() {
        return listener;
    }

    /**
     * Tells the placement listener, which is how a publisher learns that no ad will show.
     */
    @Override
    public void onAdFailed(YMException.ErrorCode errorCode) {
        YMLogger.w(logTag, "Ad failed for placement controller " + id + ": " + errorCode);
        listener.adDisplayFailed(new YMException(errorCode));
    }
}
