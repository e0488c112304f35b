/*
 * Takes a view and an image URI and tests whether the view is a Fresco SimpleDraweeView.
 */
package com.cynetor.focus.utils;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

public class MediaLoader {

    public static void imageLoader(View draweeView, Uri imageUri) {
        if (draweeView instanceof SimpleDraweeView) {
        }
    }
}
