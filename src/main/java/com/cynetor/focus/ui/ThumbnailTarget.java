package com.cynetor.focus.ui;

import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Shows a loaded thumbnail in its grid cell; a gif plays. Being a view target, it cancels the
 * cell's earlier load when a recycled cell gets another item.
 */
public class ThumbnailTarget extends GlideDrawableImageViewTarget {

    public ThumbnailTarget(ImageView imageView) {
        // The one-argument parent constructor loops a gif without end.
        super(imageView);
    }
}
