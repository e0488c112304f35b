package com.cynetor.focus.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cynetor.focus.application.App;

/**
 * The tags tutorial the picture viewer starts at its tags button (extras "x", "y"); a tap closes it
 * and it is not shown again.
 */
public class TagsTutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bare View is the whole content, so a tap anywhere marks the tutorial shown and closes
        // it.
        View view = new View(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply saves in the background, so finish does not wait for the write.
                App.defaultPreferences.edit().putBoolean("tags_tutorial_shown", true).apply();
                finish();
            }
        });
        setContentView(view);
    }
}
