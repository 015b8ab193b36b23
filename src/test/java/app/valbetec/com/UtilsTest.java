/*
 * Robolectric tests of the helpers shared through Utils and Activity_Base, each run against a
 * fresh home activity. Some helpers keep state outside the activity: the interstitial timestamp in
 * shared preferences, the static Utils.interstitial, and the activity's loadingMessage. The tests
 * set that state before building home or read it back afterwards. Failures in delayed reflective
 * calls are checked through the log instead of exceptions.
 */
package app.valbetec.com;

import static app.valbetec.com.ScreensTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.flip3d.DisplayNextView;
import com.example.flip3d.Flip3dAnimation;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * setup leaves the activity resumed and visible, with its views ready to look up.
     */
    private static Activity_Base home() {
        return Robolectric.buildActivity(Activity_Home.class).setup().get();
    }

    /**
     * commit writes synchronously, so the next home() reads this timestamp when it decides on an
     * interstitial.
     */
    private static void lastInterstitialMinutesAgo(long minutes) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Const.APP_PREF, Context.MODE_PRIVATE).edit()
                .putLong(Const.CS_LAST_INTERSTITIAL_SHOWED, System.currentTimeMillis() - minutes * Const.MIN)
                .commit();
    }

    @Test
    public void anInterstitialAtMostOncePer240MinutesElseStraightToTheContent() throws Exception {
        // 239 minutes is inside the 240-minute window, so no interstitial is enabled or loaded.
        lastInterstitialMinutesAgo(239);
        home();
        assertFalse(Utils.interstitial.interstitialIsEnabled());
        assertFalse(logged("InterstitialAd", "loadAd"));

        // 241 minutes is past the window, so building home enables and loads one.
        lastInterstitialMinutesAgo(241);
        Activity_Base allowed = home();
        assertTrue(Utils.interstitial.interstitialIsEnabled());
        assertTrue(logged("InterstitialAd", "loadAd"));

        // display starts the Info intent straight away here.
        Utils.interstitial.display(Activity_Base.InfoIntent);
        assertEquals("Info", shadowOf(allowed).getNextStartedActivity().getAction());

        // An ad that was shown goes on to the content when it is closed.
        Field listener = Utils.class.getDeclaredField("InterstitialAdListener");
        listener.setAccessible(true);
        ((AdListener) listener.get(null)).onAdClosed();
        // Closing the ad starts the content intent again.
        assertEquals("Info", shadowOf(allowed).getNextStartedActivity().getAction());
    }

    @Test
    public void theShareDialogEmailsTheCardOrCancels() {
        Activity_Base activity = home();
        Bundle card = new Bundle();
        card.putString("header", "Yes or No");
        card.putString("cardLabel", "The Sun");
        card.putString("Answer", "Yes");
        card.putString("Description", "Joy");

        Utils.setFacebookShare(activity, card);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog has two items: email first, then cancel.
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // The subject is built from the header bundle value.
        assertEquals("Yes or No by sample-app.example", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is cardLabel, a colon, Answer, a newline, then Description. For example, The
        // Sun, Yes and Joy give "The Sun: Yes\nJoy".
        assertEquals("The Sun: Yes\nJoy", email.getStringExtra(Intent.EXTRA_TEXT));

        Utils.setFacebookShare(activity, card);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The cancel item leaves the result canceled and starts no activity.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aTimedCallRunsItsMethodAfterTheDelayAndReportsAFailure() {
        Activity_Base activity = home();
        activity.showLoading();
        assertTrue(activity.loadingMessage.isShowing());

        // setTimer calls the named method on the activity after the given delay in milliseconds.
        Utils.setTimer(activity, "hideLoading", 500);
        // At 499 ms the method has not run yet, so the dialog is still there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNotNull(activity.loadingMessage);
        // One more millisecond reaches the 500 ms delay, and hideLoading clears the field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(activity.loadingMessage);

        // An unknown method name is not thrown to the caller. It is logged as a
        // NoSuchMethodException.
        Utils.setTimer(activity, "noSuchMethod", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("FlurryAgent", "onError Error myFunction.execute(): java.lang.NoSuchMethodException"));
    }

    @Test
    public void lookUpsByName() {
        Activity_Base activity = home();

        // Titles are zero-based but drawable names count from one, so index 4 maps to card_a_5.
        assertEquals("The Fool", activity.getCardTitle(0));
        assertEquals("The World", activity.getCardTitle(21));
        assertEquals(R.drawable.card_a_5, activity.getFaceCardId(4));
        // Storing deck c changes later look-ups, so index 21 maps to card_c_22.
        activity.setUserPreference("carddeck", "c");
        assertEquals(R.drawable.card_c_22, activity.getFaceCardId(21));
        assertEquals(R.drawable.bg_love, activity.getBackground(Const.QUESTION_TYPE.LOVE));
        // Ordinal 3 looks up the money question type.
        assertEquals(R.drawable.bg_money, activity.getBackground(Const.lookUpQuestionTypeByOrdinal(3)));
        // An unknown resource name gives 0 instead of throwing.
        assertEquals(0, activity.getID("no_such_card", "drawable"));
    }

    @Test
    public void linksAndVersion() {
        Activity_Base activity = home();
        Bundle params = new Bundle();
        params.putString("card", "3");

        assertEquals("https://www.sample-app.example/privacy", Utils.getServerLink(activity, "privacy"));
        assertEquals("market://details?id=app.valbetec.com", Utils.getMarketLink(activity));
        assertEquals("http://sample-app.example/card?card=3", Utils.generateURL("sample-app.example/card", params));
        assertEquals("https://sample-app.example/?deck=b&card=3",
                Utils.generateURL("https://sample-app.example/?deck=b", params));
        assertEquals("2.7.3", Utils.getVersionNumber(activity));
    }

    @Test
    public void connectivity() {
        Activity_Base activity = home();
        assertTrue(Utils.isDeviceConnected(activity));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device counts as not connected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Utils.isDeviceConnected(activity));
    }

    @Test
    public void showHideAndRemove() {
        Activity_Base activity = home();

        activity.hide(R.id.info);
        // hide uses INVISIBLE, so the view keeps its space, while remove uses GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.info).getVisibility());
        activity.remove(R.id.info);
        assertEquals(View.GONE, activity.findViewById(R.id.info).getVisibility());
        activity.show(R.id.info);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info).getVisibility());
    }

    @Test
    public void theLoadingDialogIsBuiltAnewAfterItIsHidden() {
        Activity_Base activity = home();
        activity.showLoading();
        Object first = activity.loadingMessage;
        // Calling showLoading while a dialog exists reuses that same dialog.
        activity.showLoading();
        assertEquals(first, activity.loadingMessage);

        activity.hideLoading();
        // After hideLoading the field is cleared, so the next call builds a new dialog.
        activity.showLoading();
        assertTrue(activity.loadingMessage.isShowing());
        assertFalse(first == activity.loadingMessage);
    }

    @Test
    public void theFlipShowsTheOtherImageTurningBackToFlat() {
        Activity activity = home();
        ImageView front = new ImageView(activity);
        ImageView back = new ImageView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(front);
        content.addView(back);

        // true flips from front to back. The swap is posted to the main looper, so it only happens
        // after idle.
        new DisplayNextView(true, front, back).onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertTrue(back.getAnimation() instanceof Flip3dAnimation);

        // false flips the other way, hiding back and animating front.
        new DisplayNextView(false, front, back).onAnimationEnd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, back.getVisibility());
        assertTrue(front.getAnimation() instanceof Flip3dAnimation);
    }
}
