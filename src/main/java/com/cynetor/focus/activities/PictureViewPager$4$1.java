/*
 * Runs on the UI thread after the background metadata check finds panorama data. It turns the
 * picture's hidden preview ImageView into a centred 80 dp panorama badge that can be clicked.
 */
package com.cynetor.focus.activities;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.AndroidUtils;
import com.mikepenz.materialize.util.UIUtils;

class PictureViewPager$4$1 implements Runnable {
    final PictureViewPager$4 task;

    PictureViewPager$4$1(PictureViewPager$4 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // View.setForeground exists only from Marshmallow on, so older versions show the badge
        // icon without the foreground drawable.
        if (AndroidUtils.isMarshmallowOrLater()) {
            this.task.view.setForeground(ContextCompat.getDrawable(App.context, R.drawable.panorama_badge_foreground));
        }

        this.task.view.setImageResource(R.drawable.ic_panorama_white_48dp);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.task.view.getLayoutParams();
        // 80 dp becomes 240 px at a density of 3, and the height copies the width so the badge is
        // square.
        params.width = (int) UIUtils.convertDpToPixel(80, App.context);
        params.height = params.width;
        params.gravity = Gravity.CENTER;
        this.task.view.setLayoutParams(params);
        this.task.view.setVisibility(View.VISIBLE);
        // bringToFront lifts the badge above the SubsamplingScaleImageView that shares its
        // FrameLayout.
        this.task.view.bringToFront();
        this.task.view.setOnClickListener(new PictureViewPager$4$1$1(this));
    }
}
