package com.cynetor.focus.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynetor.focus.R;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Steps a user takes to reach the picture viewer, and the files the viewer tests show.
 */
final class ViewerScreens {

    private ViewerScreens() {
    }

    static MainActivity mainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The loader delivers on the main thread, so another thread waits for it while this one runs.
        final AsyncTaskLoader loader = (AsyncTaskLoader) activity.getSupportLoaderManager().getLoader(0);
        Thread waiter = new Thread(new Runnable() {
            @Override
            public void run() {
                loader.waitForLoader();
            }
        });
        waiter.start();
        // The main thread keeps running so the loader can deliver; the waiter ends once it has.
        while (waiter.isAlive()) {
            idle();
        }
        // Runs whatever the delivery posted in turn.
        idle();
        return activity;
    }

    /** Taps the thumbnail of file in the given row of the main screen and opens the viewer it starts. */
    static PictureViewPager tapThumbnail(MainActivity main, int row, File file) {
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recyclerView);
        RecyclerView thumbnails = (RecyclerView) albums.getChildAt(row).findViewById(R.id.recycler_view);
        // The row of the main screen's list is taken to match the row of the visible albums.
        Album album = Albums.getInstance().getVisibleAlbums().get(row);
        // A file missing from the album leaves index at -1; getChildAt then gives null and the
        // click throws. Only thumbnails already laid out have a child view.
        int index = -1;
        for (int i = 0; i < album.getMediaCount(); i++) {
            if (album.mediaList.get(i).path.equals(file.getPath())) index = i;
        }
        click(thumbnails.getChildAt(index).findViewById(R.id.parent_layout));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureViewPager.class.getName(), intent.getComponent().getClassName());
        PictureViewPager viewer = Robolectric.buildActivity(PictureViewPager.class, intent).setup().get();
        idle();
        return viewer;
    }

    /** Opens the overflow menu and picks an item. */
    static void menuItem(PictureViewPager viewer, int id) {
        click(viewer.overflow);
        // The popup is read from the overflow's tag, which the click has set.
        PopupMenu popup = (PopupMenu) viewer.overflow.getTag();
        popup.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * Taps the view and lets the main thread run what the tap posted (the click debouncing of the
     * bound views lets the next tap through only then).
     */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        // Advances the main clock by 100 ms, so posts delayed by up to that much also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets background work finish until the condition holds, for at most thirty seconds (the first use of a library in the test run is slow). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 600 rounds of 50 ms give thirty seconds. It returns without failing if the condition
        // never holds; the caller's assertions report that.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Draws view on black and counts the light pixels it leaves. */
    static int lightPixelsOnBlack(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.BLACK);
        view.draw(new Canvas(drawn));
        int light = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Only the red channel is compared: a pixel left black reads 0, and anything above
                // 128 counts as light.
                if (Color.red(drawn.getPixel(x, y)) > 128) light++;
            }
        }
        return light;
    }

    static Uri mediaUri(File file) {
        // Images are tried before videos; null if the path is in neither.
        for (Uri base : new Uri[] {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(base,
                    new String[] {MediaStore.MediaColumns._ID}, MediaStore.MediaColumns.DATA + " = ?",
                    new String[] {file.getPath()}, null)) {
                if (cursor.moveToFirst()) return ContentUris.withAppendedId(base, cursor.getLong(0));
            }
        }
        return null;
    }

    /** A 64 x 48 JPEG of one colour. */
    static File jpeg(String path, int shade) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Each shade adds a step to every channel: shade 1 gives 0xFF402010 and shade 2 gives
        // 0xFF804020. At shade 4 the red byte carries over and becomes 0.
        bitmap.eraseColor(0xFF000000 | shade * 0x402010);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Raw bytes written as given, for files that are never decoded.
     */
    static File file(String path, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }
}
