/*
 * Image event listener that hides the loading indicator, when one is given, as soon as the view
 * reports the image ready; every other event keeps the default handling.
 */
package com.cynetor.focus.utils;

import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class ImageReadyListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    final ImageLoadingUtils utils;
    final ImageView loadingIndicator;

    ImageReadyListener(ImageLoadingUtils utils, ImageView view) {
        this.utils = utils;
        this.loadingIndicator = view;
    }

    // Hides the loading indicator once the image event fires
    @Override
    public void onReady() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
    }
}
