package com.example.flip3d;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * Runs after the first half of a flip: it swaps which of the two images is visible. It then starts
 * a 500 ms decelerating rotation that brings the newly shown image from edge-on to flat.
 */
public final class SwapViews implements Runnable {
    private boolean mIsFirstView;
    private ImageView image1;
    private ImageView image2;

    SwapViews(boolean pIsFirstView, ImageView image1, ImageView image2) {
        mIsFirstView = pIsFirstView;
        this.image1 = image1;
        this.image2 = image2;
    }

    public void run() {
        // The pivot is image1's centre, read at run time and used for whichever image is animated.
        final float centerX = image1.getWidth() / 2.0f;
        final float centerY = image1.getHeight() / 2.0f;
        Flip3dAnimation rotation;

        if (mIsFirstView) {
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.VISIBLE);
            image2.requestFocus();

            // The image being shown starts edge-on, at -90 degrees for image2 and +90 for image1,
            // and turns to 0.
            rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
        } else {
            image2.setVisibility(View.GONE);
            image1.setVisibility(View.VISIBLE);
            image1.requestFocus();

            rotation = new Flip3dAnimation(90, 0, centerX, centerY);
        }

        rotation.setDuration(500);
        // Keeps the final flat state after the animation ends instead of snapping back.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        if (mIsFirstView) {
            image2.startAnimation(rotation);
        } else {
            image1.startAnimation(rotation);
        }
    }
}
