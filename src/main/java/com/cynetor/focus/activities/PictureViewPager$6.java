/*
 * Click listener for the play button on video pages. It opens VideoPlayerActivity with the current
 * picture's URI passed as "video_uri".
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.view.View;

import com.cynetor.focus.activities.secondary.VideoPlayerActivity;

final class PictureViewPager$6 implements View.OnClickListener {

    final PictureViewPager pager;

    PictureViewPager$6(PictureViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(final View v) {
        Intent videoIntent = new Intent(pager,
                VideoPlayerActivity.class);
        videoIntent.putExtra("video_uri", pager.getCurrentPicture().getMediaStoreData().uri);
        pager.startActivity(videoIntent);
    }
}
