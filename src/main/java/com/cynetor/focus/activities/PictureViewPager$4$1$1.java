/*
 * Click listener that the panorama badge receives once a picture is found to carry panorama
 * metadata. It reaches the activity and the picture through the runnable's task and passes the
 * picture's URI as the "picture_uri" extra.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.view.View;

import com.cynetor.focus.activities.secondary.PanoramaActivity;

/**
 * Opens the picture in PanoramaActivity.
 */
class PictureViewPager$4$1$1 implements View.OnClickListener {
    final PictureViewPager$4$1 runnable;

    PictureViewPager$4$1$1(PictureViewPager$4$1 runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(runnable.task.pager, PanoramaActivity.class);
        intent.putExtra("picture_uri", runnable.task.picture.getMediaStoreData().uri);
        runnable.task.pager.startActivity(intent);
    }
}
