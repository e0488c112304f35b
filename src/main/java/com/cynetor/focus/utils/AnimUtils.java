package com.cynetor.focus.utils;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimUtils {

    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * Shrinks a view a little while it is touched. It never consumes the event, so the view's
     * click and long-click listeners still run.
     */
    public static final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only down, up and cancel animate; moves leave the scale as it is.
                    animatePress(v, null);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    animateRelease(v);
                    break;
            }
            return false;
        }
    };

    public static Interpolator getInterpolator() {
        return interpolator;
    }

    /**
     * Shrinks the view, then runs endAction (which may be null).
     */
    public static void animatePress(View view, Runnable endAction) {
        // Scales to 0.9 over 150 ms, and the release below returns to 1 at the same speed.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(150).setInterpolator(interpolator).withEndAction(endAction).start();
    }

    public static void animateRelease(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(150).setInterpolator(interpolator).start();
    }

    /**
     * Fades the selection overlay of a thumbnail in when it is selected and out when it is not.
     */
    public static void animateOverlay(final View overlay, boolean selected) {
        // Cancelling first drops a pending fade-out, whose end action would otherwise hide a
        // freshly selected overlay.
        overlay.animate().cancel();
        if (selected) {
            // Starts from transparent, so the fade-in always runs the full 200 ms, even if the
            // overlay was already showing.
            overlay.setAlpha(0f);
            overlay.setVisibility(View.VISIBLE);
            overlay.animate().alpha(1f).setDuration(200).setInterpolator(interpolator).start();
        } else {
            overlay.animate().alpha(0f).setDuration(200).setInterpolator(interpolator).withEndAction(new Runnable() {
                @Override
                public void run() {
                    overlay.setVisibility(View.INVISIBLE);
                    // The overlay is left invisible at full alpha.
                    overlay.setAlpha(1f);
                }
            }).start();
        }
    }

    public static void toggleOverlay(View overlay, boolean selected) {
        animateOverlay(overlay, selected);
    }
}
