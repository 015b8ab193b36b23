/*
 * Converts pixels to density-independent pixels. It also computes the screen rectangle that lies
 * below the status bar and action bar of an Activity's window.
 */
package com.lanvalor.sdk;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

public class ScreenUtils {


    public static int pxToDp(int px, DisplayMetrics metrics) {
        // Divides by the density relative to 160 dpi and truncates, so 300 px at 420 dpi gives 300
        // / 2.625 = 114.
        return (int) (px / (metrics.densityDpi / 160f));
    }

    public static Rect getVisibleDisplayRect(final Activity activity) {
        Window window = activity.getWindow();
        Rect visibleWindowFrame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visibleWindowFrame);
        // The top of the visible display frame is taken as the status bar height.
        int statusBarHeight = visibleWindowFrame.top;

        int[]actionBarHeightAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray attr = activity.getTheme().obtainStyledAttributes(actionBarHeightAttr);
        // Reads the theme's actionBarSize, which falls back to 0 when the theme does not define
        // it. Recycling returns the TypedArray to the pool.
        int actionBarHeight = (int) attr.getDimension(0, 0);
        attr.recycle();

        Rect contentFrame = new Rect();
        View contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        contentView.getGlobalVisibleRect(contentFrame);
        Rect contentRect = new Rect();
        contentView.getLocalVisibleRect(contentRect);

        int topRect = actionBarHeight + visibleWindowFrame.top;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        int screenTopOffset = statusBarHeight + actionBarHeight;
        int screenWidth = metrics.widthPixels;
        int screenLeftOffset = 0;
        int screenBottomOffset = screenHeight - topRect;
        // The bottom edge is screenBottomOffset plus topRect, which equals the full display
        // height. With height 2000, status bar 60 and action bar 140, the rectangle runs from top
        // 200 to bottom 2000 across the full width.
        return new Rect(screenLeftOffset, screenTopOffset, screenWidth, screenBottomOffset + topRect);
    }
}
