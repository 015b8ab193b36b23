package app.valbetec.com;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class YesOrNoTarotApplication extends Application {

    private Tracker mTracker;

    /**
     * The one Google Analytics tracker of the app, made when first asked for.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(Const.GoogleAnalyticsKey);
        }
        return mTracker;
    }
}
