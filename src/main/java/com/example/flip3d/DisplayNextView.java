/*
 * Waits for the first half of a card flip to end, then posts a SwapViews task to image1's message
 * queue. That task hides the shown image, reveals the other and plays the second half of the flip.
 */
package com.example.flip3d;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class DisplayNextView implements Animation.AnimationListener {
    private boolean mCurrentView;
    private ImageView image1;
    private ImageView image2;


    public DisplayNextView(boolean currentView, ImageView pImage1, ImageView pImage2) {
        mCurrentView = currentView;
        image1 = pImage1;
        image2 = pImage2;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {

        image1.post(new SwapViews(mCurrentView, image1, image2));
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
