/*
 * Lets the user pick one of three card decks. On open, the label of the saved deck is bolded. On a
 * tap, the deck letter and the label text are saved, the choice is logged to Flurry, Google
 * Analytics and Firebase, a toast confirms it, and the app returns home through the interstitial
 * helper.
 */
package app.valbetec.com;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class Activity_ChangeDeck extends Activity_Base implements View.OnClickListener {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        findViewById(R.id.carda).setOnClickListener(this);
        findViewById(R.id.cardb).setOnClickListener(this);
        findViewById(R.id.cardc).setOnClickListener(this);
        setBottomMenu("changedeck");
        // Saved names have their spaces removed and default to "1001Nights" when unset. A saved
        // name matching none of the three cases bolds no label.
        String versionName = getUserPreference("carddeckname", "1001Nights");
        switch (versionName) {
            case "Bruegel":
                setupTitle(R.id.cardTextb);
                break;

            case "Egyptian":
                setupTitle(R.id.cardTextc);
                break;

            case "1001Nights":
                setupTitle(R.id.cardTexta);
                break;
        }
    }

    public int getLayout() {
        return R.layout.screen_changedeck;
    }

    @Override
    public String getTrackingTag() {
        return "Change Deck Page";
    }

    public void onClick(View v) {

        int id = v.getId();
        // Any view other than cardb or cardc counts as deck "a".
        String number = "a";
        if (id == R.id.cardb) number = "b";
        else if (id == R.id.cardc) number = "c";

        // The label cardText plus the letter supplies the deck name. A label "X Y" is saved as
        // "XY" and logged as "X_Y".
        TextView versionText = (TextView) findViewById(getID("cardText" + number, "id"));
        String versionName = versionText.getText().toString();

        setUserPreference("carddeck", number);
        setUserPreference("carddeckname", versionName.replace(" ", ""));

        FlurryAgent.logEvent("Deck version picked: " + versionName);
        trackEvent("Deck", "Clicked", versionName.replace(" ", "_"), 0);
        fireBaseLogEvent("Deck", "Clicked", versionName.replace(" ", "_"), 0);

        Toast toast = Toast.makeText(this, "Deck Selected: " + versionName, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 40);
        toast.show();
        Utils.interstitial.display(HomeIntent);

    }

    private void setupTitle(int id) {
        TextView l_textview = (TextView) findViewById(id);
        Typeface t = l_textview.getTypeface();
        // Keeps the label's current typeface family and only adds bold.
        l_textview.setTypeface(t, Typeface.BOLD);
    }

}
