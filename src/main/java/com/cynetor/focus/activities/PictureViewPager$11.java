package com.cynetor.focus.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.ActivityCompat;

/**
 * ActivityCompat.finishAfterTransition is called on the pager when the exit animation ends.
 */
final class PictureViewPager$11 extends AnimatorListenerAdapter {

    final PictureViewPager pager;

    PictureViewPager$11(PictureViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ActivityCompat.finishAfterTransition(pager);
    }
}
