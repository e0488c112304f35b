/*
 * Page-change listener added in onCreate: on each page selection it reloads the overlay tags only
 * while the tools are shown, and it posts HideNotUsedTools so the edit tools match the new page's
 * media type.
 */
package com.cynetor.focus.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.HideNotUsedTools;

final class PictureViewPager$1 extends ViewPager.SimpleOnPageChangeListener {

    final PictureViewPager pager;

    PictureViewPager$1(PictureViewPager pager) {
        super();
        this.pager = pager;
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.toolsVisibility == View.VISIBLE) {
            pager.loadOverlayTags(position);
        }
        App.eventBus.post(new HideNotUsedTools());
    }
}
