/*
 * Runs when the press animation on a long-pressed page finishes, and plays the release animation
 * on the same view.
 */
package com.cynetor.focus.activities;

import android.view.View;

import com.cynetor.focus.utils.AnimUtils;

class PictureViewPager$8$1 implements Runnable {
    final PictureViewPager$8 listener;
    final View view;

    PictureViewPager$8$1(PictureViewPager$8 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        AnimUtils.animateRelease(view);
    }
}
