package com.cynetor.focus.activities.secondary;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.BaseActivity;
import com.cynetor.focus.application.App;

/**
 * Shows the "picture_uri" panorama at the screen's height, to be panned across sideways.
 */
public class PanoramaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama);

        // picture_uri must be a Uri extra, and the panorama view must be an ImageView for the cast
        // below.
        Uri uri = getIntent().getParcelableExtra("picture_uri");
        // Scaled to the screen's height; the width follows the picture.
        Glide.with(this).load(uri).fitCenter().override(Integer.MAX_VALUE, App.screenSize.y)
                .into((ImageView) findViewById(R.id.panorama));
    }
}
