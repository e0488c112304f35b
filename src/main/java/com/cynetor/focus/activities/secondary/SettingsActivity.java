/*
 * Toolbar activity for the settings screen. It picks the dark theme when active and sets the
 * toolbar as the action bar with an up arrow and a flat background colored for the theme. It
 * finishes when up is pressed.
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

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dark theme has to be set before super.onCreate to take effect. In light mode no
        // setTheme call is made.
        if (ThemeUtils.isDarkTheme()) {
            setTheme(R.style.ThemeDark);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // This guard skips styling when the activity has no support action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0.0F);
            // Elevation 0 and a theme-matched color make the bar blend with the screen below it in
            // both themes.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(App.context, ThemeUtils.isDarkTheme() ?
                    R.color.fragment_bg_dark : R.color.pager_indicator_bg_light)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // Up closes this activity and returns to the previous screen. All other items go to
            // the default handling.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
