/*
 * Builds the web-based ad view for a placement. It creates an MraidListenerAdapter that links the
 * publisher's listener with the request's listener, renders the placement's HTML page, and loads
 * that page into an MraidView wired to the adapter and a YMRAID parser. The adapter itself is
 * returned as the AdView.
 */
package com.lanvalor.sdk;

import android.content.Context;
import android.view.View;

import com.lanvalor.sdk.ymraid.YMRAIDParser;
import com.lanvalor.sdk.ymraid.YMRAIDScripts;

import org.lorvira.core.view.MraidView;

public class AdViewFactory {

    private static final String logTag = AdViewFactory.class.getSimpleName();

    public static AdView createAdView(Context context, String placementId, String lfId, final YMPlacementListener ymPlacementListener, final AdView.AdViewListener adViewListener){
        return buildAdView(context, placementId, lfId, ymPlacementListener, adViewListener);
    }

    private static AdView buildAdView(Context context, String placementId, String lfId, final YMPlacementListener ymPlacementListener, final AdView.AdViewListener adViewListener) {
        try {
            YMLogger.i(logTag,"Starting creation of AdView for placement ID - "+placementId);

            // One adapter serves as both listeners passed to MraidView and is also the object
            // returned.
            MraidListenerAdapter mraidListenerAdapter = new MraidListenerAdapter(context, ymPlacementListener, adViewListener);

            YMRAIDParser ymraidParser = new YMRAIDParser(mraidListenerAdapter);

            String html = buildHtml(placementId, lfId, context);

            // The page is given a fixed local base URL, so relative sources in it, such as
            // mraid.js, resolve against that host.
            MraidView mraidView = new MraidView(context, "https://localhost/", html,
                    SupportedFeatures.getSupportedFeatures(), mraidListenerAdapter, mraidListenerAdapter);

            mraidView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            mraidView.setYmraidParser(ymraidParser);

            YMLogger.i(logTag,"Finished creating AdView for placement ID - "+placementId);
            return mraidListenerAdapter;

        } catch(NullPointerException e) {
            // Any NullPointerException while building, for instance a null placement ID reaching
            // String.replace in HtmlBuilder.toHtml, is rethrown as a YMException with
            // INTERNAL_ERROR.
            throw new YMException(YMException.ErrorCode.INTERNAL_ERROR);
        }
    }

    private static String buildHtml(String placementId, String lfId, Context context){
        HtmlBuilder htmlBuilder = new HtmlBuilder(placementId, lfId);

        DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
        htmlBuilder.setSdkUrl(Endpoints.getJsSdkEndpoint());
        htmlBuilder.setMraidUrl(Endpoints.getYmmraidEndpoint());
        htmlBuilder.addScript(YMRAIDScripts.buildDeviceInformation(deviceInfo));
        htmlBuilder.addScript(YMRAIDScripts.buildLocationData(LocationUtils.getLocation(context)));
        // The page-view ID script is added only while a page view is active and its ID differs
        // from PageView.invalidPageViewId; otherwise the page carries only the device and location
        // scripts.
        if (PageView.isActive() && !PageView.invalidPageViewId.equals(PageView.getPageViewId()))
            htmlBuilder.addScript(YMRAIDScripts.buildPageViewId(PageView.getPageViewId()));

        return htmlBuilder.toHtml();
    }
}
