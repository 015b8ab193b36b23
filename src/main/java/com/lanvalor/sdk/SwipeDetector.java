/*
 * Detects horizontal swipes in a stream of touch events. ACTION_DOWN records the start point, and
 * each ACTION_MOVE recomputes the offset from it and notifies the listener when the offset
 * qualifies. ACTION_UP stops tracking. Because the check runs on every move, one gesture can
 * produce several onSwipe calls.
 */
package com.lanvalor.sdk;

import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

public class SwipeDetector {

    private SwipeListener listener;
    private boolean tracking;
    private float startX, startY;
    private float deltaX, deltaY;

    public SwipeDetector(final SwipeListener listener) {
        this.listener = listener;
        tracking = false;
    }

    public void onTouchEvent(final MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_UP:
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            // ACTION_CANCEL also lands here, which leaves tracking on until the next down or up
            // event.
            default:
                // Ignore unknown event types
        }
    }

    private void onDown(final MotionEvent event) {
        tracking = true;

        startX = event.getX();
        startY = event.getY();
    }

    private void reset() {
        tracking = false;

        deltaX = 0;
        deltaY = 0;
    }

    private void onMove(final MotionEvent event) {
        deltaX = startX - event.getX();
        deltaY = startY - event.getY();

        checkSwipe();
    }

    private void checkSwipe() {
        if (tracking) {
            // Requires more than 10 px of horizontal travel in either direction plus any vertical
            // change. From a start of (100,100), a move to (85,101) fires, while a move to
            // (85,100) does not, because deltaY is 0.
            if ((deltaX > 10 || deltaX < -10) && deltaY != 0) {
                listener.onSwipe();
            }
        }

    }

    public interface SwipeListener {

        void onSwipe();
    }
}
