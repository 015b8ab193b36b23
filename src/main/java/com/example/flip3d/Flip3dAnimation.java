package com.example.flip3d;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A view animation that turns its target about the vertical axis through a fixed centre point,
 * moving from one angle to another as the animation runs; SwapViews uses it for the second half of
 * a flip.
 */
public class Flip3dAnimation extends Animation {
    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private Camera mCamera;

    public Flip3dAnimation(float pFromDegrees, float pToDegrees, float pCenterX, float pCenterY) {
        mFromDegrees = pFromDegrees;
        mToDegrees = pToDegrees;
        mCenterX = pCenterX;
        mCenterY = pCenterY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = mFromDegrees;
        // The angle is linear in interpolated time: going from -90 to 0, time 0.5 gives -45
        // degrees.
        float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

        final float centerX = mCenterX;
        final float centerY = mCenterY;
        final Camera camera = mCamera;

        final Matrix matrix = t.getMatrix();

        // save and restore stop the camera's state carrying over, so each frame rotates from zero
        // instead of adding to the last one.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the centre to the origin before the rotation and back after it makes the turn
        // pivot on the given centre rather than the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
