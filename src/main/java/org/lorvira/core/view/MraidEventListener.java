/*
 * Callbacks for MRAID actions, each receiving its single argument as one string.
 */
package org.lorvira.core.view;

public interface MraidEventListener {
    void onCallPhoneNumber(String data);

    void onCreateCalendarEvent(String data);

    void onPlayVideo(String data);

    void onOpenBrowser(String data);

    void onStorePicture(String data);

    void onSendSms(String data);
}
