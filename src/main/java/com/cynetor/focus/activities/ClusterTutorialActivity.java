/*
 * Cluster tutorial overlay that binds its layout, sets black system bars, and masks the parent
 * layout at the offsets read by the base class. Tapping close records the tutorial as shown and
 * finishes.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.DimenUtils;
import com.cynetor.focus.utils.ThemeUtils;
import com.cynetor.focus.utils.TutorialUtils;

public class ClusterTutorialActivity extends AbstractTutorialActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cluster_tutorial);
        // Binding has to follow setContentView and come before parentLayout and actions are used
        // below.
        unbinder = ButterKnife.bind(this);

        // Set status bar & navigation bar black
        ThemeUtils.setStatusBarColor(this, R.color.black);
        ThemeUtils.setNavigationBarColor(this, R.color.black);

        // Passes the offsets read in the base onCreate together with 72.
        parentLayout.setMask(offsetX, offsetY, 72);
        parentLayout.setBackgroundColor(ContextCompat.getColor(App.context, R.color.primary_transparent_app));
        // Converts 136 dp to pixels and truncates it to an int before setting it as the actions'
        // top margin.
        setActionsTopMargin((int) DimenUtils.dpToPx(136.0f));
    }

    @OnClick(R.id.close_tutorial)
    protected void onParentClick(View v) {
        // The shown flag is stored before finishing.
        TutorialUtils.setClusterTutorialShown(true);
        finish();
    }
}
