/*
 * Builds JavaScript assignment statements, as strings, that set fields on window.ymmraid: location
 * data, a device information object and the page view id. Each builder fills a fixed template by
 * replacing angle-bracket placeholders with values read from a Location, a DeviceInfo or Lanvalor,
 * so a placeholder name in a template must match the one in its replace chain exactly or it stays
 * in the output as literal text. The strings are only built here and returned to the caller.
 */
package com.lanvalor.sdk.ymraid;

import android.location.Location;

import com.lanvalor.sdk.DeviceInfo;
import com.lanvalor.sdk.Lanvalor;

/**
 * Utility class that builds strings of YMRAID scripts
 */
public class YMRAIDScripts {

    /**
     * lat, lon and provider are each written inside double quotes, so page code receives them as
     * text, for example "lat":"52.5" rather than a number.
     */
    private static String YMRAID_LOCATION_DATA_SCRIPT =
            "window.ymmraid['locationData']=" +
            "{\"lat\":\"<LATITUDE>\"," +
            "\"lon\":\"<LONGITUDE>\"," +
            "\"provider\":\"<PROVIDER>\"}";

    /**
     * Every value, including the screen sizes, the density and the limit-tracking flag, is quoted
     * as a string, and "os" is fixed to Android instead of using a placeholder.
     */
    private static String YMRAID_DEVICE_INFORMATION_SCRIPT =
            "window.ymmraid['deviceInformation']={\n" +
            "  \"ymaid\":\"<YM_APP_ID>\"," +
                    "  \"bndl\":\"<BUNDLE_ID>\"," +
                    "  \"bndv\":\"<BUNDLE_VERSION>\"," +
                    "  \"osv\":\"<OS_VERSION>\"," +
                    "  \"sysn\":\"<OS_NAME>\"," +
                    "  \"devm\":\"<DEVICE_MODEL>\"," +
                    "  \"vid\":\"<VENDOR_ID>\"," +
                    "  \"lang\":\"<LANGUAGE>\"," +
                    "  \"locl\":\"<LOCALE>\"," +
                    "  \"idfa\":\"<IDFA>\"," +
                    "  \"lmt\":\"<LIMIT_TRACKING>\"," +
                    "  \"ymsv\":\"<YM_SDK_VERSION>\"," +
                    "  \"os\":\"Android\"," +
                    "  \"scrd\":\"<SCREEN_DENSITY>\"," +
                    "  \"w\":\"<SCREEN_WIDTH>\"," +
                    "  \"h\":\"<SCREEN_HEIGHT>\"" +
                    "}";

    /**
     * For the id abc this yields window.ymmraid.pageViewId="abc"; the id is placed between the
     * quotes exactly as given.
     */
    private static String getHTMLSetPageViewId(String pageViewId) {
        return "window.ymmraid.pageViewId=\"" + pageViewId + "\"";
    }

    public static String buildLocationData(Location location) {
        // A null location gives an empty string, so the caller gets a script that sets nothing
        // instead of an exception.
        if (location == null) {
            return "";
        }

        // Each coordinate becomes text through concatenation with an empty string, which uses the
        // double's standard formatting, so 52.5 becomes 52.5 in the script.
        return YMRAID_LOCATION_DATA_SCRIPT
                .replace("<LATITUDE>", location.getLatitude() + "")
                .replace("<LONGITUDE>", location.getLongitude() + "")
                .replace("<PROVIDER>", location.getProvider());
    }

    /**
     * deviceInfo must not be null, and every getter used below must return a non-null string,
     * because String.replace throws NullPointerException for a null replacement.
     */
    public static String buildDeviceInformation(DeviceInfo deviceInfo) {

        // isAdTrackingLimited is mapped to the literal text true or false, and the numeric density
        // and screen sizes are turned into text by concatenation before replacement.
        return YMRAID_DEVICE_INFORMATION_SCRIPT
                .replace("<YM_APP_ID>", deviceInfo.getAppId())
                .replace("<BUNDLE_ID>", deviceInfo.getBundleId())
                .replace("<BUNDLE_VERSION>", deviceInfo.getBundleVersion())
                .replace("<OS_VERSION>", deviceInfo.getOsApiLevel())
                .replace("<OS_NAME>", deviceInfo.getOsVersion())
                .replace("<DEVICE_MODEL>", deviceInfo.getDeviceModel())
                .replace("<VENDOR_ID>", deviceInfo.getVendorId())
                .replace("<LANGUAGE>", deviceInfo.getLanguage())
                .replace("<LOCALE>", deviceInfo.getLocale())
                .replace("<IDFA>", deviceInfo.getIdfa())
                .replace("<LIMIT_TRACKING>", (deviceInfo.isAdTrackingLimited() ? "true" : "false"))
                .replace("<YM_SDK_VERSION>", Lanvalor.getVersion())
                .replace("<SCREEN_DENSITY>", deviceInfo.getDensity() + "")
                .replace("<SCREEN_WIDTH>", deviceInfo.getScreenWidth() + "")
                .replace("<SCREEN_HEIGHT>", deviceInfo.getScreenHeight() + "");
    }

    /**
     * Creates a script string that sets ymmraid.pageViewId to the given page view id
     */
    public static String buildPageViewId(String pageViewId) {
        // Delegates to the private helper, so both share one script format.
        return getHTMLSetPageViewId(pageViewId);
    }
}
