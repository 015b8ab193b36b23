/*
 * Holds one process-wide set of enabled features, which starts with all five. disableFeature
 * shrinks the set, and getSupportedFeatures turns what remains into name strings. MetaDataReader
 * can disable four of the features; INLINE_VIDEO has no metadata flag there, and no method here
 * adds a feature back.
 */
package com.lanvalor.sdk;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class SupportedFeatures {

    private static final String tag = SupportedFeatures.class.getSimpleName();

    public enum Feature {
        CALENDAR,
        INLINE_VIDEO,
        STORE_PICTURE,
        SMS,
        TEL
    }

    /**
     * EnumSet iterates in enum declaration order, not in the order listed in defaultFeatures: with
     * SMS disabled, the result is calendar, inlineVideo, storePicture, tel.
     */
    private static Set<Feature> supportedFeatures = defaultFeatures();

    public static void disableFeature(Feature feature) {
        // Removing a feature that is already gone changes nothing.
        supportedFeatures.remove(feature);
    }

    private static Set<Feature> defaultFeatures() {
        return EnumSet.of(
            Feature.CALENDAR,
            Feature.INLINE_VIDEO,
            Feature.SMS,
            Feature.STORE_PICTURE,
            Feature.TEL
        );
    }

    public static String[] getSupportedFeatures() {
        List<String> features = new ArrayList<>();

        for (Feature feature : supportedFeatures) {
            String name = featureName(feature);

            // Every constant has a case in featureName, so this branch runs only if a constant is
            // added without one.
            if ("unknown_feature".equals(name)) {
                YMLogger.w(tag,
                        "Unknown feature included in supported features, should not happen (Feature = " + feature + ")");
            } else {
                features.add(name);
            }
        }

        String[] featuresArr = new String[features.size()];
        features.toArray(featuresArr);

        return featuresArr;
    }

    private static String featureName(Feature feature) {
        switch (feature) {
            case CALENDAR:
                return "calendar";
            case INLINE_VIDEO:
                return "inlineVideo";
            case STORE_PICTURE:
                return "storePicture";
            case SMS:
                return "sms";
            case TEL:
                return "tel";
            default:
                return "unknown_feature";
        }
    }
}
