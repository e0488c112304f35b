// Stand-in for the CircularReveal library's io.codetail.animation.SupportAnimator: the form of a reveal its older callers hold, handing each call on to the Android Animator underneath.
package io.codetail.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.Interpolator;

public class SupportAnimator {

    private final Animator animator;

    SupportAnimator(Animator animator) {
        this.animator = animator;
    }

    public void setInterpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setDuration(int duration) {
        animator.setDuration(duration);
    }

    /** The listener hears of the end of the reveal. */
    public void addListener(final SimpleAnimatorListener listener) {
        // Only the end is passed on, unlike the library, which also passes start and cancel.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }
        });
    }

    public void start() {
        animator.start();
    }

    public static class SimpleAnimatorListener {

        public void onAnimationEnd() {
        }
    }
}
