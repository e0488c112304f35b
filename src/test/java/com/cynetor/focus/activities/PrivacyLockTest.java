/*
 * Robolectric test of the viewer's privacy lock. It makes the app a supporter, indexes one picture
 * and opens it, turns the lock on from the menu and creates a passcode. It then checks that share
 * and back do nothing while locked, that a wrong code keeps the overlay, and that the right code
 * clears PasscodeImpl's lock and hides the overlay.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.PasscodeImpl;
import com.cynetor.focus.PasscodeTest;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;
import com.cynetor.focus.activities.passcode.PrivacyLockPasscodeActivity;
import com.cynetor.focus.model.Albums;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The viewer's privacy lock: it covers the picture and blocks the tools until the passcode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivacyLockTest {

    @Test
    public void lockedViewerOpensOnlyWithThePasscode() throws Exception {
        PasscodeTest.becomeSupporter();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Albums.getInstance().clearAlbums();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File beach = jpeg("Pictures/trips/beach.jpg", 1);
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        PictureViewPager viewer = tapThumbnail(VaultTest.loadedMainScreen(), 0, beach);

        // Without a passcode the lock first asks for one, and locks once it is made.
        menuItem(viewer, R.id.sherlock);
        // With no passcode yet, the lock item starts the new-passcode screen.
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(NewPasscodeActivity.class.getName(), intent.getComponent().getClassName());
        Activity create = Robolectric.buildActivity(NewPasscodeActivity.class, intent).setup().get();
        // The code is entered and then repeated, each time followed by done.
        PasscodeTest.type(create, "2580");
        PasscodeTest.done(create);
        PasscodeTest.type(create, "2580");
        PasscodeTest.done(create);

        assertTrue(PasscodeImpl.getInstance().isLocked());
        assertEquals(View.VISIBLE, viewer.lockOverlay.getVisibility());
        // While locked, share and back must do nothing: no activity is started and the viewer is
        // not finishing.
        viewer.share.performClick();
        viewer.onBackPressed();
        idle();
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertFalse(viewer.isFinishing());

        // Tapping the overlay asks for the passcode.
        viewer.lockOverlay.performClick();
        intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PrivacyLockPasscodeActivity.class.getName(), intent.getComponent().getClassName());
        Activity unlock = Robolectric.buildActivity(PrivacyLockPasscodeActivity.class, intent).setup().get();
        // A wrong code leaves the overlay in place.
        PasscodeTest.type(unlock, "1111");
        assertEquals(View.VISIBLE, viewer.lockOverlay.getVisibility());
        // Four deletes clear the four wrong digits, with idle after each press so it is handled
        // before the next one.
        for (int i = 0; i < 4; i++) {
            unlock.findViewById(R.id.delete).performClick();
            idle();
        }
        // Typing the right code, with no done press, finishes the unlock screen, clears the lock
        // and hides the overlay.
        PasscodeTest.type(unlock, "2580");

        assertTrue(unlock.isFinishing());
        assertFalse(PasscodeImpl.getInstance().isLocked());
        assertEquals(View.GONE, viewer.lockOverlay.getVisibility());
    }
}
