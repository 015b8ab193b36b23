/*
 * Gathers app-wide constants: question and market types, the preference file name, analytics and
 * ad keys, the interstitial interval, millisecond time units and the menu's text and icon
 * resources.
 */
package app.valbetec.com;

class Const {

    enum QUESTION_TYPE {GENERAL, LOVE, CAREER, MONEY}

    static QUESTION_TYPE lookUpQuestionTypeByOrdinal(int questionType) {
        // Ordinals run GENERAL 0, LOVE 1, CAREER 2, MONEY 3. Any value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return  QUESTION_TYPE.values()[questionType];
    }

    enum MARKET_TYPE {ANDRO, AMAZONANDRO}

    static final MARKET_TYPE l_markettype = MARKET_TYPE.ANDRO;

    static final String APP_PREF = "Preferences";

    static final String AdMobInterstitialKey = "ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER";
    static final String AdMobInterstitialTestKey = "ADMOB_INTERSTITIAL_TEST_UNIT_ID_PLACEHOLDER";
    static final String AdMobMediationKey = "ADMOB_MEDIATION_ID_PLACEHOLDER";
    static final String QuantcastKey = "QUANTCAST_API_KEY_PLACEHOLDER";
    static final String FBAppID = "FACEBOOK_APP_ID_PLACEHOLDER";
    static final String FlurryKey = "FLURRY_API_KEY_PLACEHOLDER";
    static final String GoogleAnalyticsKey = "GOOGLE_ANALYTICS_TRACKING_ID_PLACEHOLDER";

    static final int CI_INTERSTITIAL_INTERVAL_IN_MIN = 240; // four hours
    static final String CS_LAST_INTERSTITIAL_SHOWED = "interstitial_last_showed";


    /**
     * Units are milliseconds, so DAY equals 86,400,000.
     */
    static final long SEC = 1000;
    static final long MIN = 60 * SEC;
    static final long HOUR = 60 * MIN;
    static final long DAY = 24 * HOUR;

    /**
     * These arrays are parallel: index i pairs a menu label with the icon at the same index.
     */
    static final int[] menuTextId = {R.string.email, R.string.cancel};
    static final int[] menuIconId = {R.drawable.email, R.drawable.cancel};

}
