package com.cynetor.focus;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.android.providers.media.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric creates App from the manifest and starts the launcher activity, with the
 * media store holding a few sample pictures; the window is drawn to target/start.png.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Registers the test media provider under the "media" authority before any file is
        // indexed.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File storage = Environment.getExternalStorageDirectory();
        // Each sample gets its own solid color, so the thumbnails can be told apart in the
        // picture.
        samplePicture(new File(storage, "DCIM/Camera/IMG_0001.jpg"), Color.rgb(66, 133, 244));
        samplePicture(new File(storage, "DCIM/Camera/IMG_0002.jpg"), Color.rgb(234, 67, 53));
        samplePicture(new File(storage, "Pictures/Trips/beach.jpg"), Color.rgb(251, 188, 5));
        File video = new File(storage, "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(video)) {
            // Sixteen zero bytes: the file only has to exist to be indexed, and it is not a
            // playable clip.
            out.write(new byte[16]);
        }
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), storage);
        // The user has allowed the storage permission the main screen asks for.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity activity = StartTest.startLauncher();
        // The albums and thumbnails load on background threads and arrive on the main thread.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }

        View window = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640 dp screen at xhdpi, 2 px per dp, so the bitmap matches the
        // window's measured pixels.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // The thumbnails fade in from their first frame on: draw once, let the fade run, draw again.
        window.draw(new Canvas(picture));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(picture));
        // The path is relative to the working directory of the run.
        File file = new File("target/start.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }

    private static void samplePicture(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
