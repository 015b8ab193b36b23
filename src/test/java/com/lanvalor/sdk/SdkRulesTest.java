/*
 * Checks the static rules under initialisation and ad requests, each called directly: page-view
 * bookkeeping, the scripts and HTML fed to the ad view, demo id matching, query parsing, endpoint
 * validation, manifest meta-data and log gating. `logged` is also used by MraidTest and
 * PlacementTest to look for log lines.
 */
package com.lanvalor.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.lanvalor.sdk.ymraid.ContextUpdateHandler;
import com.lanvalor.sdk.ymraid.YMRAIDScripts;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvira.core.view.internal.MraidLogger;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The rules that the SDK's initialisation and ad requests rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    /**
     * Substring match, so a caller can pass part of a message; true if any entry logged under the
     * tag contains it.
     */
    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void pageViewsTrackTheirPlacementsAndTakeOnePageViewId() throws Exception {
        // With no page view running, a request is not recorded.
        PageView.requestPlacement("p1");
        assertFalse(PageView.isPlacementRequested("p1"));

        PageView.startPageView();
        // A repeated id is logged as already requested, and an empty id is logged as "null
        // placement id".
        PageView.requestPlacement("p1");
        PageView.requestPlacement("p1");
        assertTrue(PageView.isPlacementRequested("p1"));
        assertTrue(logged("PageView", "Already requested placement ID (p1)"));
        PageView.requestPlacement("");
        assertTrue(logged("PageView", "null placement id"));

        // The first pageViewId within a page view sticks, so "pv-2" is ignored.
        ContextUpdateHandler.updateContext(new JSONObject("{\"pageViewId\":\"pv-1\"}"));
        ContextUpdateHandler.updateContext(new JSONObject("{\"pageViewId\":\"pv-2\"}"));
        assertEquals("pv-1", PageView.getPageViewId());

        // Ending the page view clears the requested placements and resets the id. Later context
        // updates are ignored until a new page view starts.
        PageView.endPageView();
        assertFalse(PageView.isPlacementRequested("p1"));
        assertEquals(PageView.invalidPageViewId, PageView.getPageViewId());
        ContextUpdateHandler.updateContext(new JSONObject("{\"pageViewId\":\"pv-3\"}"));
        assertEquals(PageView.invalidPageViewId, PageView.getPageViewId());
    }

    @Test
    public void scripts() {
        Location location = new Location("gps");
        location.setLatitude(40.5);
        location.setLongitude(-3.25);

        // Latitude, longitude and provider go in as JSON strings; a null location gives an empty
        // script.
        assertEquals("window.ymmraid['locationData']={\"lat\":\"40.5\",\"lon\":\"-3.25\",\"provider\":\"gps\"}",
                YMRAIDScripts.buildLocationData(location));
        assertEquals("", YMRAIDScripts.buildLocationData(null));
        assertEquals("window.ymmraid.pageViewId=\"abc\"", YMRAIDScripts.buildPageViewId("abc"));

        DeviceInfo info = DeviceInfo.getInstance(RuntimeEnvironment.getApplication());
        // Width 320 and height 470 are the screen size in this test environment, and the IDFA
        // stays "unknown_idfa".
        assertEquals(320, info.getScreenWidth());
        String device = YMRAIDScripts.buildDeviceInformation(info);
        assertTrue(device.contains("\"bndl\":\"app.valbetec.com\""));
        assertTrue(device.contains("\"w\":\"320\""));
        assertTrue(device.contains("\"h\":\"470\""));
        assertTrue(device.contains("\"idfa\":\"unknown_idfa\""));
        assertTrue(device.contains("\"ymsv\":\"4.1.3\""));
        assertFalse(device.contains("<"));
    }

    @Test
    public void demoPlacementsAreMatchedExactly() {
        // Matching is exact: a leading space fails, and null returns false without throwing.
        assertTrue(DemoPlacementChecker.isDemoPlacementId("1465870713243729490"));
        assertFalse(DemoPlacementChecker.isDemoPlacementId(" 1465870713243729490"));
        assertFalse(DemoPlacementChecker.isDemoPlacementId(null));
    }

    @Test
    public void queryParsing() throws Exception {
        // Traced: "a" gives 1; "b" is decoded to "x y"; "=skipped" has an empty key and is
        // dropped; "noSeparator" has no "=" and is dropped; "c=" gives ""; "d" is split at the
        // first "=" only. Any absent key returns "not_found", and so does any key from a null
        // query.
        QueryParams params = QueryParams.parse("a=1&b=x%20y&=skipped&noSeparator&c=&d=p=q");

        assertEquals("1", params.getParam("a"));
        assertEquals("x y", params.getParam("b"));
        assertEquals("", params.getParam("c"));
        assertEquals("p=q", params.getParam("d"));
        assertEquals("not_found", params.getParam("noSeparator"));
        assertEquals("not_found", params.getParam(""));
        assertEquals("not_found", QueryParams.parse(null).getParam("a"));
    }

    @Test
    public void htmlBuilding() {
        // The first argument goes into the div id and the second into data-lf-id.
        HtmlBuilder builder = new HtmlBuilder("77", "42");
        builder.setMraidUrl("https://cdn.sample-app.example/m.js");
        builder.setSdkUrl("https://cdn.sample-app.example/s.js");
        builder.addScript("first()");
        builder.addScript("second()");
        String html = builder.toHtml();

        assertTrue(html.contains("<div id=\"ym_77\" class=\"ym\" data-lf-id=\"42\"></div>"));
        // Order in the HTML: the mraid.js tag, then the MRAID URL, then the inline scripts in the
        // order they were added, then the SDK URL.
        assertTrue(html.indexOf("mraid.js") < html.indexOf("m.js"));
        assertTrue(html.indexOf("m.js") < html.indexOf("<script>first()</script><script>second()</script>"));
        assertTrue(html.indexOf("second()") < html.indexOf("s.js"));

        // A non-numeric second argument drops data-lf-id. When no SDK URL is set, the default
        // ym.native.js URL is used.
        assertFalse(new HtmlBuilder("77", "4a").toHtml().contains("data-lf-id"));
        assertTrue(new HtmlBuilder("77", null).toHtml().contains("https://static.adsdk.example/ym.native.js"));
    }

    @Test
    public void endpointsTakeOnlyValidUrls() {
        // Invalid URLs are ignored, so the last valid value stays, or the default when none was
        // ever set.
        Endpoints.setJsSdkEndpoint("https://cdn.sample-app.example/sdk.js");
        Endpoints.setJsSdkEndpoint("not a url");
        Endpoints.setYmmraidEndpoint("not a url");

        assertEquals("https://cdn.sample-app.example/sdk.js", Endpoints.getJsSdkEndpoint());
        assertEquals("https://static.adserver.example/ymmraid.min.js", Endpoints.getYmmraidEndpoint());
    }

    @Test
    public void manifestMetadataOnlyTurnsFeaturesOff() {
        Lanvalor.setLocationPermissionEnabled(true);
        // An empty bundle changes nothing, so all five features stay supported.
        MetaDataReader.readMetaData(new Bundle());
        assertTrue(Lanvalor.isLocationPermissionEnabled());
        assertArrayEquals(new String[]{"calendar", "inlineVideo", "storePicture", "sms", "tel"},
                SupportedFeatures.getSupportedFeatures());

        Bundle metaData = new Bundle();
        metaData.putBoolean("com.lanvalor.sdk.supportsCalendar", false);
        metaData.putBoolean("com.lanvalor.sdk.supportsTel", true);
        metaData.putBoolean("com.lanvalor.sdk.locationPermissionEnabled", false);
        // false switches calendar and location off, and true for tel changes nothing. The
        // following empty bundle does not turn them back on.
        MetaDataReader.readMetaData(metaData);
        MetaDataReader.readMetaData(new Bundle());
        assertFalse(Lanvalor.isLocationPermissionEnabled());
        assertArrayEquals(new String[]{"inlineVideo", "storePicture", "sms", "tel"},
                SupportedFeatures.getSupportedFeatures());
    }

    @Test
    public void logGates() {
        // At the default level the info line is dropped but the warning is written, and a message
        // at level None is never written. Raising the level to None drops the error, and Debug
        // then lets the debug line through, for two entries in all.
        YMLogger.i("gate", "info");
        YMLogger.w("gate", "warning");
        YMLogger.handleLogMessage("gate", "none", YMLogger.LogLevel.None);
        YMLogger.setLogLevel(YMLogger.LogLevel.None);
        YMLogger.e("gate", "error");
        YMLogger.setLogLevel(YMLogger.LogLevel.Debug);
        YMLogger.handleLogMessage("gate", "debug", YMLogger.LogLevel.Debug);

        assertEquals(2, ShadowLog.getLogsForTag("gate").size());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("gate").get(0).type);
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("gate").get(1).type);

        // At MraidLogger's default level, debug is hidden and info is written with a "[pre] "
        // prefix. After `setLevel(none)` the error is hidden too.
        MraidLogger.debug("hidden");
        MraidLogger.info("pre", "shown");
        MraidLogger.setLevel(MraidLogger.LogLevel.none);
        MraidLogger.error("hidden too");
        assertEquals(1, ShadowLog.getLogsForTag("MRAID").size());
        assertEquals("[pre] shown", ShadowLog.getLogsForTag("MRAID").get(0).msg);
    }
}
