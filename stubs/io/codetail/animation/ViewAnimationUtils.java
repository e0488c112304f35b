// Stand-in for the CircularReveal library's io.codetail.animation.ViewAnimationUtils: hands the reveal on to Android's own ViewAnimationUtils.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimationUtils {

    /**
     * A circular reveal of view around (centerX, centerY), in the SupportAnimator form.
     */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        // Always uses Android's reveal, which needs API 21; the library has its own below that.
        return new SupportAnimator(android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius));
    }

    /**
     * A circular reveal of view around (centerX, centerY); the view uses layerType while it runs
     * and gets its own layer type back at the end.
     */
    public static Animator createCircularReveal(final View view, int centerX, int centerY, float startRadius, float endRadius, final int layerType) {
        Animator animator = android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
        final int previousLayerType = view.getLayerType();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setLayerType(layerType, null);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setLayerType(previousLayerType, null);
            }
        });
        return animator;
    }
}
