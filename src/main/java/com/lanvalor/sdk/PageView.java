/*
 * Tracks a single global page view in static state. startPageView turns tracking on and clears the
 * recorded placement IDs. requestPlacement records IDs while the page view is active and warns on
 * repeats. endPageView clears the set and resets the page view ID to the invalid marker. The ID
 * itself is supplied separately through setPageViewId, which startPageView leaves untouched.
 */
package com.lanvalor.sdk;

import java.util.HashSet;
import java.util.Set;

public class PageView {

    private static final String logTag = PageView.class.getSimpleName();

    /**
     * The page view ID holds this marker until setPageViewId is called, and again after
     * endPageView.
     */
    public static final String invalidPageViewId = logTag + ".invalid_page_view_id";

    private static boolean active = false;
    private static String pageViewId = invalidPageViewId;
    private static Set<String> placementIds = new HashSet<>();

    public static boolean isActive() {
        return active;
    }

    /**
     * Starts page view
     */
    public static void startPageView() {
        active = true;
        placementIds.clear();
    }

    /**
     * Ends page view
     */
    public static void endPageView() {
        active = false;
        pageViewId = invalidPageViewId;
        placementIds.clear();
    }

    public static String getPageViewId() {
        return pageViewId;
    }

    public static void setPageViewId(final String pageViewId) {
        PageView.pageViewId = pageViewId;
    }

    public static boolean isPlacementRequested(final String placementId) {
        if (isActive()) {
            return placementIds.contains(placementId);
        } else {
            return false;
        }
    }

    public static void requestPlacement(final String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            YMLogger.w(logTag, "Attempted to request a null placement id");

            return;
        }

        // A repeat only logs; adding it to the HashSet again has no effect, so each ID is kept
        // once.
        if (isPlacementRequested(placementId)) {
            YMLogger.w(logTag,
                    "Already requested placement ID (" + placementId + ") within current page view");
        }
        // Outside a page view the ID is dropped, so it does not count as requested once a later
        // page view starts.
        if (isActive()) {
            placementIds.add(placementId);
        }
    }
}
