/*
 * Supplies the shared behaviour of the app's screens. onCreate drops the title bar, sets up
 * Firebase and the Lanvalor SDK, resets the shared calendar to now, installs the layout the
 * subclass names, then runs the banner hook and prepares the interstitial helper. onStart opens
 * Quantcast and Flurry sessions and logs the screen whenever the subclass supplies a tracking tag,
 * and onStop closes the sessions. Navigation goes through Utils.interstitial.display with the
 * static intents below. The remaining helpers toggle visibility, manage one loading dialog, build
 * resource names and read or write string preferences in a single private file.
 */
package app.valbetec.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quantcast.measurement.service.QuantcastClient;
import com.lanvalor.sdk.Lanvalor;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class Activity_Base extends Activity {

    /**
     * These intents are static and shared by every screen, so extras put on one stay on it until
     * overwritten. For example, the browse screen sets "cardnumber" and "swipe" on tarotIntent.
     * They carry only an action string, so Android resolves each one by intent filter.
     */
    static final Intent tarotIntent = new Intent("CardDescription");
    static final Intent HomeIntent = new Intent("Home");
    static final Intent BrowseIntent = new Intent("BrowseCard");
    static final Intent ChangeDeckIntent = new Intent("ChangeDeck");
    static final Intent InfoIntent = new Intent("Info");
    static final Intent PickACardIntent = new Intent("PickACard");
    static final Intent ResultPageIntent = new Intent("ResultContent");
    static final Intent ExtraIntent = new Intent("Extra");
    static final Intent webIntent = new Intent(Intent.ACTION_VIEW);
    /**
     * A single calendar is shared by all screens and reset to the current time in each onCreate.
     */
    public static Calendar calendar = Calendar.getInstance();

    //Logging Constants
    private static final String LOG_EVENT_CATEGORY = "category";
    /**
     * These are the Bundle keys under which fireBaseLogEvent stores its four arguments.
     */
    private static final String LOG_EVENT_ACTION = "action";
    private static final String LOG_EVENT_LABEL = "label";
    private static final String LOG_EVENT_VALUE = "value";

    /**
     * Set in onCreate. fireBaseLogEventScreen refetches it when null, but fireBaseLogEvent uses it
     * directly, so that method needs onCreate to have run first.
     */
    private FirebaseAnalytics firebaseAnalytics;


    /**
     * Holds the current loading dialog, or null when there is none. Only showLoading and
     * hideLoading should replace it.
     */
    public ProgressDialog loadingMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Lanvalor.initialize("LANVALOR_APP_ID_PLACEHOLDER", getApplicationContext());
        calendar.setTime(new Date());

        // The layout must be in place before showBannerAds and before subclasses' onCreate bodies,
        // which look views up by id right after calling super.
        setContentView(getLayout());

        // Show the banner ads
        showBannerAds();
        //Initialize the Interstitial Ads
        Utils.interstitial.init(this);
    }

    public void onStart() {
        super.onStart();
        QuantcastClient.activityStart(this, Const.QuantcastKey, null, null);
        QuantcastClient.enableLogging(false);
        new FlurryAgent.Builder().build(this, Const.FlurryKey);
        // Runs on every onStart, so returning to a screen logs it again.
        trackPages();

    }

    public void onStop() {
        super.onStop();
        QuantcastClient.activityStop();
        FlurryAgent.onEndSession(this);
    }

    public void trackPages() {
        // A null tag, which is the default, skips all logging. Flurry receives the tag unchanged,
        // while Google Analytics and Firebase get it with whitespace removed, so "Browse Card
        // Main" becomes "BrowseCardMain".
        String pageTitle = getTrackingTag();
        if (pageTitle != null) {
            FlurryAgent.logEvent(pageTitle);
            trackScreen(pageTitle.replaceAll("\\s+",""));
            fireBaseLogEventScreen(pageTitle.replaceAll("\\s+",""));
        }
    }

    // Override this
    public abstract int getLayout();

    /**
     * Subclasses override this to opt in to page tracking.
     */
    public String getTrackingTag() {
        return null;
    }

    public void hide(int id) {
        hide(findViewById(id));
    }

    public void hide(View view) {
        // INVISIBLE keeps the view's layout space, unlike remove. An id with no view gives null
        // here and then a NullPointerException.
        view.setVisibility(View.INVISIBLE);
    }

    public void remove(int id) {
        remove(findViewById(id));
    }

    public void remove(View view) {
        // GONE frees the layout space the view occupied.
        view.setVisibility(View.GONE);
    }

    public void show(int id) {
        show(findViewById(id));
    }

    public void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        // A new dialog is built when there is none or the existing one belongs to another activity.
        // A dialog's own context wraps the activity, so the owner is what tells.
        if (loadingMessage == null || loadingMessage.getOwnerActivity() != this) {
            loadingMessage = new ProgressDialog(this);
            loadingMessage.setOwnerActivity(this);
        }

        // The dialog is skipped when it is already up or when the activity is finishing. If show
        // or setup throws, the field is cleared so the next call builds a fresh dialog.
        if (!loadingMessage.isShowing() && !isFinishing()) {
            try {
                loadingMessage.show();
                loadingMessage.setContentView(new ProgressBar(this));
                loadingMessage.setCancelable(true);
            } catch (Exception e) {
                loadingMessage = null;
                e.printStackTrace();
            }
        }
    }

    public void hideLoading() {
        if (loadingMessage != null) {
            try {
                loadingMessage.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The field is cleared even when dismiss fails, so the next showLoading always creates a
        // new dialog.
        loadingMessage = null;
    }

    // Override this
    public void showBannerAds() {
    }

    /**
     * One listener serves all five tabs. Any id other than browse, changedeck, info or extra, home
     * included, goes to HomeIntent, and every route passes through the interstitial helper.
     */
    public View.OnClickListener bottomMenuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.browse) {
                Utils.interstitial.display(BrowseIntent);
            } else if (id == R.id.changedeck) {
                Utils.interstitial.display(ChangeDeckIntent);
            } else if (id == R.id.info) {
                Utils.interstitial.display(InfoIntent);
            } else if (id == R.id.extra) {
                Utils.interstitial.display(ExtraIntent);
            } else {
                // home.
                Utils.interstitial.display(HomeIntent);
            }
        }
    };

    public void setBottomMenu(String current) {
        findViewById(R.id.home).setOnClickListener(bottomMenuClickListener);
        findViewById(R.id.browse).setOnClickListener(bottomMenuClickListener);
        findViewById(R.id.changedeck).setOnClickListener(bottomMenuClickListener);
        findViewById(R.id.info).setOnClickListener(bottomMenuClickListener);
        findViewById(R.id.extra).setOnClickListener(bottomMenuClickListener);
        // current names both the tab's view id and its selected drawable: "browse" highlights id
        // browse with drawable tab_browse_sel. An empty string leaves every tab unhighlighted, and
        // null throws on length().
        if (current.length() > 0) {
            findViewById(getID(current, "id")).setBackgroundResource(getID("tab_" + current + "_sel", "drawable"));
        }
    }

    public String getCardTitle(int cardNumber) {
        // Card numbers start at zero but resource names start at one, so card 0 reads
        // card_title_1.
        return getString(getID("card_title_" + (cardNumber + 1), "string"));
    }

    public int getFaceCardId(int cardNumber) {
        // The deck letter comes from the "carddeck" preference and defaults to "a". With deck b,
        // card 4 maps to card_b_5.
        return getID("card_" + getUserPreference("carddeck", "a") + "_" + (cardNumber + 1), "drawable");
    }

    public int getBackground(Const.QUESTION_TYPE type) {
        // Locale.US keeps lowercasing independent of the device language, so LOVE always becomes
        // bg_love.
        return getID("bg_" + type.toString().toLowerCase(Locale.US), "drawable");
    }

    public String getUserPreference(String name, String defaultvalue) {
        return getSharedPreferences(Const.APP_PREF, MODE_PRIVATE).getString(name, defaultvalue);
    }

    public void setUserPreference(String name, String value) {
        // apply writes the value to disk in the background without blocking the caller.
        getSharedPreferences(Const.APP_PREF, MODE_PRIVATE).edit().putString(name, value).apply();
    }

    public int getID(String fileName, String type) {
        return Utils.getID(this, fileName, type);
    }

    public void loadYielmoAd(int frameId, String adFileName) {
        Utils.showAd(this, frameId, adFileName);
    }

    /**
     * Set screen Name to track
     */
    public void trackScreen(String screenName) {
        // Set a screen name to record in Google Analytics
        YesOrNoTarotApplication application = (YesOrNoTarotApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();

        // The screen name stays set on the shared tracker and is attached to that tracker's later
        // hits too.
        mTracker.setScreenName(screenName);

        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Log an event
     *
     * @param category     The grouping with which you'd like to associate this event, e.g., a button on a page.
     * @param action       The type of interaction with the object. Common uses include: 'click', 'tap', 'drag', and 'scroll'
     * @param label        (Optional) string to provide additional dimensions to the event data.
     * @param value        (Optional) value to provide numerical data about the event.
     */
    public void trackEvent(String category, String action, String label, int value) {
        // Get the Analytics tracker.
        Tracker mTracker = ((YesOrNoTarotApplication) getApplication()).getDefaultTracker();

        // Build and send an Event.
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                .setLabel(label).setValue(value).build());
    }


    /**
     * Logs an event named after the screen, with no parameters.
     */
    public void fireBaseLogEventScreen(String screenName) {

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(screenName, null);
        } else {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            firebaseAnalytics.logEvent(screenName, null);
        }
    }

    /**
     * Log an event to Firebase, named after the action.
     */
    public void fireBaseLogEvent(String category, String action, String label, int value) {
        Bundle params = new Bundle();
        params.putString(LOG_EVENT_CATEGORY, category);
        params.putString(LOG_EVENT_ACTION, action);
        params.putString(LOG_EVENT_LABEL, label);
        params.putInt(LOG_EVENT_VALUE, value);
        // The event is named after action, so ("Deck", "Clicked", label, 0) logs "Clicked"
        // carrying all four values as parameters.
        firebaseAnalytics.logEvent(action, params);
    }

}
