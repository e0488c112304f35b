package com.cynetor.focus.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.ThemeUtils;

public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (ThemeUtils.isDark()) {
            setTheme(R.style.Settings_Dark);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        if (getSupportActionBar() != null) {
            getSupportActionBar().a(true);
            getSupportActionBar().setElevation(0.0F);
            getSupportActionBar().a(new ColorDrawable(ContextCompat.getColor(App.context, ThemeUtils.isDark() ?
                    R.color.fragment_bg_dark : R.color.pager_indicator_bg_light)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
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
