/*
 * Glide target for the small preview of a still picture, sized previewSize on both sides. When the
 * preview arrives it is shown at once in the plain ImageView. Then the full-resolution view is
 * pointed at the picture's URI and given the activity's shared tap and long-press listeners. The
 * image listener attached last completes the hand-over once the full image has loaded.
 */
package com.cynetor.focus.activities;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cynetor.focus.Picture;

class PictureViewPager$PicturesPagerAdapter$1 extends SimpleTarget<GlideDrawable> {
    final PictureViewPager$PicturesPagerAdapter adapter;
    final ImageView imageView;
    final SubsamplingScaleImageView subsamplingView;
    final Picture picture;

    PictureViewPager$PicturesPagerAdapter$1(PictureViewPager$PicturesPagerAdapter adapter, int width, int height, ImageView imageView, SubsamplingScaleImageView subsamplingView, Picture picture) {
        super(width, height);
        this.adapter = adapter;
        this.imageView = imageView;
        this.subsamplingView = subsamplingView;
        this.picture = picture;
    }

    @Override
    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
        imageView.setImageDrawable(drawable);
        // The full image is read by the subsampling view from the URI itself, not from the preview
        // bitmap, so it can be decoded at full resolution in tiles.
        subsamplingView.setImage(ImageSource.uri(picture.getMediaStoreData().uri));

        subsamplingView.setOnClickListener(adapter.pager.toggleToolsListener);
        subsamplingView.setOnLongClickListener(adapter.pager.lockLongClickListener);

        subsamplingView.setOnImageEventListener(new PictureViewPager$PicturesPagerAdapter$1$1(this, drawable));
    }
}
