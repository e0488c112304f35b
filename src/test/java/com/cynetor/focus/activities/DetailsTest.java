/*
 * Writes a JPEG, saves EXIF make, model, ISO and exposure into it, indexes storage, and opens
 * Details with the picture's media uri. It then reads the detail text of each laid-out row by
 * position: location first, exposure at 3, ISO at 4, size at 5 and camera at 6.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.idle;
import static com.cynetor.focus.activities.ViewerScreens.jpeg;
import static com.cynetor.focus.activities.ViewerScreens.mediaUri;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older details window, started with a picture's uri.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsTest {

    @Test
    public void listsTheExifRowsOfThePicture() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File photo = jpeg("Pictures/trips/beach.jpg", 1);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
        exif.setAttribute(ExifInterface.TAG_MODEL, "One");
        exif.setAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS, "200");
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.008");
        // The tags are saved before indexing, so the indexed picture already carries them.
        exif.saveAttributes();
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());

        Details details = Robolectric.buildActivity(Details.class,
                new Intent().putExtra("uri", mediaUri(photo))).setup().get();
        idle();

        RecyclerView rows = details.recyclerView;
        assertEquals(7, rows.getChildCount());
        // No GPS tags: the location row shows the fallback.
        assertEquals("wtf idk", row(rows, 0));
        // An exposure of 0.008 s is shown as a fraction: 1 / 0.008 = 125, giving 1/125 sec.
        assertEquals("1/125 sec", row(rows, 3));
        assertEquals("200", row(rows, 4));
        // The size row gives the picture's pixel size as width x height.
        assertEquals("64x48", row(rows, 5));
        // The camera row puts the model before the make.
        assertEquals("One - Acme", row(rows, 6));
        assertEquals(details.getString(R.string.camera),
                ((TextView) rows.getChildAt(6).findViewById(R.id.title)).getText().toString());
    }

    /**
     * Reads the detail TextView of the child at index; only bound rows have children, and all
     * seven are bound here.
     */
    private static String row(RecyclerView rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.detail)).getText().toString();
    }
}
