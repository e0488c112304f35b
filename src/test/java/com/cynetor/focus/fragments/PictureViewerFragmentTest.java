/*
 * Hosts the older picture page in a bare FragmentActivity and checks it against a real indexed
 * JPEG. The page's arguments carry pager position 2 and a media entry with no mime type. The test
 * waits for the native decode, then taps the image and watches the event bus. Finally it posts
 * this page's position and a finish event, and checks that the page shows the fab again and starts
 * a new animation.
 */
package com.cynetor.focus.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.tinybus.FinishPictureViewer;
import com.cynetor.focus.tinybus.HidePictureViewerTools;
import com.cynetor.focus.tinybus.ViewPagerFragmentPosition;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older picture page, hosted by a plain activity as a pager would host it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerFragmentTest {

    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(HidePictureViewerTools event) {
            posted.add(event);
        }
    }

    @Test
    public void showsThePictureTogglesTheToolsAndLeavesOnItsPage() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/beach.jpg");
        file.getParentFile().mkdirs();
        // A blank 64 x 48 bitmap is enough to give a decodable JPEG of known size.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        Uri uri;
        // The first image row belongs to this picture, because it is the only file this test
        // writes.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID}, null, null, null)) {
            cursor.moveToFirst();
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
        }
        // A picture the media store gave no mime type.
        MediaStoreData media = new MediaStoreData(1, uri, file.getPath(), null, 0, 0, "Pictures", 0, 1, null);
        Bundle arguments = new Bundle();
        // Position 2 is the value posted at the end, so that event addresses this page.
        arguments.putInt("pos", 2);
        arguments.putParcelable("media", media);
        PictureViewer page = new PictureViewer();
        page.setArguments(arguments);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = new FrameLayout(host);
        // The fab lives in the host's content view, and its visibility is what the page changes at
        // the end.
        View fab = new View(host);
        fab.setId(R.id.fab);
        content.addView(fab);
        content.setId(R.id.sheet);
        host.setContentView(content);
        host.getSupportFragmentManager().beginTransaction().add(R.id.sheet, page).commitNow();
        Events events = new Events();
        // Registered after the page is added, so only events from the tap onward are collected.
        App.eventBus.register(events);

        // Up to 600 rounds of 50 ms, about thirty seconds, until the image view reports a source
        // width, meaning the decode has finished.
        for (int i = 0; i < 600 && (page.subsamplingImage == null || page.subsamplingImage.getSWidth() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The picture is decoded at its own size.
        assertEquals(48, page.subsamplingImage.getSHeight());

        page.subsamplingImage.performClick();
        // A tap on the picture asks the viewer to toggle its tools.
        assertTrue(events.posted.get(0) instanceof HidePictureViewerTools);

        // Its own page comes into view, then the viewer closes.
        Animation shown = page.parentLayout.getAnimation();
        // Hidden first so the test can see the page make it visible again.
        fab.setVisibility(View.GONE);
        App.eventBus.post(new ViewPagerFragmentPosition(2));
        App.eventBus.post(new FinishPictureViewer(null));
        assertEquals(View.VISIBLE, fab.getVisibility());
        // A different animation object shows the page started a new animation on its layout.
        assertNotSame(shown, page.parentLayout.getAnimation());
    }
}
