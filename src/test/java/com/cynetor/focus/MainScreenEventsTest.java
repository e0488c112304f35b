/*
 * Checks that a tags import, posted from a background thread, makes the main screen rebuild its
 * album list and its drawer's tag list. The test writes one picture into the emulated external
 * storage and indexes it into a Robolectric media store provider. It then starts the launcher and
 * waits for the album list to show that picture's folder. Next it stores a tag row in the app's
 * realm that points at the picture by its media store path, and posts ForceReloadTagsImporter from
 * a second thread. awaitMainThread drives the main looper between these steps until each expected
 * state shows.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.ForceReloadTagsImporter;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.TagRealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's answers to the events other screens and services post.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenEventsTest {

    @Test
    public void importedTagsReloadTheAlbumsAndTheDrawer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Albums is reached through getInstance and outlives a single test, so it is emptied
        // before the launcher builds it again.
        Albums.getInstance().clearAlbums();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/trips/beach.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] { 1, 2, 3 });
        }
        // Five days before now: 5 * 24 * 60 * 60 * 1000 = 432,000,000 ms, computed in long because
        // of the 24L.
        picture.setLastModified(System.currentTimeMillis() - 5 * 24L * 60 * 60 * 1000);
        // Indexing runs after the file and its time are written, so the provider's row matches
        // them.
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        // Granted before the launcher starts, so the main screen opens with storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final MainActivity main = (MainActivity) StartTest.startLauncher();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
        awaitMainThread(new Condition() {
            @Override
            public boolean holds() {
                // One row: the single indexed picture's folder, "trips".
                return list.getChildCount() == 1;
            }
        });
        final RecyclerView tags = (RecyclerView) main.findViewById(R.id.navDrawerRecyclerView);
        // No tag rows exist yet, so the drawer's tag list starts empty.
        assertEquals(0, tags.getAdapter().getItemCount());

        // What the tags import service stores, then posts from its own thread.
        long id;
        // No selection is given: the single indexed image is the only row, so the first row's _ID
        // is the picture's id.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, null, null, null)) {
            cursor.moveToFirst();
            id = cursor.getLong(0);
        }
        App.realm.beginTransaction();
        TagRealmObject tag = App.realm.createObject(TagRealmObject.class);
        tag.setTag("holiday");
        // The stored path is the content URI's path, the media store's images path followed by the
        // row id, not the file path.
        tag.setImgPath(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).getPath());
        App.realm.commitTransaction();
        Thread service = new Thread(new Runnable() {
            @Override
            public void run() {
                App.eventBus.post(new ForceReloadTagsImporter());
            }
        });
        service.start();
        // join makes the post return before the main looper is driven, so the delivered event is
        // waiting for the looper.
        service.join();
        awaitMainThread(new Condition() {
            @Override
            public boolean holds() {
                return tags.getAdapter().getItemCount() == 1;
            }
        });

        // The tag album "holiday" now sits in Albums, ahead of the folder album "trips".
        assertEquals("[holiday, trips]", Albums.getInstance().getAlbums().toString());
        assertEquals(1, tags.getAdapter().getItemCount());
    }

    /**
     * A check re-run on each round of awaitMainThread.
     */
    interface Condition {
        boolean holds();
    }

    /**
     * Lets the main thread run until what the loader, on its own thread, delivers shows.
     */
    private static void awaitMainThread(Condition condition) throws InterruptedException {
        // At most 200 rounds, each a 50 ms real sleep for the loader's thread plus 50 ms of main
        // looper time: about 10 s. If the condition never holds it returns quietly and the next
        // assertion fails.
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
