/*
 * Opens a URL by starting an ACTION_VIEW activity on the stored context, with the URL parsed into
 * the intent's data.
 */
package com.lanvalor.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class WebsiteOpener {

    private static final String tag = WebsiteOpener.class.getSimpleName();

    Context context;
    String url;

    public WebsiteOpener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void openUrl() {
        YMLogger.i(tag, "Opening Website URL: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Nothing is caught here, so a failure from startActivity reaches the caller.
        context.startActivity(intent);
    }
}
