/*
 * Shows one album. onCreate binds views and restores a saved album or reads the intent's "album"
 * extra. It passes the album to a ClusterViewerFragment through arguments and titles the screen
 * with the album's name. The menu offers a camera launch and up navigation, and
 * onSaveInstanceState stores album through Icepick so a recreated activity skips the intent read.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.cynetor.focus.R;
import com.cynetor.focus.fragments.ClusterViewerFragment;
import com.cynetor.focus.model.Album;

import icepick.Icepick;

public class ClusterDetailActivity extends AppCompatActivity
{

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    protected Album album;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_media_viewer);

        // Must run before setSupportActionBar, because toolbar is only injected here.
        ButterKnife.bind(this);
        // On recreation this fills album from the bundle; the intent read below then runs only on
        // a first start.
        Icepick.restoreInstanceState(this, savedInstanceState);

        setSupportActionBar(toolbar);
        // The action bar exists because the toolbar was just installed as the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // STATUS BAR COLOR
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar));

		/* Hold album state if first time running activity */
        if(savedInstanceState == null)
            this.album = getIntent().getParcelableExtra("album");

		/* Display a Fragment */
        Fragment viewer = new ClusterViewerFragment();
        // Arguments carry the album into the fragment and are kept when the fragment is recreated.
        Bundle args = new Bundle();
        args.putParcelable("album", album);
        viewer.setArguments(args);
        // Replace swaps the content_frame's fragment on every onCreate, including after rotation,
        // instead of stacking another one.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, viewer).commit();

        this.setTitle(album.name);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_folder, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch(item.getItemId())
        {
            case R.id.open_camera:
                // Starts an activity for the still-image camera intent; the menu item is then
                // reported as handled.
                startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
                handled = true;
                break;
            case android.R.id.home:
                // Finishing returns to whatever activity is below in the back stack.
                finish();
                handled = true;
                break;
            default:
                // Items not matched here go to the default handling, which decides the returned
                // flag.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Runs after super so the framework state and album share one bundle.
        Icepick.saveInstanceState(this, outState);
    }
}
