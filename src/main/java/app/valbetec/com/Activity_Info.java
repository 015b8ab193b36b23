/*
 * A screen on the shared menu layout with the info tab highlighted. It also offers a static helper
 * that passes a pre-filled email to an app the user chooses.
 */
package app.valbetec.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Activity_Info extends Activity_Base {

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setBottomMenu("info");
    }

    public int getLayout() {
        return R.layout.screen_menu;
    }

    /**
     * Lets the user pick an email app, with the subject and text filled in.
     */
    static void emailFriend(String subject, String body, Activity pActivity) {
        Intent email = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that take email messages.
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, body);
        // createChooser shows the picker every time, titled from R.string.email, rather than
        // reusing a default app.
        pActivity.startActivity(Intent.createChooser(email, pActivity.getString(R.string.email)));
    }
}
