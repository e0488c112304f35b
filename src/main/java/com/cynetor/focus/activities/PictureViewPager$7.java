/*
 * Tap listener shared by every page; it posts HidePictureViewerTools(true), which
 * onHidePictureViewerTools handles by toggling the tools between shown and hidden.
 */
package com.cynetor.focus.activities;

import android.view.View;

import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.HidePictureViewerTools;

final class PictureViewPager$7 implements View.OnClickListener {

    final PictureViewPager pager;

    PictureViewPager$7(PictureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        App.eventBus.post(new HidePictureViewerTools(true));
    }
}
