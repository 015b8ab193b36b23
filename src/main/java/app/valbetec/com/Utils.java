/*
 * Static helpers for an Android app. They build web and store links, look up resources by name,
 * place ad SDK banners in a layout container, check connectivity, show a share dialog and run
 * activity methods by name after a delay. Interstitials go through one shared myInterstitial: init
 * loads an ad for the current activity, and display stores the pending Intent, then either shows
 * the ad or goes straight on. When a shown ad closes, the shared listener calls goToContent to
 * start that Intent. The time of the last interstitial shown is kept in shared preferences and
 * decides whether init loads a new ad.
 */
package app.valbetec.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanvalor.sdk.YMException;
import com.lanvalor.sdk.YMPlacementListener;
import com.lanvalor.sdk.YMPlacementView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Utils {
    static final Random randomGenerator = new Random();

    /**
     * Bound to the looper of the thread that first loads this class; setTimer posts its delayed
     * reflective calls here.
     */
    static final Handler mHandler = new Handler();
    /**
     * One instance serves every caller, so its activity, pending Intent and ad carry across
     * screens until init gets a different activity.
     */
    static final myInterstitial interstitial = new myInterstitial();

    /**
     * Failures and openings are ignored; when a shown ad is closed, control passes to goToContent,
     * which starts the Intent that display stored.
     */
    private static AdListener InterstitialAdListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
            interstitial.goToContent();
        }
    };

    private static String generateURL(String pURL) {
        return generateURL(pURL, null);
    }

    static String generateURL(String pURL, Bundle pReceivedParams) {
        StringBuilder URL = new StringBuilder(pURL);
        boolean isHTTPS = false;

        //Prepend a scheme when none is given
        if (!URL.toString().contains("://")) {
            URL.insert(0, isHTTPS ? "https://" : "http://");
        }
        if (pReceivedParams != null && !pReceivedParams.isEmpty()) {
            for (String key : pReceivedParams.keySet()) {
                // The builder is re-read on each key, so the first pair gets "?" and every later
                // one "&"; pairs follow the bundle's keySet order.
                URL.append(URL.toString().contains("?") ? "&" : "?").append(key).append("=").append(pReceivedParams.getString(key));
            }
        }

        return URL.toString();
    }

    static String getServerLink(Activity pActivity, String pName)
    {
        //Always use the production domain name
        return pActivity.getResources().getString(R.string.url_domain_prod, pName);
    }

    static String getMarketLink(Activity pActivity)
    {
        return generateURL(pActivity.getResources().getString(Const.l_markettype == Const.MARKET_TYPE.AMAZONANDRO ? R.string.url_amazonmarket : R.string.url_playstore,
                pActivity.getPackageName()));
    }

    /**
     * getIdentifier returns 0 when no resource matches, and that 0 is passed back as is. Only an
     * exception switches to the fallback: a card drawable for the drawable type, a card string for
     * any other type.
     */
    static int getID(Activity pActivity, String pVariableName, String pVariableType) {
        int myResourceID = 0;

        try {
            myResourceID = pActivity.getResources().getIdentifier(pVariableName, pVariableType, pActivity.getPackageName());
            // With the last argument false, debugLog prints nothing here.
            debugLog("getID", "R." + pVariableType + "." + pVariableName, false);
        } catch (Exception e) {
            debugLog("getID", e.toString(), false);
            myResourceID = "drawable".equals(pVariableType) ? R.drawable.card_c_1 : R.string.card_1;
        }
        return myResourceID;
    }

    static String getVersionNumber(Activity pActivity) {
        String myVersionNumber = "v2.7.3";
        try {
            // The string concatenation turns a null versionName into the text "null"; any
            // exception keeps the literal above.
            myVersionNumber = "" + pActivity.getApplicationContext().getPackageManager().getPackageInfo(pActivity.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return myVersionNumber;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline: 5 dp on a 320 dpi screen gives 5 * 2.0 = 10
     * px. Callers cast to int, which truncates.
     */
    private static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Acts only when the container's first child is a WebView, reloading it in place; an empty
     * container or any other child is left alone.
     */
    static void reloadAd(Activity pActivity, int pAdViewId)
    {
        LinearLayout layout = (LinearLayout)pActivity.findViewById(pAdViewId);

        if (layout.getChildAt(0) != null && layout.getChildAt(0) instanceof WebView)
        {
            WebView adView = (WebView) layout.getChildAt(0);
            adView.reload();
        }
    }

    static void showAd(final Activity pActivity, int pAdViewId, String pPlacementName) {
        showAdWithSDK(pActivity, pAdViewId, pPlacementName);
    }

    /**
     * Clears the container and sets its margins by which key the placement name contains. It then
     * builds an SDK placement view, whose listener toggles the container's visibility, and adds it
     * as the only child.
     */
    private static void showAdWithSDK(final Activity pActivity, int pAdViewId, String pPlacementName) {

        LinearLayout layout = (LinearLayout) pActivity.findViewById(pAdViewId);
        // Removing old children first makes repeated calls replace the banner instead of stacking
        // views.
        layout.removeAllViews();

        int myFiveDP = (int)convertDpToPixel(5,pActivity);
        int myTenDP = (int)convertDpToPixel(10,pActivity);

        // This is the container's own params object, so the margins below are the container's.
        // The new child gets its own params of the same size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layout.getLayoutParams();
        // Matching is by substring, so a name such as "lanvalorTopHome" counts as top; a name with
        // none of the three keys keeps the container's current margins.
        if (pPlacementName.indexOf("lanvalorBottom")>=0)
        {
            layoutParams.setMargins(0,0,0,0);
        }
        else if (pPlacementName.indexOf("lanvalorTop")>=0)
        {
            // On a 320 dpi screen this gives 10 px on the left, top and right and none at the
            // bottom.
            layoutParams.setMargins(myFiveDP,myFiveDP,myFiveDP,0);
        }
        else if (pPlacementName.indexOf("lanvalorTriple")>=0)
        {
            layoutParams.setMargins(myFiveDP,0,myFiveDP,myTenDP);
        }

        String placementId = "";
        // Same keys as the margin checks in a different order; the order only matters for a name
        // that contains more than one key.
        if (pPlacementName.indexOf("lanvalorTriple")>=0)
            placementId = "LANVALOR_TRIPLE_PLACEMENT_ID";
        else if (pPlacementName.indexOf("lanvalorBottom")>=0)
            placementId = "LANVALOR_BOTTOM_PLACEMENT_ID";
        else if (pPlacementName.indexOf("lanvalorTop")>=0)
            placementId = "LANVALOR_TOP_PLACEMENT_ID";


        // The listener collapses the container while no ad can be shown and makes it visible once
        // one is. Each branch checks the current state first, so visibility only changes on a real
        // switch.
        final YMPlacementView ymPlacementView = new YMPlacementView.Builder(pActivity)
                .placementId(placementId)
                .listener(new YMPlacementListener() {

                    @Override
                    public void adDisplayFailed(YMException e) {

                        Log.e("kdkdkd", "Lanvalor Ad Failed");
                        if (layout.getVisibility() == View.VISIBLE)
                            layout.setVisibility(View.GONE);
                    }

                    @Override
                    public void adDisplayed() {

                        Log.v("kdkdkd", "Lanvalor Ad Displayed");

                        if (layout.getVisibility() == View.GONE)
                            layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void adLeavesApplication() {
                        Log.v("kdkdkd", "Lanvalor Ad Leaves Application");
                    }

                    @Override
                    public void adClicked() {
                        Log.v("kdkdkd", "Lanvalor Ad Close Clicked");
                    }
                }).build();

        layout.addView(ymPlacementView, new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height));
    }


    /**
     * A network that is still connecting counts as connected; no ConnectivityManager or no active
     * network gives false.
     */
    static boolean isDeviceConnected(Context pContext) {
        ConnectivityManager cm = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null ? networkInfo.isConnectedOrConnecting() : false;
    }

    /**
     * Rows come from the parallel arrays Const.menuTextId and Const.menuIconId, so menuIconId must
     * be at least as long. A row's position is the which value the click listener receives.
     */
    static void setFacebookShare(final Activity pActivity, final Bundle Params) {
        List<Map<String, Object>> listData = new ArrayList<>();
        String[] from = new String[]{"text", "icon"};
        int[] to = new int[]{R.id.text, R.id.icon};

        for (int i = 0; i < Const.menuTextId.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put(from[0], pActivity.getResources().getString(Const.menuTextId[i]));
            item.put(from[1], Const.menuIconId[i]);
            listData.add(item);
        }
        SimpleAdapter myAdapter = new SimpleAdapter(pActivity, listData, R.layout.include_list_item,
                from, to);

        new AlertDialog.Builder(pActivity)
                .setAdapter(myAdapter, getShareListClickListener(pActivity, Params))
                .show();
    }

    /**
     * Only the first two rows act: row 0 emails the card details, and row 1 sets the result to
     * cancelled without finishing the activity.
     */
    private static DialogInterface.OnClickListener getShareListClickListener(final Activity pActivity, final Bundle Params) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // A missing bundle key comes back from getString as null and is joined in as
                    // the text "null".
                    Activity_Info.emailFriend(Params.getString("header") + " by sample-app.example", Params.getString("cardLabel") + ": " + Params.getString("Answer") + "\n" + Params.getString("Description"), pActivity);

                }
                else if (which==1)
                    pActivity.setResult(Activity.RESULT_CANCELED, null);
            }
        };
    }

    /**
     * Logs at debug level only when pShowLogs is true; every call in this class passes false.
     */
    private static void debugLog(String pTitle, String pMessage, Boolean pShowLogs) {
        if (pShowLogs)
            Log.d(pTitle, pMessage);
    }

    /**
     * Runs a public no-argument method of pActivity, named pFunctionName, after pDelay
     * milliseconds. The two-argument constructor leaves types and args null, which getMethod and
     * invoke treat as no parameters.
     */
    static void setTimer(final Activity pActivity, final String pFunctionName, final int pDelay) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myFunction d = new myFunction(pActivity, pFunctionName);
                d.execute();
            }
        }, pDelay);
    }

    private static String getAdMobInterstitialKey() {
        return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    }

    //Calls a public method of an activity by name via reflection
    public static class myFunction {
        private Activity mActivity;
        String mFunctionName = "";
        Class[] mFunctionArgTypes;
        Object[] mFunctionArgs;

        myFunction(Activity pActivity, String pName) {
            this.mActivity = pActivity;
            this.mFunctionName = pName;
        }

        public myFunction(Activity pActivity, String pName, Class[] pTypes, Object[] pArgs) {
            this(pActivity, pName);
            this.mFunctionArgTypes = pTypes;
            this.mFunctionArgs = pArgs;
        }

        /**
         * getMethod finds only public methods, inherited ones included. A missing method, a wrong
         * signature or an exception thrown inside the method is caught and reported to Flurry, so
         * none of them reach the caller.
         */
        void execute() {
            try {
                mActivity.getClass().getMethod(mFunctionName, mFunctionArgTypes).invoke(mActivity, mFunctionArgs);
            } catch (Exception e) {
                FlurryAgent.onError("Error", "myFunction.execute():", e.toString());
            }
        }
    }

    public static class myInterstitial {
        InterstitialAd interstitialAd;
        Activity myActivity;
        /**
         * Set by display and read by goToContent, which finishes the activity after launching when
         * this is true.
         */
        Boolean finishActivity;
        Intent myIntent;

        /**
         * A repeat call with the same activity does nothing. Otherwise the activity is recorded
         * before the interval check, because interstitialIsEnabled reads preferences through it,
         * and a new ad is loaded only when the interval has passed.
         */
        void init(Activity pActivity) {
            if (myActivity == pActivity)
                return;

            myActivity = pActivity;
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            if (!interstitialIsEnabled())
                return;

            interstitialAd = new InterstitialAd(pActivity);
            interstitialAd.setAdUnitId(getAdMobInterstitialKey());

            interstitialAd.loadAd(interstitialAdRequest);
            interstitialAd.setAdListener(InterstitialAdListener);
        }


        /**
         * False before any ad was created and while the current one is still loading.
         */
        boolean adIsReady() {
            return interstitialAd != null && interstitialAd.isLoaded();
        }

        //Interstitials are shown at most once every 240 minutes
        boolean interstitialIsEnabled() {
            long myInterstitialLastShowed = myActivity.getSharedPreferences(Const.APP_PREF, Context.MODE_PRIVATE).getLong(Const.CS_LAST_INTERSTITIAL_SHOWED, 0);
            // Integer division by Const.MIN drops partial units before the comparison. The stored
            // default of 0 makes the elapsed time the whole current clock value, so a first run
            // passes.
            return (System.currentTimeMillis() - myInterstitialLastShowed) / Const.MIN >= Const.CI_INTERSTITIAL_INTERVAL_IN_MIN;
        }

        void display(Intent pIntent) {
            display(pIntent, false);
        }

        /**
         * The Intent and flag are stored first because the close listener reads them later through
         * goToContent. The timestamp is written only when an ad is shown, so a missing ad does not
         * restart the waiting period.
         */
        void display(Intent pIntent, boolean pFinishActivity) {
            myIntent = pIntent;
            finishActivity = pFinishActivity;

            if (adIsReady()) {
                interstitialAd.show();

                myActivity.getSharedPreferences(Const.APP_PREF, Context.MODE_PRIVATE).edit().putLong(Const.CS_LAST_INTERSTITIAL_SHOWED, System.currentTimeMillis()).apply();
            } else
                goToContent();
        }

        void goToContent() {
            // Both a stored Intent and an activity are required; finishing comes after the launch,
            // and only when display asked for it.
            if (myIntent != null && myActivity != null) {
                myActivity.startActivity(myIntent);
                if (finishActivity)
                    myActivity.finish();
            }
        }
    }
}
