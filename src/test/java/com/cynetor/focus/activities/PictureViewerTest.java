/*
 * Robolectric tests of the picture viewer that index small files into a media store provider and
 * open the viewer from a main screen thumbnail, a collection grid or an outside VIEW intent. Each
 * test then drives one tool and checks the intents it started, the state of its views or the files
 * left on disk. The shared albums and the storage permission are reset before each test. Two
 * shadows replace platform classes: one records what the print tool hands over, the other lets the
 * real wallpaper manager run. Helpers at the end collect grid cells, match album entries to files
 * and build resolve infos.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.secondary.VideoPlayerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Albums;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The picture viewer opened from the main screen's album rows, and each of its tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureViewerTest {

    /**
     * The application context, kept for indexing, package manager setup and string lookups.
     */
    private Context context;
    /**
     * Root of external storage, the folder each test indexes after writing its files.
     */
    private File storage;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        storage = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Clears albums built by an earlier test from the shared Albums instance.
        Albums.getInstance().clearAlbums();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void opensAtTheTappedPictureAndSwipesToTheNext() throws Exception {
        jpeg("Pictures/trips/a.jpg", 1);
        File b = jpeg("Pictures/trips/b.jpg", 2);
        jpeg("Pictures/trips/c.jpg", 3);
        MediaStoreProvider.index(context, storage);
        MainActivity main = mainScreen();
        // The tapped picture's index is looked up in the first visible album, since this test does
        // not fix the order in which a, b and c are sorted.
        ArrayList<MediaStoreData> album = Albums.getInstance().getVisibleAlbums().get(0).mediaList;
        int tapped = album.indexOf(mediaAt(album, b));

        PictureViewPager viewer = tapThumbnail(main, 0, b);
        assertEquals(tapped, viewer.viewPager.getCurrentItem());
        assertEquals(b.getPath(), viewer.getCurrentPicture().getMediaStoreData().path);
        // All three pictures of the album become pages.
        assertEquals(3, viewer.viewPager.getAdapter().getCount());

        viewer.viewPager.beginFakeDrag();
        // Dragging left by 80% of the page width passes the half-way point, so the pager settles
        // on the next page; idle then runs the settle.
        viewer.viewPager.fakeDragBy(-viewer.viewPager.getWidth() * 0.8f);
        viewer.viewPager.endFakeDrag();
        idle();

        assertEquals(tapped + 1, viewer.viewPager.getCurrentItem());
        // The next page must show the album's next entry, compared by URI.
        assertEquals(album.get(tapped + 1).uri, viewer.getCurrentPicture().getMediaStoreData().uri);
    }

    @Test
    public void albumPositionCountsOnlyVisibleAlbums() throws Exception {
        // Older than a day, so no Recent album holds them; the hidden album comes first.
        long old = System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000L;
        // The old date is set after the file is written and before indexing, so the store records
        // it.
        jpeg("Pictures/aaa/hidden.jpg", 1).setLastModified(old);
        File beach = jpeg("Pictures/trips/beach.jpg", 2);
        beach.setLastModified(old);
        // Setting the collection preference keyed aaa to false hides that album from the visible
        // list.
        App.collectionsPreferences.edit().putBoolean("aaa", false).commit();
        MediaStoreProvider.index(context, storage);

        // Position 0 counts only visible albums, so it reaches the beach album even though the
        // hidden one comes first.
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);

        // Only beach is in its album, so the pager holds a single page.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(beach.getPath(), viewer.getCurrentPicture().getMediaStoreData().path);
    }

    @Test
    public void shareSendsThePictureUri() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);

        click(viewer.share);

        // Share goes through a chooser whose wrapped intent is ACTION_SEND with the picture's
        // content URI as the stream.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(mediaUri(beach), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", send.getType());
    }

    @Test
    public void deleteFromTheGridRemovesTheFileThePageAndTheCell() throws Exception {
        long old = System.currentTimeMillis() - 5 * 24 * 60 * 60 * 1000L;
        jpeg("Pictures/trips/a.jpg", 1).setLastModified(old);
        jpeg("Pictures/trips/b.jpg", 2).setLastModified(old);
        MediaStoreProvider.index(context, storage);
        // The album's collection screen, from the album's title on the main screen.
        MainActivity main = mainScreen();
        // Clicking the title of the first album row starts the collection screen.
        click(((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.title));
        final TagViewerActivity collection = Robolectric.buildActivity(TagViewerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The grid lays out after setup, so the test waits for both cells.
        await(() -> cells(collection).size() == 2);
        click(cells(collection).get(0));
        PictureViewPager viewer = Robolectric.buildActivity(PictureViewPager.class,
                shadowOf(collection).getNextStartedActivity()).setup().get();
        idle();
        // The shown file is read from the viewer, since the grid order of a and b is not fixed
        // here.
        File shown = new File(viewer.getCurrentPicture().getMediaStoreData().path);

        menuItem(viewer, R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Deletion waits for the confirmation dialog's positive button.
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(shown.exists());
        // Deleting must drop the page, move the viewer to the remaining picture that still exists,
        // and remove its cell from the collection grid that is still open.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertFalse(shown.getPath().equals(viewer.getCurrentPicture().getMediaStoreData().path));
        assertTrue(new File(viewer.getCurrentPicture().getMediaStoreData().path).exists());
        assertEquals(1, cells(collection).size());
    }

    @Test
    public void setAsOffersThePictureToOtherApps() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);

        menuItem(viewer, R.id.setas);

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(mediaUri(beach), attach.getData());
    }

    /** Keeps what is handed to the print service. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static so the test can read them after the viewer calls print; they hold the arguments
         * of the last call.
         */
        static String jobName;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            document = documentAdapter;
            // The test reads only the recorded arguments, so no print job is returned.
            return null;
        }
    }

    @Test
    @Config(shadows = RecordingPrintManager.class)
    public void printHandsThePictureToThePrintService() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 3);
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);

        menuItem(viewer, R.id.print);

        assertEquals(context.getString(R.string.print_job_name), RecordingPrintManager.jobName);
        // The support library's document holds the decoded picture.
        Field field = RecordingPrintManager.document.getClass().getDeclaredField("val$bitmap");
        field.setAccessible(true);
        Bitmap printed = (Bitmap) field.get(RecordingPrintManager.document);
        assertEquals(64, printed.getWidth());
        assertEquals(48, printed.getHeight());
        // A tolerance of 8 on the red channel absorbs JPEG compression error in the decoded pixel.
        assertEquals(0xC0, Color.red(printed.getPixel(10, 10)), 8);
    }

    /**
     * Robolectric's own WallpaperManager shadow does not load on this SDK (it names a class of a
     * later one), so the real WallpaperManager runs.
     */
    @Implements(WallpaperManager.class)
    public static class PlainWallpaperManager {
    }

    @Test
    @Config(shadows = PlainWallpaperManager.class)
    public void wallpaperStartsTheSystemCropper() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);
        // A home app that crops and sets wallpapers.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // The package manager is told that a home app named launcher exists and that it handles
        // crop-and-set-wallpaper for this picture's URI.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(home, resolveInfo("launcher"));
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, mediaUri(beach)).setPackage("launcher"),
                resolveInfo("launcher"));

        menuItem(viewer, R.id.set_wallpaper);

        // The started intent must ask to crop and set the wallpaper, with the picture's URI as its
        // data.
        Intent crop = shadowOf(viewer).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, crop.getAction());
        assertEquals(mediaUri(beach), crop.getData());
    }

    @Test
    public void aVideoPageOpensThePlayerWithItsUri() throws Exception {
        File clip = file("Movies/clips/clip.mp4", new byte[] {1, 2, 3});
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, clip);

        View page = viewer.viewPager.findViewWithTag(0);
        // On a video page, child 1 is the play button.
        FloatingActionButton play = (FloatingActionButton) ((ViewGroup) page).getChildAt(1);
        // Video pages hide the edit button.
        assertEquals(View.GONE, viewer.edit.getVisibility());
        click(play);

        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The player gets the clip's media store URI under the video_uri extra.
        assertEquals(mediaUri(clip), started.getParcelableExtra("video_uri"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        // The VideoView is the first child of the player container; its shadow records the URI it
        // was given.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.player)).getChildAt(0);
        assertEquals(mediaUri(clip).toString(), shadowOf(video).getVideoURIString());
    }

    @Test
    public void pagesFollowTheMimeType() throws Exception {
        File still = jpeg("Pictures/mixed/a.jpg", 1);
        File webp = file("Pictures/mixed/b.webp", new byte[] {1, 2, 3});
        MediaStoreProvider.index(context, storage);
        MainActivity main = mainScreen();
        ArrayList<MediaStoreData> album = Albums.getInstance().getVisibleAlbums().get(0).mediaList;

        PictureViewPager viewer = tapThumbnail(main, 0, still);

        // Pages are tagged with their album index: the JPEG page is a group whose child 1 is the
        // tiled image view, while the WebP page is itself a drawee view.
        View stillPage = viewer.viewPager.findViewWithTag(album.indexOf(mediaAt(album, still)));
        assertTrue(((ViewGroup) stillPage).getChildAt(1) instanceof SubsamplingScaleImageView);
        assertTrue(viewer.viewPager.findViewWithTag(album.indexOf(mediaAt(album, webp))) instanceof SimpleDraweeView);
        // Edit stays visible because the current page is the JPEG.
        assertEquals(View.VISIBLE, viewer.edit.getVisibility());
    }

    @Test
    public void theOverflowButtonShowsOnTheBlackBar() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);

        // The overflow icon must leave some light pixels on the black bar, or it could not be
        // seen.
        assertTrue(lightPixelsOnBlack(viewer.overflow) > 0);
    }

    @Test
    public void tapTogglesTheToolsAndTheSystemBars() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, storage);
        PictureViewPager viewer = tapThumbnail(mainScreen(), 0, beach);

        // The picture takes taps once its preview has loaded.
        final View picture = ((ViewGroup) viewer.viewPager.findViewWithTag(0)).getChildAt(1);
        // Polls until the picture view has a click listener.
        await(picture::hasOnClickListeners);
        click(picture);

        assertEquals(View.GONE, viewer.tools.getVisibility());
        // The tap hides the tools and sets the fullscreen flag; the flag is tested with a mask
        // because other system UI flags may be set too.
        assertTrue((viewer.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void viewIntentFromAnotherAppShowsThatPicture() throws Exception {
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(context, storage);
        // setPackage limits resolution to this app, so the check shows its manifest routes a VIEW
        // of image/jpeg to the viewer.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(mediaUri(beach), "image/jpeg").setPackage(context.getPackageName());
        assertEquals(PictureViewPager.class.getName(), context.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        PictureViewPager viewer = Robolectric.buildActivity(PictureViewPager.class, view).setup().get();

        // Opened with an outside URI, the viewer shows just that one picture.
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(mediaUri(beach), viewer.getCurrentPicture().getMediaStoreData().uri);
    }

    private static List<View> cells(TagViewerActivity collection) {
        List<View> cells = new ArrayList<>();
        RecyclerView grid = (RecyclerView) collection.findViewById(R.id.recyclerView);
        // A null grid yields an empty list, and rows with no parent_layout view are skipped.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.parent_layout);
            if (cell != null) cells.add(cell);
        }
        return cells;
    }

    private static MediaStoreData mediaAt(ArrayList<MediaStoreData> album, File file) {
        for (MediaStoreData data : album) {
            // Matches by path; with no match it returns null, for which indexOf gives -1.
            if (data.path.equals(file.getPath())) return data;
        }
        return null;
    }

    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // The activity name is the package name plus .Main.
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
