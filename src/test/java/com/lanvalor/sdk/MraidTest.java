/*
 * Exercises an ad view built by AdViewFactory by handing URLs to its WebViewClient's
 * `shouldOverrideUrlLoading`, as if the ad's page had navigated to them. The shadow web view keeps
 * the view that loaded HTML, so `setUp` can take that view right after building it. The placement
 * listener and the ad-view listener write into one `events` list, so the tests can check the order
 * of callbacks. Other effects are read from started intents, layout params, ShadowLog entries and
 * PageView.
 */
package com.lanvalor.sdk;

import static com.lanvalor.sdk.SdkRulesTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.lanvalor.sdk.ymraid.YMRAIDParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The commands that an ad sends to its view, as the ad view that AdViewFactory builds receives
 * them: MRAID commands and the SDK's own YMRAID commands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacementTest.ShadowAdWebView.class)
public class MraidTest {

    /**
     * Placement callbacks and ad-view callbacks both land here, in the order they fire.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private WebView view;

    @Before
    public void setUp() {
        // Verbose logging makes sure the adapter lines these tests search for are written.
        // Disabling TEL makes the tel case below be refused.
        YMLogger.setLogLevel(YMLogger.LogLevel.Verbose);
        SupportedFeatures.disableFeature(SupportedFeatures.Feature.TEL);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YMPlacementListener placementListener = new YMPlacementListener.NullPlacementListener() {
            @Override
            public void adLeavesApplication() {
                events.add("leaves");
            }

            @Override
            public void adClicked() {
                events.add("clicked");
            }
        };
        // The factory loads the ad's HTML while building the view, which is what sets
        // `ShadowAdWebView.lastLoaded` for the next line.
        AdViewFactory.createAdView(activity, "1", null, placementListener, new AdView.AdViewListener() {
            public void onAdLoaded(View adView) {
                events.add("loaded");
            }

            public void onAdFailed(YMException.ErrorCode errorCode) {
                events.add("failed " + errorCode);
            }
        });
        view = PlacementTest.ShadowAdWebView.lastLoaded;
    }

    /**
     * True means the client handled the URL as a command. False means the web view is left to load
     * it.
     */
    private boolean send(String command) {
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, command);
    }

    @Test
    public void openShowsTheUrlInTheBrowserAndTellsThePlacement() {
        // The target URL is percent-encoded so that its own "&" does not split the outer query.
        // Once decoded it keeps "a=1&b=2".
        assertTrue(send("mraid://open?url=https%3A%2F%2Fsample-app.example%2Foffer%3Fa%3D1%26b%3D2"));

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://sample-app.example/offer?a=1&b=2", browser.getDataString());
        // Opening reports the click before leaving the application.
        assertEquals(List.of("clicked", "leaves"), events);
    }

    @Test
    public void openWithAnInvalidUrlOpensNothing() {
        // A value with no scheme opens nothing and fires neither callback.
        send("mraid://open?url=not-a-url");

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(events.isEmpty());
    }

    @Test
    public void eachCommandReachesItsCallbackOnlyWhenItsFeatureIsSupported() {
        // SMS is still supported here, so `open` with an sms: URL reaches the SMS callback. Each
        // of these commands is confirmed by its adapter log line.
        send("mraid://open?url=sms%3A5550100");
        send("mraid://createCalendarEvent?eventJSON=%7B%7D");
        send("mraid://playVideo?url=https%3A%2F%2Fsample-app.example%2Fv.mp4");
        send("mraid://storePicture?url=https%3A%2F%2Fsample-app.example%2Fp.png");
        send("mraid://expand?url=https%3A%2F%2Fsample-app.example%2F");
        send("mraid://close");
        assertTrue(logged("MraidListenerAdapter", "MRAID Send SMS, URL: sms:5550100"));
        assertTrue(logged("MraidListenerAdapter", "MRAID Create Calendar Event, Event Info: {}"));
        assertTrue(logged("MraidListenerAdapter", "MRAID Play Video"));
        assertTrue(logged("MraidListenerAdapter", "MRAID Feature Store Picture"));
        assertTrue(logged("MraidListenerAdapter", "MRAID View Expand"));
        assertTrue(logged("MraidListenerAdapter", "MRAID View Close"));

        // TEL was disabled in setUp, so the MRAID logger reports it unsupported. The adapter is
        // never called and no dialler intent starts.
        send("mraid://open?url=tel%3A5550100");
        assertFalse(logged("MraidListenerAdapter", "Call Phone Number"));
        assertTrue(logged("MRAID", "not supported: tel"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void resizeTakesTheResizePropertiesInDp() {
        // Under xhdpi, 1 dp is 2 px, so 300x250 dp gives 600x500 px layout params.
        send("mraid://setResizeProperties?width=300&height=250&offsetX=0&offsetY=-10"
                + "&customClosePosition=top-right&allowOffscreen=false");
        send("mraid://resize");

        assertEquals(600, view.getLayoutParams().width);
        assertEquals(500, view.getLayoutParams().height);
        assertTrue(logged("MraidListenerAdapter", "MRAID View Resize: width = 300, height = 250"));

        // Neither of the next two property sets takes effect: one has no `customClosePosition`,
        // the other has a fractional width. The resize therefore still uses 300 dp (600 px); had
        // either been taken, the width would be about 20.
        send("mraid://setResizeProperties?width=10&height=10&offsetX=0&offsetY=0&allowOffscreen=false");
        send("mraid://setResizeProperties?width=10.5&height=10&offsetX=0&offsetY=0"
                + "&customClosePosition=top-right&allowOffscreen=false");
        send("mraid://resize");
        assertEquals(600, view.getLayoutParams().width);
    }

    @Test
    public void otherNavigationsAreLoaded() {
        // A plain https URL is not a command. It is left to the web view and fires no callback.
        assertFalse(send("https://sample-app.example/landing"));
        assertTrue(events.isEmpty());
    }

    @Test
    public void ymraidCommandsReachTheAdapter() {
        // A page view must be running, or the `contextUpdate` below would not set the id.
        PageView.startPageView();
        send("ymmraid://resetDimensions?width=320&height=50");
        send("ymmraid://reportClick");
        send("ymmraid://logMessage?message=from%20the%20ad&level=4");
        send("ymmraid://contextUpdate?data=%7B%22pageViewId%22%3A%22pv-1%22%7D");
        send("ymmraid://loadFailed?reason=no_fill");

        assertTrue(logged("MraidListenerAdapter", "YMMRAID onResize: width = 320, height = 50"));
        assertTrue(logged("MraidListenerAdapter", "YMMRAID onAdClicked"));
        // level=4 is logged at ERROR under the YMMRAID tag.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("YMMRAID").get(0).type);
        assertEquals("pv-1", PageView.getPageViewId());
        assertTrue(logged("MraidListenerAdapter", "Reason: no_fill"));
        // loadFailed reaches the ad-view listener as INTERNAL_ERROR.
        assertEquals(List.of("failed INTERNAL_ERROR"), events);

        // Here loadSuccess comes before onPageFinished, the reverse of PlacementTest. "loaded" is
        // reported once both have happened, even after the earlier failure.
        send("ymmraid://loadSuccess");
        shadowOf(view).getWebViewClient().onPageFinished(view, "https://localhost/");
        assertEquals(List.of("failed INTERNAL_ERROR", "loaded"), events);
    }

    @Test
    public void ymraidArgumentsThatAreMissingOrInvalid() {
        // A missing height and a non-numeric height each stop the resize callback.
        send("ymmraid://resetDimensions?width=320");
        send("ymmraid://resetDimensions?width=320&height=tall");
        assertFalse(logged("MraidListenerAdapter", "onResize"));

        // Without a message nothing is logged.
        send("ymmraid://logMessage?level=1");
        assertTrue(ShadowLog.getLogsForTag("YMMRAID").isEmpty());
        // An out-of-range level and a non-numeric level both fall back to INFO.
        send("ymmraid://logMessage?message=a&level=9");
        send("ymmraid://logMessage?message=b&level=high");
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("YMMRAID").get(0).type);
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("YMMRAID").get(1).type);
        // The raw space still counts as a command (true) but logs nothing, which is why only three
        // entries exist after the next line.
        assertTrue(send("ymmraid://logMessage?message=not encoded"));
        // Decoded once: %25 becomes "%" and %26 becomes "&".
        send("ymmraid://logMessage?message=50%25%20off%20%26%20more");
        assertEquals(3, ShadowLog.getLogsForTag("YMMRAID").size());
        assertEquals("50% off & more", ShadowLog.getLogsForTag("YMMRAID").get(2).msg);

        // With no reason given, the failure is logged with `YMRAIDParser.UNKNOWN_REASON`.
        send("ymmraid://loadFailed");
        assertTrue(logged("MraidListenerAdapter", "Reason: " + YMRAIDParser.UNKNOWN_REASON));

        // Restarting the page view resets the id to invalid. Bad JSON and an unknown command must
        // both leave it there.
        PageView.endPageView();
        PageView.startPageView();
        send("ymmraid://contextUpdate?data=not-json");
        send("ymmraid://noSuchCommand");
        assertEquals(PageView.invalidPageViewId, PageView.getPageViewId());
    }
}
