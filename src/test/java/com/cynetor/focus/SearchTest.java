/*
 * Builds four pictures in the emulated external storage with chosen ages and sizes, indexes them
 * into a Robolectric media store provider, and tags two of them "trip" in the app's realm. Then it
 * checks what SearchActivity lists for several queries. Most tests go through search, which loads
 * the albums into the Albums singleton with MediaStoreDataLoader and starts SearchActivity with a
 * "query" extra. results and paths both return sorted path lists, so order in the list never
 * matters. The first test instead goes from the main screen's search bar to the viewer, and checks
 * that the results album leaves the event bus when its screen is destroyed.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.PictureViewPager;
import com.cynetor.focus.activities.SearchActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.loaders.MediaStoreDataLoader;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.views.FocusSearchView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Search: a query typed in the main screen's search bar lists the matching pictures in
 * SearchActivity, and a tap opens one in the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * 86,400,000 ms.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private Context context;
    private long today;
    /**
     * The four pictures written in setUp, kept for the expected path lists.
     */
    private File trip1, trip2, yesterday, big;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Albums.getInstance().clearAlbums();
        // Midnight at the start of today in the default time zone; every picture's age is counted
        // back from it.
        today = new LocalDate().toDateTimeAtStartOfDay().getMillis();
        // trip1 is 10 days old and trip2 12 days. yesterday is half a day before midnight, 12
        // hours into the previous day. big is 20 days old and 6 * 1024 * 1024 = 6,291,456 bytes;
        // the others are 10 bytes.
        trip1 = file("Pictures/Trips/beach.jpg", today - 10 * DAY, 10);
        trip2 = file("Pictures/Trips/hill.jpg", today - 12 * DAY, 10);
        yesterday = file("DCIM/Camera/IMG_0002.jpg", today - DAY / 2, 10);
        big = file("DCIM/Camera/IMG_0001.jpg", today - 20 * DAY, 6 * 1024 * 1024);
        // Indexed after all four files are written, so each has a row whose DATA column is its
        // path.
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        // Tag rows name a picture by its media store path, as the tag selector writes them.
        App.realm.beginTransaction();
        // Earlier tags are removed so only the two written here match "trip".
        for (TagRealmObject stale : App.realm.where(TagRealmObject.class).findAll()) {
            stale.deleteFromRealm();
        }
        for (File tagged : new File[] { trip1, trip2 }) {
            TagRealmObject tag = App.realm.createObject(TagRealmObject.class);
            tag.setTag("trip");
            // mediaPath looks the file up by its DATA column and gives the URI path of its row.
            tag.setImgPath(mediaPath(tagged));
        }
        App.realm.commitTransaction();
    }

    @Test
    public void searchBarQueryListsTheTaggedPicturesAndATapOpensTheViewer() throws Exception {
        // Granted before launch so the main screen can load the albums.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = (MainActivity) StartTest.startLauncher();
        // The albums load on a background thread and arrive on the main thread.
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recyclerView);
        // At most 500 rounds of a 10 ms sleep plus 100 ms of looper time, stopping as soon as the
        // list has an item.
        for (int i = 0; i < 500 && albums.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }

        main.findViewById(R.id.search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_bar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_help_panel).getVisibility());
        FocusSearchView searchText = (FocusSearchView) main.findViewById(R.id.search_bar_text);
        // "Trip" differs in case from the tag "trip" and the folder "Trips", and still lists both
        // pictures.
        searchText.setText("Trip");
        // Submits the text as the keyboard's search key would.
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), sent.getComponent().getClassName());
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, sent).setup();
        SearchActivity search = controller.get();
        idle();
        assertEquals(paths(trip1, trip2), results(search));

        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview);
        // The first result is read before the tap, to compare with the picture the viewer is sent
        // to.
        MediaStoreData first = (MediaStoreData) ((ThumbnailAdapter) list.getAdapter()).getCurrentAlbum().mediaList.get(0);
        list.getChildAt(0).findViewById(R.id.parent_layout).performClick();
        // Lets the click debouncing of the bound listeners reset for the next click.
        idle();
        Intent viewer = shadowOf(search).getNextStartedActivity();
        assertEquals(PictureViewPager.class.getName(), viewer.getComponent().getClassName());
        // The viewer finds the picture by albumPosition into the visible albums and by position
        // into that album's mediaList.
        assertEquals(first, Albums.getInstance().getVisibleAlbums().get(viewer.getIntExtra("albumPosition", -1))
                .mediaList.get(viewer.getIntExtra("position", -1)));

        // The results album leaves the event bus with the screen.
        Album results = ((ThumbnailAdapter) list.getAdapter()).getCurrentAlbum();
        assertTrue(App.eventBus.isRegistered(results));
        // Destroying the screen, then running its posted work, must unregister the results album.
        controller.destroy();
        idle();
        assertFalse(App.eventBus.isRegistered(results));
    }

    @Test
    public void yesterdayListsThePicturesTakenYesterday() {
        // Only the picture half a day before midnight; the others are at least 10 days old.
        assertEquals(paths(yesterday), search("yesterday"));
    }

    @Test
    public void bigListsTheLargeFiles() {
        // Only the 6 MiB file; the other three are 10 bytes.
        assertEquals(paths(big), search("big"));
    }

    @Test
    public void sinceADayListsThePicturesTakenFromThatDayOn() {
        // The day 11 days back, written as dd-MM-yyyy.
        String day = new LocalDate(today - 11 * DAY).toString("dd-MM-yyyy");

        // trip1 (10 days) and yesterday fall on or after that day; trip2 (12 days) and big (20
        // days) fall before it.
        assertEquals(paths(trip1, yesterday), search("since " + day));
    }

    @Test
    public void anEmptyOrUnmatchedQueryGivesAnEmptyList() {
        // Neither an empty query nor a word matching no tag, folder or keyword lists any picture.
        assertEquals(paths(), search(""));
        assertEquals(paths(), search("holidays"));
    }

    @Test
    public void searchFieldPassesKeysToTheKeyboardAndBackClosesTheBar() throws Exception {
        MainActivity main = (MainActivity) StartTest.startLauncher();
        main.findViewById(R.id.search).performClick();
        idle();
        FocusSearchView searchText = (FocusSearchView) main.findViewById(R.id.search_bar_text);

        // A key other than back returns false, passing it on, and leaves the text empty.
        assertFalse(searchText.onKeyPreIme(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals("", searchText.getText().toString());
        // One press of back clicks the bar's back button once, on its release.
        assertTrue(searchText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_bar).getVisibility());
        // On the release the bar closes.
        assertTrue(searchText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.GONE, main.findViewById(R.id.search_bar).getVisibility());
    }

    /**
     * The albums loaded as the main screen loads them, then SearchActivity started as the main
     * screen starts it.
     */
    private List<String> search(String query) {
        // setAlbums replaces the singleton's albums on each call, so every query runs against a
        // fresh load.
        Albums.getInstance().setAlbums(new MediaStoreDataLoader(context).buildAlbums());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context, SearchActivity.class).putExtra("query", query)).setup().get();
        return results(search);
    }

    private static List<String> results(SearchActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerview);
        List<String> paths = new ArrayList<>();
        // The list's items are MediaStoreData; only their paths are compared.
        for (Object media : ((ThumbnailAdapter) list.getAdapter()).getCurrentAlbum().mediaList) {
            paths.add(((MediaStoreData) media).path);
        }
        // Sorted so the comparison ignores the adapter's order.
        Collections.sort(paths);
        return paths;
    }

    /**
     * Expected paths, sorted the same way as results so the two lists compare equal.
     */
    private static List<String> paths(File... files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        Collections.sort(paths);
        return paths;
    }

    /**
     * Gives the content URI path of the image row whose DATA equals the file's path: the form the
     * tag rows store.
     */
    private String mediaPath(File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + " = ?",
                new String[] { file.getPath() }, null)) {
            cursor.moveToFirst();
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).getPath();
        }
    }

    private static void idle() {
        // 100 ms of looper time, enough for posted and delayed main-thread work in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static File file(String path, long taken, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Filled with zeros: the tests set each picture's size and time, not its content.
            out.write(new byte[size]);
        }
        // The modification time is set to the given instant; the date queries are checked against
        // these values.
        file.setLastModified(taken);
        return file;
    }
}
