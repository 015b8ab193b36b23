/*
 * Follows a placement from attachment through SDK initialisation to the ad it shows or the failure
 * it reports. ShadowAdWebView captures the ad's web view when it loads HTML. The tests then feed
 * load signals through that view's WebViewClient and advance the main looper clock to reach the
 * load timeout. Both listener callbacks and the placement's children show what happened, and
 * `lastLoaded` staying null shows that no ad request was made.
 */
package com.lanvalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvira.core.view.MraidView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A placement in an activity, from its request to the ad that it shows or the failure that it
 * reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacementTest.ShadowAdWebView.class)
public class PlacementTest {

    /**
     * Keeps the web view that last loaded HTML, which is how a test reaches the ad's view before
     * the placement shows it.
     */
    @Implements(WebView.class)
    public static class ShadowAdWebView extends ShadowWebView {
        /**
         * Static, so it outlives a test; setUp resets it.
         */
        static WebView lastLoaded;

        /**
         * The real WebView behind this shadow, stored when the load completes.
         */
        @RealObject
        private WebView webView;

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                           String historyUrl) {
            // The super call keeps ShadowWebView's record of the load, which tests read with
            // `getLastLoadDataWithBaseURL`.
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            lastLoaded = webView;
        }
    }

    private final List<String> events = new ArrayList<>();
    /**
     * Records the placement's callbacks in the order they fire.
     */
    private final YMPlacementListener listener = new YMPlacementListener() {
        public void adDisplayed() {
            events.add("displayed");
        }

        public void adDisplayFailed(YMException error) {
            events.add("failed");
        }

        public void adLeavesApplication() {
            events.add("leaves");
        }

        public void adClicked() {
            events.add("clicked");
        }
    };

    private Activity activity;
    private YMPlacementView placement;

    @Before
    public void setUp() {
        // Cleared here because a static value would otherwise carry over from an earlier test.
        ShadowAdWebView.lastLoaded = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The logged "demo placement ID" message checked in the first test shows that this id is a
        // demo one.
        placement = new YMPlacementView.Builder(activity).placementId("1300612765570153148").listener(listener).build();
    }

    /**
     * Attaches and measures the placement, then initialises the SDK with the given config.
     */
    private void showPlacementWithConfig(String config) throws Exception {
        try (ConfigServer server = new ConfigServer(config)) {
            // The first idle lets the placement be attached and laid out before initialisation.
            // The second idle runs whatever initialisation posted to the main looper.
            activity.setContentView(placement);
            shadowOf(Looper.getMainLooper()).idle();
            ConfigServer.runInitializationService();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WebViewClient adClient() {
        return shadowOf(ShadowAdWebView.lastLoaded).getWebViewClient();
    }

    @Test
    public void anAttachedPlacementShowsTheAdOnceItHasLoaded() throws Exception {
        showPlacementWithConfig("{\"adsEnabled\":1}");
        MraidView ad = (MraidView) ShadowAdWebView.lastLoaded;
        // The HTML carries a div whose id is "ym_" plus the placement id, and a device information
        // script.
        String html = shadowOf(ad).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("id=\"ym_1300612765570153148\""));
        assertTrue(html.contains("window.ymmraid['deviceInformation']"));
        assertTrue(SdkRulesTest.logged("AdRequest", "Using a demo placement ID: 1300612765570153148"));

        // The page finishing alone adds nothing to the placement.
        adClient().onPageFinished(ad, "https://localhost/");
        assertEquals(0, placement.getChildCount());
        assertTrue(adClient().shouldOverrideUrlLoading(ad, "ymmraid://loadSuccess"));

        // After loadSuccess, the ad view becomes the placement's child and "displayed" fires once.
        // Ten more seconds add no failure, so the load timeout no longer fires.
        assertEquals(ad, placement.getChildAt(0));
        assertEquals(List.of("displayed"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("displayed"), events);
    }

    @Test
    public void aPlacementWaitsUntilItIsAttachedAndSized() throws Exception {
        // Initialisation finishes before the placement is attached, and no ad is loaded yet.
        // Attaching it later is enough to start the request, without running initialisation again.
        try (ConfigServer server = new ConfigServer("{\"adsEnabled\":1}")) {
            ConfigServer.runInitializationService();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAdWebView.lastLoaded);

        activity.setContentView(placement);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAdWebView.lastLoaded instanceof MraidView);
    }

    @Test
    public void adsSwitchedOffAbortTheRequest() throws Exception {
        // With adsEnabled 0 no web view is loaded, and no callback fires even after ten seconds.
        showPlacementWithConfig("{\"adsEnabled\":0}");

        assertNull(ShadowAdWebView.lastLoaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(events.isEmpty());
    }

    @Test
    public void anAdThatFailsToLoadIsReportedOnce() throws Exception {
        showPlacementWithConfig("{\"adsEnabled\":1}");
        WebView ad = ShadowAdWebView.lastLoaded;

        // One failure is reported. The timeout adds no second one, and the ad is never added to
        // the placement.
        adClient().shouldOverrideUrlLoading(ad, "ymmraid://loadFailed?reason=no_fill");
        assertEquals(List.of("failed"), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(List.of("failed"), events);
        assertEquals(0, placement.getChildCount());
    }

    @Test
    public void anAdThatDoesNotLoadWithinTenSecondsFails() throws Exception {
        showPlacementWithConfig("{\"adsEnabled\":1}");

        // 9999 ms is still before the ten-second limit, so nothing has fired yet. One more
        // millisecond reaches it and reports the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of("failed"), events);

        WebView ad = ShadowAdWebView.lastLoaded;
        // Load signals that arrive after the timeout are ignored.
        adClient().onPageFinished(ad, "https://localhost/");
        adClient().shouldOverrideUrlLoading(ad, "ymmraid://loadSuccess");
        assertEquals(List.of("failed"), events);
    }
}
