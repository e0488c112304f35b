/*
 * Turns raw device angles from OrientationEventListener into one of four ActivityInfo screen
 * orientations and reports them through onRotationChanged, which subclasses implement.
 * onOrientationChanged sorts the angle into a quadrant with dead zones between them, and
 * dispatchRotation maps the quadrant to its constant.
 */
package com.cynetor.focus.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public abstract class SimpleOrientationListener extends OrientationEventListener {

    public SimpleOrientationListener(Context context, int rate) {
        super(context, rate);
    }

    private void dispatchRotation(int quadrant) {
        int rotation;
        switch (quadrant) {
            case 0:
                rotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case 1:
                rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case 2:
                rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            case 3:
                rotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            default:
                rotation = -1;
                break;
        }
        if (rotation != -1) {
            onRotationChanged(rotation);
        }
    }

    /**
     * Gets an ActivityInfo screen orientation value and may be called again with the same value
     * while the angle stays in one quadrant.
     */
    public abstract void onRotationChanged(int rotation);

    @Override
    public void onOrientationChanged(int orientation) {
        // Angles between the quadrants are ignored
        int quadrant;
        // Values under 30 or from 330 up count as upright; 90 gives quadrant 1, reverse landscape,
        // while 45 falls in a gap and nothing is reported.
        if (orientation < 330 && orientation >= 30) {
            if (orientation >= 60 && orientation < 120) {
                quadrant = 1;
            } else if (orientation >= 150 && orientation < 210) {
                quadrant = 2;
            } else if (orientation >= 240 && orientation < 300) {
                quadrant = 3;
            } else {
                quadrant = -1;
            }
        } else {
            quadrant = 0;
        }
        if (quadrant != -1) {
            dispatchRotation(quadrant);
        }
    }
}
