/*
 * Hosts the support screen under a toolbar app bar. When the dark theme is on it applies the dark
 * style before creation, then binds the toolbar and installs it as the action bar. Pressing Up
 * closes the activity.
 */
package com.cynetor.focus.activities.secondary;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.ThemeUtils;

public class SupportActivity extends AppCompatActivity
{
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Called when the activity is starting.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // setTheme has to run before super.onCreate and setContentView so that the inflated views
        // pick up the dark style.
        if (ThemeUtils.isDarkTheme()) {
            setTheme(R.style.ThemeDark);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_about);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0.0F);
            // The bar takes the opposite row colour to the theme: the light row colour on the dark
            // theme and the dark one otherwise. Zero elevation removes the bar's shadow.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, ThemeUtils.isDarkTheme() ? R.color.row_color_light : R.color.row_color_dark)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean ret;

        switch(item.getItemId())
        {
            // Up simply finishes this activity rather than navigating to a declared parent.
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                // Any other item is handed to the superclass, and its result is returned
                // unchanged.
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }
}
