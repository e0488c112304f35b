/*
 * Image listener that the full-resolution view gets once Glide's preview is ready. When the full
 * image has loaded, it flags pictures with an alpha channel, hides the preview and starts the
 * panorama check.
 */
package com.cynetor.focus.activities;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.cynetor.focus.R;
import com.cynetor.focus.utils.ViewUtils;

class PictureViewPager$PicturesPagerAdapter$1$1 extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    final PictureViewPager$PicturesPagerAdapter$1 parent;
    final GlideDrawable drawable;

    PictureViewPager$PicturesPagerAdapter$1$1(PictureViewPager$PicturesPagerAdapter$1 parent, GlideDrawable drawable) {
        super();
        this.parent = parent;
        this.drawable = drawable;
    }

    @Override
    public void onImageLoaded() {
        // A preview bitmap with alpha sets isAlpha, which onEditClick passes on to the editor. It
        // also puts a checkerboard behind the image before the pager is refreshed.
        if (((GlideBitmapDrawable) drawable).getBitmap().hasAlpha()) {
            parent.adapter.pager.isAlpha = true;
            parent.subsamplingView.setBackgroundResource(R.drawable.checkerboard);
            ViewUtils.refresh(parent.adapter.pager.viewPager);
        }
        // The preview ImageView is hidden here, and checkPanorama may show it again as the
        // panorama badge.
        parent.imageView.setVisibility(View.GONE);
        parent.adapter.pager.checkPanorama(parent.picture, parent.imageView);
    }
}
