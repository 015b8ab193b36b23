/*
 * Wraps a Context so that a URL can be turned into a WebsiteOpener.
 */
package com.lanvalor.sdk;

import android.content.Context;
import android.webkit.URLUtil;

public class WebsiteLoaderFactory {

    private Context context;

    public static WebsiteLoaderFactory create(Context context) {
        return new WebsiteLoaderFactory(context);
    }

    private WebsiteLoaderFactory(Context context) {
        this.context = context;
    }

    public WebsiteOpener load(String url) {
        // Throws IllegalArgumentException for any string that URLUtil.isValidUrl refuses,
        // including null.
        if (!URLUtil.isValidUrl(url)) {
            throw new IllegalArgumentException("Invalid website url specified");
        }
        return new WebsiteOpener(context, url);
    }
}
