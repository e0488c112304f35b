/*
 * Drives the single picture viewer under Robolectric with one indexed JPEG. setUp writes the file,
 * indexes external storage into the media provider and keeps the file's content uri, which each
 * test passes in a VIEW or SEND intent. The tests press the viewer's buttons and overflow menu
 * items, then read the intents it started through next, checking the target screen and the uri or
 * path each one carries. The lock and delete steps also check the passcode state, the lock overlay
 * and whether the file is still on disk.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.PasscodeTest;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.SwipePwdCreated;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The older single picture viewer, started by another app with a picture's uri, and its tools.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SinglePictureViewerTest {

    /**
     * Rewritten by setUp before each test; the missing-file test deletes it after indexing.
     */
    private File beach;
    private Uri uri;

    @Before
    public void setUp() throws Exception {
        // The provider is registered under the media authority before anything is indexed into it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        beach = jpeg("Pictures/trips/beach.jpg", 1);
        // Runs after the file is written, so the scan of external storage includes it.
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        uri = mediaUri(beach);
    }

    @Test
    public void viewIntentShowsThePictureAndTheToolsStartTheirScreens() throws Exception {
        final SinglePictureViewer viewer = Robolectric.buildActivity(SinglePictureViewer.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")).setup().get();
        idle();
        // This test never sets tags_tutorial_shown, so the first started screen is the tags
        // tutorial; the other tests set the flag first.
        assertEquals(TagsTutorialActivity.class.getName(), next(viewer).getComponent().getClassName());
        await(() -> viewer.imageView.isReady());
        assertEquals(64, viewer.imageView.getSWidth());
        // The overflow button shows on the black tools bar.
        assertTrue(lightPixelsOnBlack(viewer.overflow) > 0);

        click(viewer.share);
        // Share starts a chooser, so the picture uri is in the stream extra of the intent wrapped
        // under EXTRA_INTENT.
        assertEquals(uri, next(viewer).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
        click(viewer.edit);
        Intent edit = next(viewer);
        assertEquals(PictureEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(uri, edit.getParcelableExtra("picture_uri"));
        click(viewer.tags);
        Intent tags = next(viewer);
        assertEquals(TagSelector.class.getName(), tags.getComponent().getClassName());
        // The tag selector gets the uri's path as a string, not the uri itself.
        assertEquals(uri.getPath(), tags.getStringExtra("file_path"));
        overflowItem(viewer, R.id.details);
        Intent details = next(viewer);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent is replayed into a built DetailsActivity, whose first row holds the
        // file name in its second column.
        final DetailsActivity shown = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        await(() -> shown.listView != null && shown.listView.getAdapter() != null);
        assertEquals("beach.jpg", ((String[]) shown.listView.getAdapter().getItem(0))[1]);
    }

    @Test
    public void sendIntentLocksUnlocksAndDeletesThePicture() throws Exception {
        // Sets up a supporter with passcode 2580 for the lock step, and marks the tutorial shown
        // so no tutorial screen is queued ahead of the passcode screen.
        PasscodeTest.becomeSupporter();
        PasscodeImpl.getInstance().setPasscode("2580");
        App.defaultPreferences.edit().putBoolean("tags_tutorial_shown", true).commit();
        SinglePictureViewer viewer = Robolectric.buildActivity(SinglePictureViewer.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)).setup().get();
        // A SEND intent carries the uri in EXTRA_STREAM rather than in its data, yet the viewer
        // still ends up with it as imageUri.
        assertEquals(uri, viewer.imageUri);

        overflowItem(viewer, R.id.lock);
        assertTrue(PasscodeImpl.getInstance().isLocked());
        assertEquals(View.VISIBLE, viewer.lockOverlay.getVisibility());
        click(viewer.share);
        click(viewer.lockOverlay);
        // next returns the passcode screen here, so the share click before it started nothing
        // while the picture was locked.
        assertEquals(PasscodeActivity.class.getName(), next(viewer).getComponent().getClassName());
        // The passcode screen posts the unlock once the passcode is right.
        App.eventBus.post(new SwipePwdCreated(false));
        assertFalse(PasscodeImpl.getInstance().isLocked());
        assertEquals(View.GONE, viewer.lockOverlay.getVisibility());

        overflowItem(viewer, R.id.deletePicture);
        // Confirming the dialog's positive button deletes the file and finishes the viewer.
        viewer.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(beach.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    @Config(shadows = PictureViewerTest.RecordingPrintManager.class)
    public void aMissingFileShowsNothingAndPrintsNothing() throws Exception {
        App.defaultPreferences.edit().putBoolean("tags_tutorial_shown", true).commit();
        // Deleted after setUp indexed it, so the uri still has a store row while the file itself
        // is gone.
        beach.delete();
        SinglePictureViewer viewer = Robolectric.buildActivity(SinglePictureViewer.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg")).setup().get();
        idle();

        overflowItem(viewer, R.id.print);
        assertFalse(viewer.imageView.isImageLoaded());
        // A null job name shows that no print job was recorded.
        assertNull(PictureViewerTest.RecordingPrintManager.jobName);
    }

    /**
     * Pops the intents the activity started, one per call in start order, and returns null once
     * none are left.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the overflow popup, then fires the menu item directly on the PopupMenu kept in the
     * button's tag; idle follows so the action's effects are in place before the caller asserts.
     */
    private static void overflowItem(PictureViewerAbstractActivity viewer, int id) {
        click(viewer.overflow);
        ((PopupMenu) viewer.overflow.getTag()).getMenu().performIdentifierAction(id, 0);
        idle();
    }
}
