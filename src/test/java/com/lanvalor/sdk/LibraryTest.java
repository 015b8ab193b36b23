/*
 * Checks the SDK's small helpers one by one: swipe detection from raw touch events, the visible
 * display rect and px-to-dp conversion, the URL opener, the fallback context used once a
 * placement's context is gone, and overlay position names. Each test uses a freshly set-up
 * activity.
 */
package com.lanvalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.app.core.overlay.OverlayPosition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's small library calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Incremented by the detector's callback, so it counts the swipes detected so far.
     */
    private int swipes;

    private void touch(SwipeDetector detector, int action, float x, float y) {
        // Down and event times are zero and meta state is 0; only the action and coordinates
        // matter to the detector.
        detector.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aSwipeIsMoreThanTenPixelsSidewaysWithSomeVerticalMove() {
        SwipeDetector detector = new SwipeDetector(() -> swipes++);

        // A move before any down has no start point, so it is ignored.
        touch(detector, MotionEvent.ACTION_MOVE, 0, 0);
        touch(detector, MotionEvent.ACTION_DOWN, 100, 100);
        // Measured from the down at (100,100): dx 10, dy 5 is not more than ten pixels sideways,
        // so no swipe.
        touch(detector, MotionEvent.ACTION_MOVE, 90, 95);
        // dx 20 but dy 0: there is no vertical move, so still no swipe.
        touch(detector, MotionEvent.ACTION_MOVE, 80, 100);
        assertEquals(0, swipes);
        // dx 20, dy 5 is a swipe, and so is the next move (120-100=20, dy 5), which brings the
        // count to 2.
        touch(detector, MotionEvent.ACTION_MOVE, 80, 95);
        touch(detector, MotionEvent.ACTION_MOVE, 120, 105);
        assertEquals(2, swipes);

        // After an up, moves no longer count until a new down.
        touch(detector, MotionEvent.ACTION_UP, 120, 105);
        touch(detector, MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(2, swipes);
    }

    @Test
    public void theVisibleDisplayRectSpansTheScreen() {
        Rect rect = ScreenUtils.getVisibleDisplayRect(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        // The top is taken from the result itself, so only the left edge (0), the right edge
        // (screen width) and the bottom (screen height) are fixed.
        assertEquals(new Rect(0, rect.top, metrics.widthPixels, metrics.heightPixels), rect);
        // 320 dpi is twice the 160 dpi baseline, so 300 px gives 150 dp.
        assertEquals(150, ScreenUtils.pxToDp(300, xhdpi()));
    }

    private static DisplayMetrics xhdpi() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.densityDpi = 320;
        return metrics;
    }

    @Test
    public void theWebsiteOpenerOpensOnlyValidUrls() {
        WebsiteLoaderFactory.create(activity).load("https://sample-app.example/").openUrl();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://sample-app.example/", intent.getDataString());

        try {
            // A string with no scheme makes `load` throw before anything is started, so no
            // activity is recorded.
            WebsiteLoaderFactory.create(activity).load("sample-app");
            fail();
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void theNullContextStandsInOnceThePlacementsContextIsGone() {
        YMPlacementView placement = new YMPlacementView(activity);
        AdPlacementController controller = new AdPlacementController(placement);
        assertSame(activity, controller.getContext());

        // Clearing the reference stands for the placement's context having gone away.
        controller.contextRef.clear();
        assertSame(NullContext.getInstance(), controller.getContext());
        // The fallback context answers `startService` with null instead of starting anything.
        assertNull(controller.getContext().startService(new Intent()));
    }

    @Test
    public void overlayPositionsByName() {
        // Names map to fixed numbers; a null name gives the same value (2) as "middle".
        assertEquals(0, OverlayPosition.parsePosition("top-left"));
        assertEquals(6, OverlayPosition.parsePosition("bottom-right"));
        assertEquals(2, OverlayPosition.parsePosition("middle"));
        assertEquals(2, OverlayPosition.parsePosition(null));
    }
}
