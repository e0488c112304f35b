/*
 * Tests the collection screen against a media store made in setUp. setUp writes three JPEGs into
 * one "trips" folder, dated March 20, March 3 and January 10 2024, clears the Albums singleton and
 * indexes the folder into MediaStoreProvider. openTrips goes through the launcher, taps the
 * "trips" title and builds TagViewerActivity from the intent the main screen starts. It then waits
 * until grid cells or compact rows exist. Tests find cells and month headers among the
 * RecyclerView's children, select with long press and taps, and fire selection-toolbar actions.
 * They then check started intents, files on disk and the count in the shared MultiSelector. idle,
 * a short real sleep followed by 100 ms of main-looper time, lets background loads and delayed
 * posts land.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.activities.PictureViewPager;
import com.cynetor.focus.activities.TagSelectorActivity;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.loaders.TagViewerLoader;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * One collection opened from the main screen: its month grid (or compact rows) and the selection
 * toolbar's actions on files the test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionViewerTest {

    /**
     * External storage root under Robolectric; every file is written below it and indexed from it.
     */
    private File storage;
    /**
     * In the grid, the two March files are cells 0 and 1 and january is cell 2, as
     * albumOpensAsMonthGrid checks.
     */
    private File march1;
    private File march2;
    private File january;

    @Before
    public void setUp() throws Exception {
        storage = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Albums is a process-wide singleton; clearing it keeps one test's albums out of the next.
        Albums.getInstance().clearAlbums();
        march1 = file("Pictures/trips/beach.jpg", 2024, Calendar.MARCH, 20);
        march2 = file("Pictures/trips/dunes.jpg", 2024, Calendar.MARCH, 3);
        january = file("Pictures/trips/snow.jpg", 2024, Calendar.JANUARY, 10);
        // Indexing runs after all three files exist, so the provider records them with the
        // modification times file() set.
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), storage);
    }

    @Test
    public void albumOpensAsMonthGrid() throws Exception {
        TagViewerActivity viewer = openTrips();
        RecyclerView grid = (RecyclerView) viewer.findViewById(R.id.recyclerView);

        // headers() and cells() split the one RecyclerView by which child views a row contains;
        // months run newest first.
        assertEquals("[March 2024, January 2024]", headers(grid).toString());
        assertEquals(3, cells(grid).size());
        assertEquals("trips", ((TextView) viewer.findViewById(R.id.tagTitle)).getText().toString());

        // Cell 2 is the January file; the "albumName" extra is the month group's name, not the
        // collection's.
        cells(grid).get(2).performClick();
        assertEquals("January 2024", assertOpensPicture(viewer, january).getStringExtra("albumName"));

        shadowOf(viewer).clickMenuItem(R.id.action_camera);
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    /**
     * Four columns across a wide upright screen: each cell is a bottom row shorter than wide, and
     * with no navigation bar the grid gets no padding for one.
     */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void gridFitsAWideScreen() throws Exception {
        RecyclerView grid = (RecyclerView) openTrips().findViewById(R.id.recyclerView);

        assertEquals(0, grid.getPaddingBottom());
        ViewGroup.LayoutParams cell = cells(grid).get(0).findViewById(R.id.thumbnail).getLayoutParams();
        // Thumbnail height is cell width minus the bottom row's height, so thumbnail plus row is
        // as tall as the cell is wide: for example, 120 px wide with a 30 px row gives a 90 px
        // thumbnail.
        assertEquals(cell.width - App.resources.getDimensionPixelSize(R.dimen.fs_library_bottom_row_height), cell.height);
    }

    /**
     * Groups loaded again give the grid a new adapter; the one replaced leaves the bus.
     */
    @Test
    public void reloadReleasesTheReplacedAdapter() throws Exception {
        TagViewerActivity viewer = openTrips();
        RecyclerView grid = (RecyclerView) viewer.findViewById(R.id.recyclerView);
        RecyclerView.Adapter first = grid.getAdapter();
        // Loader 0 of the fragment in containerLayout; its private groupedResults holds the Album
        // groups behind the first adapter.
        TagViewerLoader loader = (TagViewerLoader) viewer.getSupportFragmentManager().findFragmentById(R.id.containerLayout).getLoaderManager().getLoader(0);
        List<Album> groups = ReflectionHelpers.getField(loader, "groupedResults");
        // Checks that the groups are registered first, so the later "not registered" checks show a
        // change.
        assertTrue(App.eventBus.isRegistered(groups.get(0)));

        // Forces the reload a media-store change would cause.
        loader.onContentChanged();
        // The reload ends on the main thread after background work, so idle rounds run until the
        // adapter object changes, at most 100 of them.
        for (int i = 0; i < 100 && grid.getAdapter() == first; i++) {
            idle();
        }
        assertNotSame(first, grid.getAdapter());
        assertFalse(App.eventBus.isRegistered(first));
        // The replaced groups leave the event bus too.
        for (Album group : groups) {
            assertFalse(App.eventBus.isRegistered(group));
        }
    }

    @Test
    public void preferenceGivesCompactRows() throws Exception {
        // collection_layout false selects the compact list, with one row per month; commit writes
        // it before the activity reads it.
        App.defaultPreferences.edit().putBoolean("collection_layout", false).commit();
        TagViewerActivity viewer = openTrips();
        ListView rows = (ListView) viewer.findViewById(R.id.list);

        assertEquals(2, rows.getChildCount());
        assertEquals("March 2024", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Row 1 is January, and it holds its own RecyclerView whose ThumbnailAdapter has that
        // month's group, with snow.jpg as its only item.
        RecyclerView january = (RecyclerView) rows.getChildAt(1).findViewById(R.id.recycler_view);
        assertEquals(1, january.getAdapter().getItemCount());
        assertEquals(this.january.getPath(), ((ThumbnailAdapter) january.getAdapter()).getCurrentAlbum().mediaList.get(0).path);

        View thumbnail = january.getChildAt(0).findViewById(R.id.parent_layout);
        thumbnail.performClick();
        assertOpensPicture(viewer, this.january);

        // A long press on a compact thumbnail starts selection just as in the grid; true means the
        // press was handled.
        assertTrue(thumbnail.performLongClick());
        idle();
        Toolbar bar = (Toolbar) viewer.findViewById(R.id.multiSelectionToolbar);
        assertEquals("1", bar.getTitle());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The first back press only clears the selection, so MultiSelector is not left holding an
        // item.
        viewer.onBackPressed();
    }

    @Test
    public void screenTurnedBeforeTheCollectionIsAddedStillShowsIt() throws Exception {
        TagViewerActivity first = openTrips();
        // Turned at once, before the delayed commit of the collection fragment.
        TagViewerActivity turned = Robolectric.buildActivity(TagViewerActivity.class, first.getIntent()).setup().recreate().get();
        // Polls until the recreated activity lays out grid cells or rows, at most 100 idle rounds.
        for (int i = 0; i < 100 && !loaded(turned); i++) {
            idle();
        }
        assertTrue(loaded(turned));
    }

    @Test
    public void longPressStartsSelectionAndBackClearsIt() throws Exception {
        TagViewerActivity viewer = openTrips();
        List<View> cells = cells((RecyclerView) viewer.findViewById(R.id.recyclerView));
        Toolbar bar = (Toolbar) viewer.findViewById(R.id.multiSelectionToolbar);

        // Long-press cell 0, then tap cell 2, for two selected.
        select(cells.get(0), cells.get(2));
        assertEquals("2", bar.getTitle());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A selected cell tapped again leaves the selection.
        cells.get(2).performClick();
        idle();
        assertEquals("1", bar.getTitle());

        // First back clears the selection and keeps the screen; only the second finishes it.
        viewer.onBackPressed();
        assertEquals(0, MultiSelector.getInstance().selectionController.getSelectedCount());
        assertFalse(viewer.isFinishing());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedFiles() throws Exception {
        TagViewerActivity viewer = openTrips();
        List<View> cells = cells((RecyclerView) viewer.findViewById(R.id.recyclerView));
        select(cells.get(0), cells.get(1));

        action(viewer, R.id.multiitem_share);

        // Share starts a chooser; the ACTION_SEND_MULTIPLE intent travels inside it as
        // EXTRA_INTENT, with one stream URI per selected file.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // Running an action ends the selection.
        assertEquals(0, MultiSelector.getInstance().selectionController.getSelectedCount());
    }

    @Test
    public void deleteAfterConfirmationRemovesFilesAndCells() throws Exception {
        TagViewerActivity viewer = openTrips();
        RecyclerView grid = (RecyclerView) viewer.findViewById(R.id.recyclerView);
        List<View> cells = cells(grid);
        select(cells.get(0), cells.get(1));

        action(viewer, R.id.multiitem_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(march1.exists());
        assertFalse(march2.exists());
        assertTrue(january.exists());
        // Only january's cell remains.
        assertEquals(1, cells(grid).size());
        assertEquals(0, MultiSelector.getInstance().selectionController.getSelectedCount());
    }

    @Test
    public void hideMovesASupportersFilesIntoTheVault() throws Exception {
        // Only a supporter gets the hide item; hideIsNotOfferedToOthers checks that it is absent
        // otherwise.
        NavigationDrawerTest.becomeSupporter();
        TagViewerActivity viewer = openTrips();
        select(cells((RecyclerView) viewer.findViewById(R.id.recyclerView)).get(2));

        action(viewer, R.id.multiitem_hide);

        // Hidden files move to ".Vault" at the storage root and keep their names.
        File hidden = new File(storage, ".Vault/snow.jpg");
        // The loop only sleeps and never runs the looper, so it waits on work off the main thread:
        // at most 100 × 20 ms, about 2 s.
        for (int i = 0; i < 100 && !hidden.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(hidden.exists());
        assertFalse(january.exists());
        // A ".nomedia" file in the vault keeps media scanners from indexing it.
        assertTrue(new File(storage, ".Vault/.nomedia").exists());
    }

    @Test
    public void hideIsNotOfferedToOthers() throws Exception {
        TagViewerActivity viewer = openTrips();

        // Without supporter status, the selection toolbar's menu has no hide item at all.
        assertNull(((Toolbar) viewer.findViewById(R.id.multiSelectionToolbar)).getMenu().findItem(R.id.multiitem_hide));
    }

    @Test
    public void tagOpensTheTagSelectorWithTheSelection() throws Exception {
        TagViewerActivity viewer = openTrips();
        List<View> cells = cells((RecyclerView) viewer.findViewById(R.id.recyclerView));
        select(cells.get(0), cells.get(1));

        action(viewer, R.id.multiitem_tag);

        Intent tag = shadowOf(viewer).getNextStartedActivity();
        assertEquals(TagSelectorActivity.class.getName(), tag.getComponent().getClassName());
        // "multi_paths" carries one entry per selected file.
        assertEquals(2, tag.getParcelableArrayListExtra("multi_paths").size());
        viewer.onBackPressed();
    }

    /**
     * Months come in the order the album lists them; in the Recent album this month's group is
     * called so, an older one by its month.
     */
    @Test
    public void groupsByMonthOfModification() throws Exception {
        List<MediaStoreData> media = new ArrayList<>();
        for (File file : new File[] { march1, january, march2 }) {
            // Dates are the files' modification times in seconds. january sits between the two
            // March files in the input, yet both end up in one March group in input order: march1,
            // then march2 at index 1.
            media.add(new MediaStoreData(0, null, file.getPath(), "image/jpeg", 0, file.lastModified() / 1000, "trips", 0, 0, null));
        }
        Album album = new Album();
        album.name = "trips";

        List groups = new TagViewerLoader(RuntimeEnvironment.getApplication(), album).groupByDate(media);
        assertEquals("[March 2024, January 2024]", groups.toString());
        assertEquals(2, ((Album) groups.get(0)).getMediaCount());
        assertEquals(march2.getPath(), ((MediaStoreData) ((Album) groups.get(0)).mediaList.get(1)).path);

        // Renamed to the Recent string, the album names the current month's group "This month";
        // subList(0, 2) keeps the new item dated now and march1.
        album.name = App.context.getString(R.string.recent);
        media.add(0, new MediaStoreData(0, null, march1.getPath(), "image/jpeg", 0, System.currentTimeMillis() / 1000, "trips", 0, 0, null));
        assertEquals("[This month, March 2024]", new TagViewerLoader(RuntimeEnvironment.getApplication(), album).groupByDate(media.subList(0, 2)).toString());
    }

    /**
     * Taps the album's title on the main screen and opens the collection screen it asks for.
     */
    private TagViewerActivity openTrips() throws Exception {
        // Storage permission lets the main screen's loader run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FragmentActivity main = (FragmentActivity) StartTest.startLauncher();
        // The loader delivers on the main thread, so that thread runs until the albums are there.
        for (int i = 0; i < 200 && Albums.getInstance().indexOfName("trips") < 0; i++) {
            idle();
        }
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recyclerView);
        int position = Albums.getInstance().indexOfName("trips");
        // The row is found by its adapter position in Albums; tapping its title asks for the
        // collection screen.
        albums.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title).performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        // "albumPosition" is the album's index in the Albums singleton.
        assertEquals(position, open.getIntExtra("albumPosition", -1));
        TagViewerActivity viewer = Robolectric.buildActivity(TagViewerActivity.class, open).setup().get();
        // The collection fragment is added after a delay, then loads its groups in the background.
        for (int i = 0; i < 100 && !loaded(viewer); i++) {
            // At most 100 idle rounds before the assertion below.
            idle();
        }
        assertTrue(loaded(viewer));
        return viewer;
    }

    /**
     * The picture viewer is asked for the file by its place in the whole collection.
     */
    private static Intent assertOpensPicture(TagViewerActivity viewer, File file) throws Exception {
        // Lets ButterKnife's click debouncing reset.
        idle();
        Intent open = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PictureViewPager.class.getName(), open.getComponent().getClassName());
        // "albumPosition" indexes the visible albums, and "position" indexes that album's media
        // list.
        Album album = Albums.getInstance().getVisibleAlbums().get(open.getIntExtra("albumPosition", -1));
        assertEquals(file.getPath(), album.mediaList.get(open.getIntExtra("position", -1)).path);
        return open;
    }

    private static boolean loaded(TagViewerActivity viewer) {
        RecyclerView grid = (RecyclerView) viewer.findViewById(R.id.recyclerView);
        ListView rows = (ListView) viewer.findViewById(R.id.list);
        // True once either layout has a child view; && binds tighter than ||.
        return grid != null && grid.getChildCount() > 0 || rows != null && rows.getChildCount() > 0;
    }

    private static void idle() throws InterruptedException {
        // A real sleep lets background threads progress; idleFor then moves the paused main looper
        // 100 ms on and runs what falls due, delayed posts included.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Long-presses the first cell, then taps the others, as a user adds to a selection.
     */
    private static void select(View first, View... others) throws Exception {
        assertTrue(first.performLongClick());
        for (View cell : others) {
            cell.performClick();
            idle();
        }
        // Each tap adds one item, so the count is the long-pressed cell plus the tapped ones.
        assertEquals(1 + others.length, MultiSelector.getInstance().selectionController.getSelectedCount());
        idle();
    }

    private static void action(TagViewerActivity viewer, int id) throws Exception {
        Toolbar bar = (Toolbar) viewer.findViewById(R.id.multiSelectionToolbar);
        // Asserting the item exists first separates a missing item from one whose action returned
        // false.
        assertNotNull(bar.getMenu().findItem(id));
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static List<String> headers(RecyclerView grid) {
        List<String> headers = new ArrayList<>();
        // Only children currently attached, that is laid out on screen, are read; all three files
        // fit here.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View title = grid.getChildAt(i).findViewById(R.id.ds_picture_title);
            if (title != null) {
                headers.add(((TextView) title).getText().toString());
            }
        }
        return headers;
    }

    private static List<View> cells(RecyclerView grid) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.parent_layout);
            if (cell != null) {
                cells.add(cell);
            }
        }
        return cells;
    }

    private File file(String path, int year, int month, int day) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based constants; noon keeps the stamp well inside the given
        // day, while seconds and milliseconds stay those of the current time.
        date.set(year, month, day, 12, 0);
        file.setLastModified(date.getTimeInMillis());
        return file;
    }
}
