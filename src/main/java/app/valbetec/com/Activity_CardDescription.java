/*
 * Shows one card's title and face image for the zero-based card number in the launching intent. A
 * missing extra falls back to card 0, and no bottom tab is highlighted.
 */
package app.valbetec.com;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class Activity_CardDescription extends Activity_Base {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // Zero-based, as Activity_BrowseCard puts it.
        int cardNumber = getIntent().getIntExtra("cardnumber", 0);
        ((TextView) findViewById(R.id.cardtitle)).setText(getCardTitle(cardNumber));
        ((ImageView) findViewById(R.id.cardface)).setImageResource(getFaceCardId(cardNumber));
        // No tab is highlighted on a card.
        setBottomMenu("");
    }

    /**
     * onCreate looks up the cardtitle and cardface views, so this layout must contain both.
     */
    public int getLayout() {
        return R.layout.screen_carddescription;
    }
}
