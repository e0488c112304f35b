/*
 * Tests the main screen's album list on a screen tall enough to lay out every row. setUp clears
 * the Albums cache and deletes every stored TagRealmObject, since both outlive a test. Each test
 * writes files with chosen modification times under external storage and indexes them into
 * MediaStoreProvider. It then starts MainActivity through start, which grants storage permission
 * when asked and waits in awaitAlbums. awaitAlbums knows loader 0 has delivered once the
 * AsyncTaskLoader's private mTask is null, and rowTitles then reads the titles laid out on screen.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.TagRealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen: the albums the loader builds from the media store, the list of visible albums,
 * pull-to-refresh, the storage permission and pick mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainScreenAlbumsTest {

    /**
     * One day in milliseconds, 86,400,000; the long literal keeps the product in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Context context;
    private File storage;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The album cache and the tags are process-wide; each test starts without them.
        Albums.getInstance().clearAlbums();
        // Every tag is deleted inside one transaction, as Realm writes require.
        App.realm.beginTransaction();
        for (TagRealmObject tag : App.realm.where(TagRealmObject.class).findAll()) {
            tag.deleteFromRealm();
        }
        App.realm.commitTransaction();
    }

    @Test
    public void loaderBuildsAlbumsFromTheMediaStore() throws Exception {
        long now = System.currentTimeMillis();
        // Half a day old versus three days old; only the first is in Recent, so Recent's cutoff
        // falls between the two.
        File recent = file("DCIM/Camera/IMG_0002.jpg", now - DAY / 2);
        File old = file("DCIM/Camera/IMG_0001.jpg", now - 3 * DAY);
        file("Pictures/trips/beach.jpg", now - 5 * DAY);
        file("Movies/clip.mp4", now - 4 * DAY);
        file("Pictures/Secret/hidden.jpg", now - 6 * DAY);
        // A collection whose key is false stays in Albums but leaves the list on screen, as the
        // last assertion shows.
        App.collectionsPreferences.edit().putBoolean("Secret", false).commit();
        MediaStoreProvider.index(context, storage);
        // A default tag stored for one file makes an album of its own.
        App.realm.beginTransaction();
        TagRealmObject tag = App.realm.createObject(TagRealmObject.class);
        tag.setTag(DefaultTags.names[1]);
        // The tag's image path is the path of the file's media-store content URI, not the file
        // path.
        tag.setImgPath(mediaUri(old).getPath());
        App.realm.commitTransaction();

        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), true);

        List<Album> albums = Albums.getInstance().getAlbums();
        // Movies/clip.mp4 lands in an album named Videos.
        assertEquals("[Recent, Camera, " + DefaultTags.names[1] + ", Secret, trips, Videos]", albums.toString());
        assertEquals(1, albums.get(0).getMediaCount());
        assertEquals(recent.getPath(), albums.get(0).mediaList.get(0).path);
        // Camera holds both DCIM/Camera files, including the one also in Recent.
        assertEquals(2, albums.get(1).getMediaCount());
        assertEquals(DefaultTags.icons[1], albums.get(2).icon);
        assertEquals(DefaultTags.colors[1], albums.get(2).color);
        assertEquals(old.getPath(), albums.get(2).mediaList.get(0).path);
        assertEquals("video/mp4", albums.get(5).mediaList.get(0).mimeType);

        // The hidden album is left out of the list on screen.
        assertEquals("[Recent, Camera, " + DefaultTags.names[1] + ", trips, Videos]", rowTitles(activity).toString());
    }

    @Test
    public void refreshReloadsTheAlbums() throws Exception {
        file("Pictures/trips/beach.jpg", System.currentTimeMillis() - 5 * DAY);
        file("Pictures/party/cake.jpg", System.currentTimeMillis() - 5 * DAY);
        MediaStoreProvider.index(context, storage);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), true);
        assertEquals("[party, trips]", rowTitles(activity).toString());

        // party sorts first, at index 0.
        Album party = Albums.getInstance().getAlbums().get(0);
        App.collectionsPreferences.edit().putBoolean("party", false).commit();
        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        awaitAlbums(activity);

        assertEquals("[trips]", rowTitles(activity).toString());
        // The albums of the earlier load are let go by the event bus.
        assertFalse(App.eventBus.isRegistered(party));
    }

    @Test
    public void newPicturesShowUpWhenTheMediaStoreChanges() throws Exception {
        file("Pictures/trips/beach.jpg", System.currentTimeMillis() - 5 * DAY);
        MediaStoreProvider.index(context, storage);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), true);

        file("Pictures/party/cake.jpg", System.currentTimeMillis() - 5 * DAY);
        // No refresh is called; re-indexing the store alone makes the screen reload.
        MediaStoreProvider.index(context, storage);
        awaitAlbums(activity);

        assertEquals("[party, trips]", rowTitles(activity).toString());
    }

    @Test
    public void tappingAnAlbumNameOpensThatAlbum() throws Exception {
        file("Pictures/trips/beach.jpg", System.currentTimeMillis() - 5 * DAY);
        file("Pictures/party/cake.jpg", System.currentTimeMillis() - 5 * DAY);
        MediaStoreProvider.index(context, storage);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), true);

        // Row 1 is trips, so "albumPosition" is 1.
        list(activity).getChildAt(1).findViewById(R.id.title).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("albumPosition", -1));
    }

    @Test
    public void albumsLoadOnceStoragePermissionIsGranted() throws Exception {
        file("Pictures/trips/beach.jpg", System.currentTimeMillis() - 5 * DAY);
        MediaStoreProvider.index(context, storage);

        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), false);
        // Without permission the screen asks for it and creates no loader, so the list stays
        // empty.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(activity.getSupportLoaderManager().getLoader(0));
        assertEquals(0, list(activity).getAdapter().getItemCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant result is delivered by hand; the permission request does not deliver one here.
        activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_GRANTED });
        awaitAlbums(activity);

        assertEquals("[trips]", rowTitles(activity).toString());
    }

    @Test
    public void pullingDownAfterADenialStopsThenLoadsOnceGranted() throws Exception {
        file("Pictures/trips/beach.jpg", System.currentTimeMillis() - 5 * DAY);
        MediaStoreProvider.index(context, storage);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), false);
        activity.onRequestPermissionsResult(0, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                new int[] { PackageManager.PERMISSION_DENIED });
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);

        pullDown(refresh);
        // A pull after a denial turns the spinner off without loading.
        assertFalse(refresh.isRefreshing());

        // Granted later in the system settings; back on the screen, the user pulls again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pullDown(refresh);
        awaitAlbums(activity);

        assertFalse(refresh.isRefreshing());
        assertEquals("[trips]", rowTitles(activity).toString());
    }

    @Test
    public void noPicturesGiveAnEmptyList() throws Exception {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN), true);

        // With permission, loader 0 exists even when nothing is indexed.
        assertNotNull(activity.getSupportLoaderManager().getLoader(0));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void pickModeReturnsTheTappedPicture() throws Exception {
        File beach = file("Pictures/trips/beach.jpg", System.currentTimeMillis() - 5 * DAY);
        MediaStoreProvider.index(context, storage);
        // Another app asks for a picture; the manifest sends that request to the main screen.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .setPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(pick, 0).activityInfo.name);

        MainActivity activity = start(pick, true);
        // The first row's own thumbnail list; its first child is beach.jpg.
        RecyclerView thumbnails = (RecyclerView) list(activity).getChildAt(0).findViewById(R.id.recycler_view);
        thumbnails.getChildAt(0).findViewById(R.id.parent_layout).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the file's media-store content URI.
        assertEquals(mediaUri(beach), shadowOf(activity).getResultIntent().getData());
        assertTrue(activity.isFinishing());
    }

    private MainActivity start(Intent intent, boolean grantStorage) throws Exception {
        // Permission is granted before the build, so the activity sees it as it starts.
        if (grantStorage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waiting only when granted: with no loader, task.get(null) on an instance field would
        // throw.
        if (grantStorage) {
            awaitAlbums(activity);
        }
        return activity;
    }

    /**
     * Runs the main thread until loader 0's load, done on a background thread, has been delivered
     * (the loader drops its task then), and lays the list out.
     */
    private static void awaitAlbums(MainActivity activity) throws Exception {
        // mTask is private in the support AsyncTaskLoader and is read by reflection.
        Field task = AsyncTaskLoader.class.getDeclaredField("mTask");
        task.setAccessible(true);
        Object loader = activity.getSupportLoaderManager().getLoader(0);
        shadowOf(Looper.getMainLooper()).idle();
        // At most 1000 rounds of a 10 ms sleep and a looper idle, about 10 s.
        for (int i = 0; i < 1000 && task.get(loader) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 100 ms lets the adapter update and the list lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * What a pull does: the spinner shows and the layout calls its refresh listener.
     */
    private static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) only shows the spinner; it does not call the listener, so that is
        // done by hand.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    private static List<String> rowTitles(MainActivity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, which the tall screen makes every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private File file(String path, long modified) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        file.setLastModified(modified);
        return file;
    }

    private Uri mediaUri(File file) {
        // Looks the file up by its DATA path in the images table, so the file must be indexed
        // first, or moveToFirst finds no row.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + " = ?",
                new String[] { file.getPath() }, null)) {
            cursor.moveToFirst();
            // Appends the row's _ID to EXTERNAL_CONTENT_URI to form the item's content URI.
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
    }
}
