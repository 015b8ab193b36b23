/*
 * Turns on third-party cookie acceptance for one WebView through CookieManager; on API levels
 * below 21, where that call does not exist, it only logs.
 */
package com.lanvalor.sdk;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class CookieHelper {

    private static String logTag = CookieHelper.class.getSimpleName();

    /**
     Enables third-party cookies for the given WebView.
     */
    public static void enableThirdPartyCookies(WebView webView) {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        else {
            YMLogger.i(logTag, "API is below 21, unable to use CookieManager");
        }
    }
}
