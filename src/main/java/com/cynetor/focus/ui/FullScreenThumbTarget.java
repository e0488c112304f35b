/*
 * Glide target that takes a loaded drawable at a fixed size, puts it into an ImageView and stops
 * it.
 */
package com.cynetor.focus.ui;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class FullScreenThumbTarget extends SimpleTarget {
    protected ImageView imageView;

    public FullScreenThumbTarget(ImageView imageView, int width, int height) {
        // The size is passed to Glide here instead of being measured from the view.
        super(width, height);
        this.imageView = imageView;
    }

    @Override public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The cast only holds if the request yields a GlideDrawable; any other resource throws
        // ClassCastException.
        GlideDrawable drawable = (GlideDrawable) resource;
        showDrawable(drawable, glideAnimation);
    }

    // Shows the drawable as a still image; animated drawables are not played.
    public void showDrawable(GlideDrawable drawable, GlideAnimation glideAnimation) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
        // Runs even when imageView is null.
        drawable.stop();
    }
}
