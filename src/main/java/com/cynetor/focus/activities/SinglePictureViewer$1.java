/*
 * Click listener for the zoomable image view. A tap posts HidePictureViewerTools on App.eventBus,
 * and the activity's toggleTools subscriber receives it to flip the tools bar and immersive mode.
 */
package com.cynetor.focus.activities;

import android.view.View;

import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.HidePictureViewerTools;

class SinglePictureViewer$1 implements View.OnClickListener {
    /**
     * Held so the click can check the activity's image view.
     */
    final SinglePictureViewer activity;

    SinglePictureViewer$1(SinglePictureViewer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Event is posted only when the image view is ready.
        if (this.activity.imageView.isReady()) {
            App.eventBus.post(new HidePictureViewerTools(true));
        }
    }
}
