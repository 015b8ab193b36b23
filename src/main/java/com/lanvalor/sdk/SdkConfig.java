package com.lanvalor.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfig {

    private static final String logTag = SdkConfig.class.getSimpleName();

    private static boolean adsEnabled = false;
    private static boolean initialized = false;

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static boolean isInitialized(){
        return initialized;
    }

    /**
     * A malformed response or a missing adsEnabled leaves initialized false. The init service will
     * then run again on its next start.
     */
    public static void applyInitResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // Any value other than 1 disables ads.
            adsEnabled = (obj.getInt("adsEnabled") == 1);
            if (obj.has("ymmraid")) {
                Endpoints.setYmmraidEndpoint(obj.getString("ymmraid"));
            }
            if (obj.has("jssdk")) {
                Endpoints.setJsSdkEndpoint(obj.getString("jssdk"));
            }
            initialized = true;
        } catch (JSONException e) {
            YMLogger.w(logTag, "Initialization Response is invalid - "+response);
        }
    }

    /**
     * With appId "DEMO_APP_ID" this gives .../sdk/data/4.0/android/DEMO_APP_ID. A null appId makes
     * replace throw NullPointerException. The system property com.lanvalor.sdk.configUrl replaces
     * the template, placeholders and all, so that a run can point it at another server.
     */
    public static String buildConfigUrl(){
        final String template = System.getProperty("com.lanvalor.sdk.configUrl",
                "https://static.adsdk.example/sdk/data/<VERSION>/android/<APP_ID>");
        String url = template.replace("<VERSION>", "4.0")
                             .replace("<APP_ID>", Lanvalor.getAppId());
        return url;
    }
}
