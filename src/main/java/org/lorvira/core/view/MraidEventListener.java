package org.lorvira.core.view;

/**
 * Each MRAID event callback receives its payload as one string.
 */
public interface MraidEventListener {
    void onReady(String data);

    void onError(String data);

    void onStateChanged(String data);

    void onExposureChanged(String data);

    void onAudioVolumeChanged(String data);

    void onSizeChanged(String data);
}
