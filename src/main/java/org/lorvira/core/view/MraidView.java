/*
 * Hosts an ad's HTML in a web view with JavaScript enabled and turns the command URLs that the ad
 * navigates to into calls on two listeners. MraidCommandParser calls back into this view's
 * Listener methods. Phone, SMS, calendar and picture requests pass only if their feature is
 * supported. Browser opens, video, expand and close are always passed on. Resizing takes two
 * calls: setResizeProperties stores a size, and a later resize applies it if the view listener
 * agrees. setYmraidParser has to be called before the ad sends its first YMRAID command, because
 * handleCommand uses that field directly.
 */
package org.lorvira.core.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvalor.sdk.CookieHelper;
import com.lanvalor.sdk.ymraid.YMRAIDParser;

import org.lorvira.core.view.internal.MraidCommandParser;
import org.lorvira.core.view.internal.MraidLogger;

import java.util.Arrays;
import java.util.List;

/**
 * The web view that shows an ad. ymmraid:// navigations go to the YMRAIDParser and mraid:// ones to
 * a MraidCommandParser; neither is loaded. Each MRAID command reaches its listener callback only
 * when its feature is in the supported list.
 */
public class MraidView extends WebView implements MraidCommandParser.Listener {

    private static final String TAG = MraidView.class.getSimpleName();
    private static final String MRAID_COMMAND_PREFIX = "mraid://";

    private final List<String> supportedFeatures;
    private final MraidViewListener viewListener;
    private final MraidEventListener eventListener;
    private final MraidCommandParser mraidCommandParser;
    private YMRAIDParser ymraidParser;

    private int resizeWidth, resizeHeight, resizeOffsetX, resizeOffsetY;

    public MraidView(Context context, String baseUrl, String html, String[] supportedFeatures,
                     MraidViewListener viewListener, MraidEventListener eventListener) {
        super(context);
        // isSupported does its contains lookups on this list, so feature names must match exactly,
        // for example "tel" or "storePicture".
        this.supportedFeatures = Arrays.asList(supportedFeatures);
        this.viewListener = viewListener;
        this.eventListener = eventListener;
        this.mraidCommandParser = new MraidCommandParser(this);

        // The view fills its parent's width and wraps its content's height until a resize sets
        // both values in pixels.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Commands come in as navigations started by the ad's script, so the ad cannot send any
        // command without JavaScript.
        getSettings().setJavaScriptEnabled(true);
        CookieHelper.enableThirdPartyCookies(this);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Reports the view as loaded once the page passed to loadDataWithBaseURL finishes.
                MraidView.this.viewListener.onViewLoaded(MraidView.this);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from loading a command URL. Returning false
                // lets an ordinary link load inside the view.
                return handleCommand(url);
            }
        });
        // The client is set above before loading starts here, so the first page-finished event and
        // any early command navigation reach it.
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
    }

    public void setYmraidParser(YMRAIDParser ymraidParser) {
        this.ymraidParser = ymraidParser;
    }

    /**
     * Returns true for a command, which the web view must not load.
     */
    private boolean handleCommand(String url) {
        if (url.startsWith(YMRAIDParser.YMRAID_COMMAND_PREFIX)) {
            ymraidParser.parseCommand(url);
            return true;
        }
        if (url.startsWith(MRAID_COMMAND_PREFIX)) {
            mraidCommandParser.parseCommand(url);
            return true;
        }
        return false;
    }

    private boolean isSupported(String feature, String command) {
        if (supportedFeatures.contains(feature)) {
            return true;
        }
        // Logs through MraidLogger at info level, so whether this line appears depends on that
        // logger's own level.
        MraidLogger.info(TAG, command + " ignored, feature not supported: " + feature);
        return false;
    }

    /**
     * tel: and sms: links go to their own callbacks; any other url opens in the browser.
     */
    @Override
    public void open(String url) {
        if (url.startsWith("tel:")) {
            if (isSupported("tel", "open")) {
                eventListener.onCallPhoneNumber(url);
            }
        } else if (url.startsWith("sms:")) {
            if (isSupported("sms", "open")) {
                eventListener.onSendSms(url);
            }
        } else {
            // Any URL other than tel: or sms: goes to the browser callback with no feature check.
            eventListener.onOpenBrowser(url);
        }
    }

    @Override
    public void createCalendarEvent(String eventJson) {
        if (isSupported("calendar", "createCalendarEvent")) {
            eventListener.onCreateCalendarEvent(eventJson);
        }
    }

    @Override
    public void playVideo(String url) {
        // Video playback has no feature gate and is always passed on.
        eventListener.onPlayVideo(url);
    }

    @Override
    public void storePicture(String url) {
        if (isSupported("storePicture", "storePicture")) {
            eventListener.onStorePicture(url);
        }
    }

    @Override
    public void setResizeProperties(int width, int height, int offsetX, int offsetY,
                                    String customClosePosition, boolean allowOffscreen) {
        // Only the four numbers are kept. customClosePosition and allowOffscreen are dropped, and
        // nothing changes on screen until resize runs.
        resizeWidth = width;
        resizeHeight = height;
        resizeOffsetX = offsetX;
        resizeOffsetY = offsetY;
    }

    /**
     * Takes the size of the last resize properties, in dp, when the view listener agrees.
     */
    @Override
    public void resize() {
        // The listener gets the offsets, but only width and height are applied here. For example,
        // 320 by 50 dp at density 2 becomes 640 by 100 pixels. If resize runs before any
        // properties are set, it passes zeros.
        if (viewListener.onViewResize(this, resizeWidth, resizeHeight, resizeOffsetX, resizeOffsetY)) {
            // The constructor set layout params, so getLayoutParams is not null here unless a
            // parent has replaced them.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = dpToPx(resizeWidth);
            params.height = dpToPx(resizeHeight);
            setLayoutParams(params);
        }
    }

    @Override
    public void expand(String url) {
        // The url argument is not used. What expand does is left to the view listener.
        viewListener.onViewExpand(this);
    }

    @Override
    public void close() {
        viewListener.onViewClose(this);
    }

    @Override
    public void setUseCustomClose(boolean useCustomClose) {
        // Only logged. The custom close flag has no other effect.
        MraidLogger.info(TAG, "useCustomClose: " + useCustomClose);
    }

    @Override
    public void setOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        MraidLogger.info(TAG, "allowOrientationChange: " + allowOrientationChange
                + ", forceOrientation: " + forceOrientation);
    }

    private int dpToPx(int dp) {
        // applyDimension returns a float and the cast truncates it. For example, 51 dp at density
        // 1.5 gives 76.5, which becomes 76 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
