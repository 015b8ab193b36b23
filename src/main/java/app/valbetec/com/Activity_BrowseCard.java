/*
 * Lists every card title from a string array. Tapping a row stores its position on the shared card
 * intent, records the click in Google Analytics and Firebase, and opens the card's description
 * through the interstitial helper.
 */
package app.valbetec.com;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class Activity_BrowseCard extends Activity_Base implements AdapterView.OnItemClickListener {

    @Override
    public void showBannerAds() {
        // The banner goes into the layout's ad frame, which exists because the base class has
        // already set the layout.
        loadYielmoAd(R.id.ad, "lanvalorBottom.html");
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        ListView listView = (ListView) findViewById(R.id.cardlist);
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.card_titles));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setBottomMenu("browse");

    }

    public int getLayout() {
        return R.layout.screen_browsecard;
    }

    @Override
    public String getTrackingTag() {
        return "Browse Card Main";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View viewClicked,
                            int position, long id) {
        // The row position equals the zero-based card number used by getCardTitle. swipe is reset
        // to false on each tap because the static intent keeps earlier extras.
        tarotIntent.putExtra("cardnumber", position);
        tarotIntent.putExtra("swipe", false);
        trackEvent("CardList", "Clicked", "cardnumber" + position, 0);
        fireBaseLogEvent("CardList", "Clicked", "cardnumber" + position, 0);
        Utils.interstitial.display(tarotIntent);
    }

}
