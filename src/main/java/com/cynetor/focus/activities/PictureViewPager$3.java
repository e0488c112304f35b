/*
 * Orientation listener that onCreate builds only when isRotationEnabled holds; onResume enables it
 * and onPause disables it. Each rotation callback requests portrait, landscape or reverse
 * landscape on the activity to match the reported rotation.
 */
package com.cynetor.focus.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.cynetor.focus.utils.SimpleOrientationListener;

final class PictureViewPager$3 extends SimpleOrientationListener {

    final PictureViewPager pager;

    PictureViewPager$3(PictureViewPager pager, Context context, int sensorDelay) {
        super(context, sensorDelay);
        this.pager = pager;
    }

    /**
     * Any value other than these three leaves the requested orientation as it is. Checking the
     * current request first skips repeated calls for an orientation that is already set.
     */
    @Override
    public void onRotationChanged(int rotation) {
        int requested = pager.getRequestedOrientation();
        if (rotation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (requested != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                pager.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (requested != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                pager.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            if (requested != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                pager.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }
}
