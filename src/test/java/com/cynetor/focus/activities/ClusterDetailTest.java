/*
 * Builds an Album by hand from two written JPEGs and starts ClusterDetailActivity with it as a
 * parcelable extra. It checks the title and the grid, then recreates the activity through the
 * controller and checks them again. The album must therefore survive recreation, not only the
 * first create.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.idle;
import static com.cynetor.focus.activities.ViewerScreens.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.focus.R;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older album screen: the album it is started with, shown through its viewer fragment, before
 * and after the activity is recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class ClusterDetailTest {

    @Test
    public void showsTheAlbumItStartedWithAndKeepsItOnRecreation() throws Exception {
        Album album = new Album();
        album.name = "trips";
        for (int i = 1; i <= 2; i++) {
            File file = jpeg("Pictures/trips/" + i + ".jpg", i);
            // Each MediaStoreData takes the loop index as its id, the file's own uri and path, and
            // an empty tag list.
            album.mediaList.add(new MediaStoreData(i, Uri.fromFile(file), file.getPath(), "image/jpeg", 0, 0, "trips", 0, 0, new ArrayList<String>()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClusterDetailActivity.class).putExtra("album", album);
        ActivityController<ClusterDetailActivity> controller = Robolectric.buildActivity(ClusterDetailActivity.class, intent).setup();
        // Lets the grid bind and lay out its rows on the main looper before the children are
        // counted.
        idle();
        assertShows(controller.get(), 2);
        // The title is light on the dark bar.
        assertTrue(Color.red(titleView(controller.get().toolbar).getCurrentTextColor()) > 128);

        // recreate() saves instance state, destroys the activity and builds a new one from the
        // same intent; controller.get() then returns the new instance.
        controller.recreate();
        idle();
        assertShows(controller.get(), 2);
    }

    /**
     * Finds the toolbar's title by its text, since the toolbar creates its title TextView itself
     * without an id.
     */
    private static TextView titleView(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && "trips".equals(((TextView) child).getText().toString())) return (TextView) child;
        }
        throw new AssertionError("no title");
    }

    private static void assertShows(ClusterDetailActivity activity, int items) {
        assertEquals("trips", activity.getTitle().toString());
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(items, grid.getAdapter().getItemCount());
        // The child count equals the item count only while every item is laid out on screen, which
        // two small items are.
        assertEquals(items, grid.getChildCount());
    }
}
