/*
 * Applies SDK settings read from an app metadata Bundle, which must not be null. A true logging
 * flag raises logging to Info, and the location permission flag is applied only when its key
 * exists. The four feature flags can only disable features.
 */
package com.lanvalor.sdk;

import android.os.Bundle;

public class MetaDataReader {

    public static void readMetaData(Bundle metaData) {
        if (metaData.getBoolean("com.lanvalor.sdk.loggingEnabled", false)) {
            YMLogger.setLogLevel(YMLogger.LogLevel.Info);
        }

        if (metaData.containsKey("com.lanvalor.sdk.locationPermissionEnabled")) {
            Lanvalor.setLocationPermissionEnabled(metaData.getBoolean("com.lanvalor.sdk.locationPermissionEnabled", false));
        }

        applyFeatureFlags(metaData);
    }

    private static void applyFeatureFlags(Bundle metaData) {
        applyFeatureFlag("com.lanvalor.sdk.supportsSMS", SupportedFeatures.Feature.SMS, metaData);
        applyFeatureFlag("com.lanvalor.sdk.supportsTel", SupportedFeatures.Feature.TEL, metaData);
        applyFeatureFlag("com.lanvalor.sdk.supportsCalendar", SupportedFeatures.Feature.CALENDAR, metaData);
        applyFeatureFlag("com.lanvalor.sdk.supportsStorePicture", SupportedFeatures.Feature.STORE_PICTURE, metaData);
    }

    private static void applyFeatureFlag(String key, SupportedFeatures.Feature feature, Bundle metaData) {
        // Absent keys default to true, so a feature is removed only when its flag is explicitly
        // false.
        boolean enableFeature = metaData.getBoolean(key, true);

        if (!enableFeature) {
            SupportedFeatures.disableFeature(feature);
        }
    }
}
