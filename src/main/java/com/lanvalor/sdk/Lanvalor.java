/*
 * Static entry point for publishers. It stores the app ID, starts the initialization service, and
 * passes location, page-view and content-frame settings on to the helpers that hold them.
 */
package com.lanvalor.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.location.Location;

import org.app.core.overlay.BoundsCache;

public class Lanvalor {

    private static final String logTag = Lanvalor.class.getSimpleName();

    /**
     * Used in the config URL until initialize stores another ID.
     */
    private static String appId = "DEMO_APP_ID";

    private static boolean locationPermissionEnabled;

    /**
     * you must call this with your appId
     */
    public static void initialize(String appId, Context context) {
        // Once the SDK is initialized, the call returns without changing the stored app ID or
        // restarting the service.
        if (SdkConfig.isInitialized()) {
            YMLogger.w(logTag, "SDK is already initialized");
            return;
        } else if ("DEMO_APP_ID".equals(appId)) {
            YMLogger.w(logTag, "Using the demo application ID.  Ask your Adnetic account manager for an appropriate app ID for production.");
        }

        // Stored before the service starts because SdkConfig.buildConfigUrl reads it through
        // getAppId.
        Lanvalor.appId = appId;

        InitializationService.startService(context);
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isLocationPermissionEnabled() { return locationPermissionEnabled; }

    public static void setLocationPermissionEnabled(boolean enabled) {
        locationPermissionEnabled = enabled;
    }

    public static void setLocation(Location location) { LocationUtils.setLocation(location); }

    public static void startPageView() {
        PageView.startPageView();
    }

    public static void endPageView() { PageView.endPageView(); }

    public static void setContentFrame(Rect frame) {
        BoundsCache.setBounds(frame);
    }

    public static String getVersion() {
        return "4.1.3";
    }

    public static int getVersionCode() {
        return 26;
    }
}
