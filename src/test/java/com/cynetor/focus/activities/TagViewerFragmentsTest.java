/*
 * Hosts each of the two tag viewer fragments in a bare FragmentActivity, with an album of three
 * indexed JPEGs. The tests check the items each fragment lists and that a long press adds to the
 * shared multi-selection. setUp clears the selection, writes and indexes the files, loads the main
 * screen and finds the trips album. It then starts the tag viewer activity for trips and makes
 * that album current. host passes the fragment an Album carrying only trips' name.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.idle;
import static com.cynetor.focus.activities.ViewerScreens.jpeg;
import static com.cynetor.focus.activities.ViewerScreens.mainScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;
import com.cynetor.focus.fragments.HorizontalTagViewerFragment;
import com.cynetor.focus.fragments.VerticalTagViewerFragment;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older tag viewers, hosted as the albums screen would hand them an album: they show its
 * items, and a long press starts a selection.
 */
@RunWith(RobolectricTestRunner.class)
public class TagViewerFragmentsTest {

    /**
     * The trips album as Albums holds it after the main screen loads; host copies only its name.
     */
    private Album trips;

    @Before
    public void setUp() throws Exception {
        // The selection outlives a test, as it outlives a screen.
        MultiSelector.getInstance().selectionController.destroy();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Drops albums cached by earlier tests so the list is rebuilt from this test's files.
        Albums.getInstance().clearAlbums();
        // Read access to external storage is granted before the main screen loads the albums.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Writes 1.jpg to 3.jpg into one folder, which becomes the three-item trips album checked
        // below.
        for (int i = 1; i <= 3; i++) {
            jpeg("Pictures/trips/" + i + ".jpg", i);
        }
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        // mainScreen loads the albums; indexOfName then gives trips' position among the visible
        // albums, and that position is passed as albumPosition.
        mainScreen();
        int position = Albums.getInstance().indexOfName("trips");
        trips = Albums.getInstance().getVisibleAlbums().get(position);
        // The selection toolbar the viewers use belongs to the tag viewer screen.
        Robolectric.buildActivity(TagViewerActivity.class, new Intent().putExtra("albumPosition", position)).setup();
        // Set before either fragment is hosted, because host hands over only the album's name.
        Albums.getInstance().setCurrentAlbum(trips);
    }

    @Test
    public void horizontalViewerShowsTheAlbumAndLongPressSelects() throws Exception {
        FragmentActivity host = host(new HorizontalTagViewerFragment());
        ListView rows = (ListView) host.findViewById(R.id.list);
        // Polls up to 100 times, 20 ms apart (about two seconds in all), and stops as soon as the
        // list has a row; each idle lets queued work reach the list.
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        // Each horizontal row holds its own grid of the album's items.
        RecyclerView grid = (RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());

        assertTrue(grid.getChildAt(0).findViewById(R.id.parent_layout).performLongClick());
        assertEquals(1, MultiSelector.getInstance().selectionController.getSelectedCount());
    }

    @Test
    public void verticalViewerShowsTheAlbumAndLongPressSelects() throws Exception {
        FragmentActivity host = host(new VerticalTagViewerFragment());
        ListView rows = (ListView) host.findViewById(R.id.list);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        // One month, one row of four cells, three of them filled.
        assertEquals(1, rows.getAdapter().getCount());
        // The row's image container holds the four cells: index 2 is the third picture and index 3
        // the empty fourth slot.
        ViewGroup cells = (ViewGroup) rows.getChildAt(0).findViewById(R.id.image);
        assertEquals(View.VISIBLE, cells.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, cells.getChildAt(3).getVisibility());

        assertTrue(cells.getChildAt(0).performLongClick());
        // The first cell maps to the album's first media item.
        assertTrue(MultiSelector.getInstance().selectionController.isSelected(trips.mediaList.get(0)));
    }

    /**
     * Adds the viewer with commitNow, so it is attached before idle runs and before the host is
     * returned.
     */
    private FragmentActivity host(Fragment viewer) {
        // The albums screen hands over the album's name and look; its items come from the current album.
        Album tag = new Album();
        tag.name = trips.name;
        Bundle args = new Bundle();
        args.putParcelable("tagAlbum", tag);
        viewer.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // android.R.id.content is the host's root content view, so the bare activity needs no
        // layout of its own.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, viewer).commitNow();
        idle();
        return host;
    }
}
