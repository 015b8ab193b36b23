/*
 * Robolectric tests that drive the app's screens through real clicks and the intents those clicks
 * start. They check what each screen shows, which screen comes next, and what gets written to the
 * log. open resolves an intent through the package manager the way Android would, and openNext
 * takes the intent a screen just started. The drawable helpers use shadows to read which resource
 * a view's image was made from. Activity_Base.tarotIntent is static and shared by every test, so
 * each test sets its cardnumber extra before opening it. The chosen deck is stored and read back
 * by later instances of a screen within the same test.
 */
package app.valbetec.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalor.sdk.InitializationService;
import com.lanvalor.sdk.YMException;
import com.lanvalor.sdk.YMPlacementView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's screens, started as Android starts them: from the launcher, then from the intents
 * that each screen starts, resolved through the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Opens the screen that the manifest names for an intent that a screen started.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // Flags of 0 mean no filtering. If no manifest entry matches, info is null and the next
        // step throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // activityInfo.name is the fully qualified class name, which is loaded and built with the
        // resolved intent.
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    static Activity openNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be opened once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static boolean logged(String tag, String text) {
        // Matches by substring, so the text only needs to appear somewhere in a message logged
        // under that tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * The drawable resource that a view's background or an ImageView's image was made from.
     */
    static int backgroundOf(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startOpensHomeWithTheBottomMenuAndStartsAnalyticsAndTheSdk() throws Exception {
        // Launcher.start boots whatever the manifest marks as the launcher, so this checks that
        // home is that activity.
        Activity home = Launcher.start();

        assertTrue(home instanceof Activity_Home);
        assertTrue(home.findViewById(R.id.browse).isShown());
        assertEquals(R.drawable.tab_home_sel, backgroundOf(home, R.id.home));
        // The first service queued at startup must be the ad SDK's InitializationService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InitializationService.class.getName(), service.getComponent().getClassName());
        assertTrue(logged("QuantcastClient", "activityStart"));
        assertTrue(logged("FlurryAgent", "build"));
    }

    @Test
    public void browseListsTheCardsAndOpensTheTappedOne() throws Exception {
        Activity browse = Robolectric.buildActivity(Activity_BrowseCard.class).setup().get();
        ListView list = browse.findViewById(R.id.cardlist);

        // 22 cards numbered 0 to 21, from The Fool to The World.
        assertEquals(22, list.getAdapter().getCount());
        assertEquals("The Fool", list.getAdapter().getItem(0).toString());
        assertEquals("The World", list.getAdapter().getItem(21).toString());

        // Position 2 is the third card. Its title is The High Priestess, its drawable is card_a_3
        // because drawable names count from one, and it is tracked as cardnumber2.
        shadowOf(list).performItemClick(2);
        Activity card = openNext(browse);

        assertTrue(card instanceof Activity_CardDescription);
        assertEquals("The High Priestess", ((TextView) card.findViewById(R.id.cardtitle)).getText().toString());
        assertEquals(R.drawable.card_a_3, imageOf(card, R.id.cardface));
        assertTrue(logged("Tracker", "label=cardnumber2"));
    }

    @Test
    public void changeDeckStoresTheDeckAndGoesHome() throws Exception {
        Activity changeDeck = Robolectric.buildActivity(Activity_ChangeDeck.class).setup().get();
        // A bold label marks the current deck, and deck a is the one chosen when nothing is
        // stored.
        assertTrue(isBold(changeDeck, R.id.cardTexta));

        changeDeck.findViewById(R.id.cardb).performClick();

        assertEquals("Deck Selected: Bruegel", ShadowToast.getTextOfLatestToast());
        // Choosing a deck shows a toast and then starts home.
        assertTrue(openNext(changeDeck) instanceof Activity_Home);
        // The tarot intent is static, so the extra is set here rather than carried over from
        // another test.
        Activity_Base.tarotIntent.putExtra("cardnumber", 0);
        // With deck b stored, card 0 shows card_b_1.
        assertEquals(R.drawable.card_b_1, imageOf(open(Activity_Base.tarotIntent), R.id.cardface));

        // A new instance reads the stored choice, so only b is bold now.
        Activity again = Robolectric.buildActivity(Activity_ChangeDeck.class).setup().get();
        assertTrue(isBold(again, R.id.cardTextb));
        assertFalse(isBold(again, R.id.cardTexta));
    }

    @Test
    public void aDeckNameWithSpacesIsStoredSoThatItIsBoldAgain() {
        Activity changeDeck = Robolectric.buildActivity(Activity_ChangeDeck.class).setup().get();
        // Choosing c and then a leaves a stored. A fresh screen must bold a and not c.
        changeDeck.findViewById(R.id.cardc).performClick();
        changeDeck.findViewById(R.id.carda).performClick();

        Activity again = Robolectric.buildActivity(Activity_ChangeDeck.class).setup().get();
        assertTrue(isBold(again, R.id.cardTexta));
        assertFalse(isBold(again, R.id.cardTextc));
    }

    private static boolean isBold(Activity activity, int id) {
        Typeface typeface = ((TextView) activity.findViewById(id)).getTypeface();
        // A null typeface means the default style, which counts as not bold.
        return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
    }

    @Test
    public void eachTabOpensItsScreenWithItsTabHighlighted() throws Exception {
        // The three arrays are parallel, so index i of each must describe the same tab.
        int[] tabs = {R.id.home, R.id.browse, R.id.changedeck, R.id.info, R.id.extra};
        Class<?>[] screens = {Activity_Home.class, Activity_BrowseCard.class, Activity_ChangeDeck.class,
                Activity_Info.class, Activity_Extra.class};
        int[] highlights = {R.drawable.tab_home_sel, R.drawable.tab_browse_sel, R.drawable.tab_changedeck_sel,
                R.drawable.tab_info_sel, R.drawable.tab_extra_sel};
        for (int i = 0; i < tabs.length; i++) {
            // Each round starts from a fresh home screen, so one click leads to exactly one
            // started screen.
            Activity from = Robolectric.buildActivity(Activity_Home.class).setup().get();
            from.findViewById(tabs[i]).performClick();
            Activity screen = openNext(from);

            assertEquals(screens[i], screen.getClass());
            for (int tab : tabs) {
                if (tab == tabs[i]) {
                    // Only the selected tab gets a background, and it is that tab's highlight
                    // drawable.
                    assertEquals(highlights[i], backgroundOf(screen, tab));
                } else {
                    // The other tabs have no background at all.
                    assertNull(screen.findViewById(tab).getBackground());
                }
            }
        }
    }

    @Test
    public void aCardHighlightsNoTab() throws Exception {
        // 21 is the last card number.
        Activity_Base.tarotIntent.putExtra("cardnumber", 21);
        Activity card = open(Activity_Base.tarotIntent);

        assertEquals("The World", ((TextView) card.findViewById(R.id.cardtitle)).getText().toString());
        // A card screen passes an empty name to setBottomMenu, so even the home tab has no
        // background.
        assertNull(card.findViewById(R.id.home).getBackground());
    }

    @Test
    public void theBannerContainerGetsAPlacementAndHidesWhileItsAdFails() {
        Activity browse = Robolectric.buildActivity(Activity_BrowseCard.class).setup().get();
        LinearLayout container = browse.findViewById(R.id.ad);
        // The banner container's first child is the placement view that the screen added to it.
        YMPlacementView placement = (YMPlacementView) container.getChildAt(0);

        // A failed ad hides the whole container with GONE, so it takes no space.
        placement.getListener().adDisplayFailed(new YMException(YMException.ErrorCode.INTERNAL_ERROR));
        assertEquals(View.GONE, container.getVisibility());

        // A later successful display shows the container again.
        placement.getListener().adDisplayed();
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void screensAndEventsAreTracked() {
        Activity browse = Robolectric.buildActivity(Activity_BrowseCard.class).setup().get();

        // Creating the browse screen logs its screen event under each analytics tag.
        assertTrue(logged("FlurryAgent", "logEvent Browse Card Main"));
        assertTrue(logged("Tracker", "setScreenName BrowseCardMain"));
        assertTrue(logged("FirebaseAnalytics", "logEvent BrowseCardMain"));

        shadowOf((ListView) browse.findViewById(R.id.cardlist)).performItemClick(3);
        assertTrue(logged("Tracker", "action=Clicked"));
        assertTrue(logged("FirebaseAnalytics", "logEvent Clicked"));
        // Tapping position 3 logs a Clicked event labelled cardnumber3.
        assertTrue(logged("FirebaseAnalytics", "cardnumber3"));
    }

    @Test
    public void aScreenWithoutATagIsNotTracked() {
        // Activity_Info has no tracking tag, so creating it logs no screen event.
        Robolectric.buildActivity(Activity_Info.class).setup();

        // Only messages starting with logEvent count. Other output under the same tag is allowed.
        assertFalse(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(item -> item.msg.startsWith("logEvent")));
        assertTrue(ShadowLog.getLogsForTag("Tracker").isEmpty());
    }
}
