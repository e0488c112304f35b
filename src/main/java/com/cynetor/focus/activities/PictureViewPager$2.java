/*
 * Layout listener added in onCreate that acts once: on the first layout pass it unregisters itself
 * and sets the tag list's width to the measured width of the tags button.
 */
package com.cynetor.focus.activities;

import android.view.ViewTreeObserver;

final class PictureViewPager$2 implements ViewTreeObserver.OnGlobalLayoutListener {

    final PictureViewPager pager;

    PictureViewPager$2(PictureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onGlobalLayout() {
        pager.tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        pager.recyclerView.getLayoutParams().width = pager.tags.getWidth();
    }
}
