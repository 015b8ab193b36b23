/*
 * A horizontally centered LinearLayout that hosts an ad for one placement. Each constructor
 * creates an AdPlacementController for the view and hands it the placement ID from XML, the
 * builder or setPlacementId. The view then tells the controller when it is attached, detached or
 * measured, and exposes its listener through getListener. After a child is added through addView,
 * it warns about unexpected layout params and logs the measured size once, half a second after the
 * next measure.
 */
package com.lanvalor.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class YMPlacementView extends LinearLayout {

    private static final String logTag = YMPlacementView.class.getSimpleName();

    /**
     * Created in init by every constructor, so it is set before any placement ID is applied.
     */
    private AdPlacementController controller;
    /**
     * A logging listener stands in until one is given through the builder.
     */
    protected YMPlacementListener listener = new YMPlacementListener.NullPlacementListener();

    /**
     * Set only by the one-argument addView; together with measurePosted it limits the size log to
     * a single post.
     */
    private boolean viewAdded;
    private boolean measurePosted;

    public static class Builder {

        Context context;
        String placementId;
        YMPlacementListener listener;

        /**
         * The builder also starts with the logging listener, so a view built without calling
         * listener() still has one.
         */
        public Builder(Context context) {
            this.context = context;
            this.listener = new YMPlacementListener.NullPlacementListener();
        }

        public Builder placementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        @Deprecated
        public Builder delegate(YMPlacementListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder listener(YMPlacementListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Requires a context and a non-empty placement ID, and sets MATCH_PARENT width and
         * WRAP_CONTENT height, the params checkLayoutParams expects.
         */
        public YMPlacementView build() throws IllegalArgumentException {
            if (context == null) {
                throw new IllegalArgumentException("Unable to build YMPlacementView with null context");
            }
            if (placementId == null || placementId.isEmpty()) {
                throw new IllegalArgumentException("Unable to build YMPlacementView with invalid placement ID");
            }
            YMPlacementView adView = new YMPlacementView(context, placementId, listener);
            adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return adView;
        }
    }

    public YMPlacementView(Context context) {
        super(context);
        init();
    }

    public YMPlacementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyAttributes(attrs);
    }

    public YMPlacementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        applyAttributes(attrs);
    }

    private YMPlacementView(Context context, String placementId, YMPlacementListener listener) {
        super(context);
        // The listener is assigned before init, so it is already in place when the controller is
        // built with this view.
        this.listener = listener;
        init();
        setPlacementId(placementId);
    }

    /**
     * Sets the placement identifier for this ad view.
     *
     * @param placementId the placement identifier for this ad view
     */
    public void setPlacementId(String placementId) {
        if (controller != null) {
            controller.setPlacementId(placementId);
        }
    }

    public YMPlacementListener getListener() {
        return listener;
    }

    private void init() {
        controller = new AdPlacementController(this);
        viewAdded = false;
        measurePosted = false;

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Reads the raw placementId attribute from the app's res-auto namespace; when the
        // attribute is absent, getAttributeValue returns null and that null is passed on.
        String placementId = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "placementId");
        setPlacementId(placementId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controller != null) {
            controller.setVisible(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (controller != null) {
            controller.setVisible(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (controller != null) {
            // Passes the sizes from the measure specs, not the measured size, so an AT_MOST spec
            // of 1080 px reports 1080 whatever the children need.
            controller.onLayoutChanged(
                    MeasureSpec.getSize(widthMeasureSpec),
                    MeasureSpec.getSize(heightMeasureSpec));
        }

        // Posts the size log at most once per view, 500 ms after the first measure that follows an
        // addView.
        if (viewAdded && !measurePosted) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    logMeasuredSize();
                }
            }, 500);
            measurePosted = true;
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        viewAdded = true;

        checkLayoutParams();
    }

    private void checkLayoutParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only warns; the params are left unchanged.
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            YMLogger.w(logTag, "Incorrect LayoutParams have been set on this placement view. The height of a YMPlacementView should be WRAP_CONTENT");
        }

        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            YMLogger.w(logTag, "Incorrect LayoutParams have been set on this placement view. The width of a YMPlacementView should be MATCH_PARENT");
        }
    }

    private void logMeasuredSize() {
        YMLogger.i(logTag, "Measured Dimensions of Ad View: width = " + getMeasuredWidth() + ", height = " + getMeasuredHeight());
    }

}
