/*
 * The screen on the shared menu layout with the home tab highlighted in the bottom menu.
 */
package app.valbetec.com;

import android.os.Bundle;

public class Activity_Home extends Activity_Base {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setBottomMenu("home");
    }

    public int getLayout() {
        return R.layout.screen_menu;
    }
}
