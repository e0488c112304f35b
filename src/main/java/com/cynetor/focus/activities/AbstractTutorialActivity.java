/*
 * Base for tutorial overlays: it reads the x and y intent extras into offsets for subclasses,
 * finishes on any configuration change, and unbinds views on destroy. Subclasses must set their
 * content view and assign unbinder in onCreate, because onDestroy calls unbind on it.
 */
package com.cynetor.focus.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.MaskableFrameLayout;

public class AbstractTutorialActivity extends Activity {
    @BindView(R.id.parent_layout)
    protected MaskableFrameLayout parentLayout;
    @BindView(R.id.actions)
    protected LinearLayout actions;

    protected int offsetX, offsetY;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra leaves the offset at 0.
        offsetX = getIntent().getIntExtra("x", 0);
        offsetY = getIntent().getIntExtra("y", 0);
    }

    protected void setActionsTopMargin(int margin) {
        // actions is null until a subclass has bound the views.
        if (actions != null) {
            // The cast requires actions to sit directly in a FrameLayout; any other parent throws
            // ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actions.getLayoutParams();
            params.topMargin = margin;
            actions.setLayoutParams(params);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // finish tutorial
        finish();
    }

    @Override
    protected void onDestroy() {
        // Throws NullPointerException if a subclass never assigned unbinder.
        unbinder.unbind();

        super.onDestroy();
    }
}
