package com.lanvalor.sdk.ymraid;

import com.lanvalor.sdk.YMLogger;

import org.json.JSONObject;

/**
 * Receives the YMRAID commands that YMRAIDParser reads from an ad.
 */
public interface YMRAIDListener {
    void onResize(int width, int height);

    void onAdLoaded();

    void onAdFailed(String reason);

    void onAdClicked();

    void onLogMessageReceived(String message, YMLogger.LogLevel level);

    void onContextUpdate(JSONObject data);
}
