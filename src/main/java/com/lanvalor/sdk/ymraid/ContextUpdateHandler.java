package com.lanvalor.sdk.ymraid;

import com.lanvalor.sdk.PageView;
import com.lanvalor.sdk.YMLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to parse the context update JSON data and store the parameters the SDK needs
 */
public class ContextUpdateHandler {

    private final static String TAG = ContextUpdateHandler.class.getSimpleName();

    /*
     * Stores the known fields found in the context data
     */
    public static void updateContext(JSONObject jsonData) {

        if (jsonData == null) {
            YMLogger.w(TAG, "");
            return;
        }

        try {
            if (jsonData.has("pageViewId")){
                storePageViewId(jsonData.getString("pageViewId"));
            }

        } catch (JSONException e) {
            YMLogger.w(TAG, "Context Data JSON is malformed");
        }
    }

    /*
     * Store the pageViewId in PageView class, only while it is active and no valid id has been set yet
     */
    private static void storePageViewId(String pageViewId) {
        // The id is stored only while the page view is active and still holds invalidPageViewId.
        // Once a different id is stored, later updates leave it unchanged.
        if (PageView.isActive() && PageView.invalidPageViewId.equals(PageView.getPageViewId())) {
            PageView.setPageViewId(pageViewId);
        }
    }
}
