/*
 * Holds the two script URLs the SDK loads as mutable static defaults and lets callers override
 * each one. Each setter accepts a new value only if URLUtil.isValidUrl accepts it. Otherwise it
 * logs a warning and keeps the current URL.
 */
package com.lanvalor.sdk;

import android.webkit.URLUtil;

public class Endpoints {

    private static final String tag = Endpoints.class.getSimpleName();

    private static String jsSdkEndpoint = "https://static.adserver.example/ym.native.js";

    private static String ymmraidEndpoint = "https://static.adserver.example/ymmraid.min.js";

    public static String getJsSdkEndpoint() {
        return jsSdkEndpoint;
    }

    public static String getYmmraidEndpoint() {
        return ymmraidEndpoint;
    }

    public static void setYmmraidEndpoint(final String ymmraidEndpoint) {
        // A value rejected here leaves the previous endpoint in effect, so a bad override cannot
        // blank the URL out.
        if (URLUtil.isValidUrl(ymmraidEndpoint)) {
            Endpoints.ymmraidEndpoint = ymmraidEndpoint;
        } else {
            YMLogger.w(tag, "Attempted to override YMMRAID Endpoint with invalid url - "
                    + ymmraidEndpoint);
        }
    }

    public static void setJsSdkEndpoint(final String jsSdkEndpoint) {
        if (URLUtil.isValidUrl(jsSdkEndpoint)) {
            Endpoints.jsSdkEndpoint = jsSdkEndpoint;
        } else {
            YMLogger.w(tag, "Attempted to override JS SDK Endpoint with invalid url - "
                    + jsSdkEndpoint);
        }
    }
}
