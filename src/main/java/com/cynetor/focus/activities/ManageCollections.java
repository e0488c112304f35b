/*
 * Shows every album from the Albums singleton as a multiple-choice row and keeps each row's check
 * in step with that album's visibility. A tap calls show() or hide() on the album. A long press on
 * a user-made tag starts EditTagDialogActivity, and onActivityResult applies the returned rename,
 * recolour or delete to the local list. After any change the screen posts RefreshAlbums and
 * RefreshDrawer on App.eventBus so subscribers elsewhere can reload. A shared preference flag, set
 * by the got-it button, hides the help panel for good.
 */
package com.cynetor.focus.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.RefreshAlbums;
import com.cynetor.focus.bus.RefreshDrawer;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;

import java.util.ArrayList;

/**
 * Lists every collection with a check for showing or hiding it on the main screen; a long press
 * on a user tag opens EditTagDialogActivity, whose result comes back under the keys below.
 */
public class ManageCollections extends BaseActivity {

    /**
     * These are the keys of the result Intent read in onActivityResult, so the edit dialog must
     * put its values under these same strings.
     */
    public static final String extraAlbumName = "extraAlbumName";
    public static final String extraNewAlbumName = "extraNewAlbumName";
    public static final String extraAlbumBgColor = "extraAlbumBgColor";
    public static final String extraDeleteTag = "extraDeleteTag";

    /**
     * onActivityResult uses this request code to tell results of the edit dialog apart from
     * results of any other activity started here.
     */
    private static final int EDIT_TAG_REQUEST = 16679;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.help)
    View help;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.list)
    ListView listView;
    @Nullable
    @BindView(R.id.window_bg)
    LinearLayout windowBg;
    @Nullable
    @BindView(R.id.main_content_bg)
    LinearLayout mainContentBg;

    /**
     * The adapter is backed by this list, so notifyDataSetChanged must follow any structural
     * change to it.
     */
    private ArrayList<Album> albums;
    private ArrayAdapter<Album> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_collections);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The help panel shows until "got it" is tapped once.
        if (App.defaultPreferences.getBoolean("manage_collections_help_seen", false)) {
            help.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // The copy holds the same Album objects as the singleton, so show(), hide() and the name
        // and colour edits reach those shared objects, while a removal only drops the row from
        // this copy.
        albums = new ArrayList<>(Albums.getInstance().getAlbums());
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, albums);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        // This must run after setAdapter, because setItemChecked works on the positions the
        // adapter defines.
        showVisibility();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the ListView flips the row's check before it calls this
                // listener, so isItemChecked already gives the new state.
                if (listView.isItemChecked(position)) {
                    albums.get(position).show();
                } else {
                    albums.get(position).hide();
                }
                App.eventBus.post(new RefreshAlbums());
                App.eventBus.post(new RefreshDrawer());
            }
        });

        // Only tags the user created can be renamed, recoloured or deleted.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed, so built-in collections never
                // open the edit dialog.
                if (!albums.get(position).hasNewTag) {
                    return false;
                }
                Intent intent = new Intent(ManageCollections.this, EditTagDialogActivity.class);
                // The whole Album goes in as an extra, which requires it to be Parcelable or
                // Serializable.
                intent.putExtra("album", albums.get(position));
                startActivityForResult(intent, EDIT_TAG_REQUEST);
                return true;
            }
        });
    }

    /**
     * Checks each row whose collection is shown, as the saved preference says.
     */
    private void showVisibility() {
        for (int i = 0; i < albums.size(); i++) {
            listView.setItemChecked(i, albums.get(i).isVisible());
        }
    }

    @OnClick(R.id.gotIt)
    void onGotItClick(View view) {
        // apply() saves the flag without blocking, and onCreate reads the same key on later
        // launches.
        App.defaultPreferences.edit().putBoolean("manage_collections_help_seen", true).apply();
        help.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * Applies an edit: the row under the old name is renamed and recoloured, or dropped when the
     * tag was deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_TAG_REQUEST && resultCode == RESULT_OK) {
            // Rows are matched by the name sent back, so the dialog must return the name as it was
            // before editing. If two albums share that name, only the first is changed because of
            // the break.
            String albumName = data.getStringExtra(extraAlbumName);
            for (int i = 0; i < albums.size(); i++) {
                Album album = albums.get(i);
                if (album.name.equals(albumName)) {
                    if (data.getBooleanExtra(extraDeleteTag, false)) {
                        // The break right after the removal means the shift of later rows never
                        // disturbs the loop index.
                        albums.remove(i);
                    } else {
                        album.name = data.getStringExtra(extraNewAlbumName);
                        // A missing colour extra keeps the current colour.
                        album.color = data.getIntExtra(extraAlbumBgColor, album.color);
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // Checks are held by position, not by album, so a removal would leave every later row
            // showing its former neighbour's state. Take four rows where only row 2 is hidden:
            // deleting row 1 moves that hidden album to row 1, and without this call row 1 would
            // keep its old check.
            showVisibility();
            App.eventBus.post(new RefreshAlbums());
            App.eventBus.post(new RefreshDrawer());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar's up arrow, which here just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
