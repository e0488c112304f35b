/*
 * Eagerly created singleton that loads a URI into a SubsamplingScaleImageView and hides a loading
 * indicator once the view reports ready.
 */
package com.cynetor.focus.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class ImageLoadingUtils {

    private static ImageLoadingUtils instance = new ImageLoadingUtils();

    public static ImageLoadingUtils getInstance() {
        return instance;
    }

    private ImageLoadingUtils() {

    }

    /**
     * A null view is ignored. A fresh listener is attached before the image source is set.
     */
    public synchronized void loadImage(SubsamplingScaleImageView imageView, Uri uri, ImageView mediaLoadingIndicator) {
        if (imageView != null) {
            imageView.setOnImageEventListener(new ImageReadyListener(this, mediaLoadingIndicator));
            imageView.setImage(ImageSource.uri(uri));
        }
    }
}
