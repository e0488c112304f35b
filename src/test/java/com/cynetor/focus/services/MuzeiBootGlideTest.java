/*
 * Tests the Muzei art source, its settings screen, the boot-time prefetch and the app's Glide
 * module, all against one shared fixture. setUp writes three files in two folders, indexes them
 * and stores three tag rows: beach and hill tagged "trip", cat tagged "home". The source tests run
 * onUpdate and then wait for its album loader, because albums load off the main thread and are
 * delivered on it. They then check the published artwork and the next alarm set on the shadow
 * alarm manager. The boot test follows the broadcast to the prefetch service, and the Glide test
 * reads the module from the manifest and looks for its worker threads.
 */
package com.cynetor.focus.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.provider.MediaStore;
import android.preference.PreferenceFragment;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.android.providers.media.MediaStoreProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.secondary.MuzeiSettingsActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.glide.GlideThreadSetupModule;
import com.google.android.apps.muzei.api.Artwork;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The Muzei wallpaper source with its settings, the boot prefetch and the Glide module.
 */
@RunWith(RobolectricTestRunner.class)
public class MuzeiBootGlideTest {

    /**
     * One hour in milliseconds: 3,600,000.
     */
    private static final long HOUR = 60 * 60 * 1000;

    private Application context;
    private File beach, hill, cat;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The album list is a shared singleton, so it is emptied before each test.
        Albums.getInstance().clearAlbums();
        // Three files in two folders, Trips and House, which also become albums.
        beach = file("Pictures/Trips/beach.jpg");
        hill = file("Pictures/Trips/hill.jpg");
        cat = file("Pictures/House/cat.jpg");
        MediaStoreProvider.index(context, Environment.getExternalStorageDirectory());
        App.realm.beginTransaction();
        // Any earlier tag rows are removed inside the same transaction, so only the three tags
        // below exist.
        for (TagRealmObject stale : App.realm.where(TagRealmObject.class).findAll()) {
            stale.deleteFromRealm();
        }
        tag("trip", beach);
        tag("trip", hill);
        tag("home", cat);
        App.realm.commitTransaction();
    }

    @Test
    public void updatePublishesAPictureOfTheChosenCollectionAndSchedulesTheNext() throws Exception {
        MuzeiSettingsActivity settings = Robolectric.buildActivity(MuzeiSettingsActivity.class).setup().get();
        RadioGroup collections = (RadioGroup) settings.findViewById(R.id.radioGroup);
        // One button for each distinct tag name, "trip" and "home".
        assertEquals(2, collections.getChildCount());
        collections.findViewWithTag("trip").performClick();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.muzei_settings_container);
        ((ListPreference) fragment.findPreference("muzei_change_interval")).setValue(String.valueOf(HOUR));

        // Only create runs; the update is started by hand below.
        FocusMuzeiArtSource source = Robolectric.buildService(FocusMuzeiArtSource.class).create().get();
        long before = System.currentTimeMillis();
        source.onUpdate(0);
        awaitUpdate(source);

        Artwork artwork = source.getCurrentArtwork();
        // The artwork uri's path must be one of the two "trip" files.
        assertTrue(Arrays.asList(beach.getPath(), hill.getPath()).contains(artwork.getImageUri().getPath()));
        long next = nextAlarm().triggerAtTime;
        // The alarm time falls between one hour after the update began and one hour after it
        // ended.
        assertTrue(next >= before + HOUR && next <= System.currentTimeMillis() + HOUR);
    }

    @Test
    public void aCollectionWithoutPicturesPublishesNothingAndTriesAgainAfterTheInterval() throws Exception {
        // No tag row is named "holidays", so the collection is empty.
        App.defaultPreferences.edit().putString("muzei_collection", "holidays").commit();
        FocusMuzeiArtSource source = Robolectric.buildService(FocusMuzeiArtSource.class).create().get();
        long before = System.currentTimeMillis();
        source.onUpdate(0);
        awaitUpdate(source);

        assertNull(source.getCurrentArtwork());
        // With nothing published, the retry uses the default interval from the resource.
        long interval = Long.parseLong(context.getString(R.string.preferences_muzei_change_interval_default));
        assertTrue(nextAlarm().triggerAtTime >= before + interval);
    }

    @Test
    public void aPictureGoneFromTheDiskStillSchedulesTheNextUpdate() throws Exception {
        App.defaultPreferences.edit().putString("muzei_collection", "home").commit();
        // The file is removed from disk, but its media store row and tag remain.
        cat.delete();
        FocusMuzeiArtSource source = Robolectric.buildService(FocusMuzeiArtSource.class).create().get();
        source.onUpdate(0);
        awaitUpdate(source);

        assertNull(source.getCurrentArtwork());
        // A failed update still schedules an alarm.
        assertNotNull(nextAlarm());
    }

    @Test
    public void bootStartsThePrefetchWhichLoadsTheAlbums() {
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the broadcast to the boot receiver.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(PrefetchService.class.getName(), started.getComponent().getClassName());
        // A service built this way has only run onCreate, so the intent is handled by a direct
        // call.
        PrefetchService prefetch = Robolectric.buildService(PrefetchService.class, started).create().get();
        prefetch.onHandleIntent(started);

        // Both tag names and both folder names appear as albums, in exactly this order.
        assertEquals("[home, House, trip, Trips]", Albums.getInstance().getAlbums().toString());
    }

    @Test
    public void glideIsBuiltThroughTheModuleAndRunsOnItsThreads() {
        List<GlideModule> modules = new ManifestParser(context).parse();
        // The manifest declares exactly one Glide module.
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideThreadSetupModule);

        // An 8 x 8 load is enough to make Glide start its worker threads.
        Glide.with(context).load(beach).override(8, 8).into(new ImageView(context));

        boolean moduleThread = false;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The test treats any live thread with this name prefix as proof that the module's
            // thread setup is in use.
            moduleThread |= thread.getName().startsWith("glide-source-unlimited-thread-");
        }
        assertTrue(moduleThread);
    }

    /**
     * Runs the main thread until the source has handed its loader back: the albums load on a
     * background thread and arrive on the main thread.
     */
    private static void awaitUpdate(FocusMuzeiArtSource source) throws InterruptedException {
        // Runs work already posted before checking whether the loader is still started.
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 500 rounds of 10 ms, about five seconds, until the source has released its loader.
        for (int i = 0; i < 500 && source.loader.isStarted(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        // The earliest scheduled alarm, or null if none was set.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    /**
     * A tag row names a picture by its media store path, as the tag selector writes them.
     */
    private void tag(String name, File file) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + " = ?",
                new String[] { file.getPath() }, null)) {
            // The file must have been indexed, or the cursor has no row to read.
            cursor.moveToFirst();
            TagRealmObject tag = App.realm.createObject(TagRealmObject.class);
            tag.setTag(name);
            // Stores the content uri's path, such as /external/images/media/7 for row 7, not the
            // file path.
            tag.setImgPath(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)).getPath());
        }
    }

    private static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes, not a decodable picture.
            out.write(new byte[] { 1, 2, 3 });
        }
        // Dates the file 5 × 24 hours back, that is 432,000,000 ms before now.
        file.setLastModified(System.currentTimeMillis() - 5 * 24 * HOUR);
        return file;
    }
}
