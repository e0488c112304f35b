/*
 * Drives the vault end to end through its screens with Robolectric, on a media store indexed from
 * files written to external storage. setUp gives each test a fresh media provider, an empty album
 * list and read permission. The main test then hides two pictures from the viewer, unlocks the
 * vault with the passcode, opens one hidden picture and moves it back out. Two shorter tests check
 * the exits: a non-supporter is sent to the premium screen, and backing out of the passcode leaves
 * the vault closed. The vault is always reached from the drawer row, through the lock screen.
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
import android.support.v7.widget.RecyclerView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.PasscodeTest;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.passcode.VaultPasscodeActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The vault: pictures hidden from the main screen, opened behind the passcode, and moved back out.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultTest {

    /**
     * External storage root, read in setUp; each test path is resolved against it.
     */
    private File storage;

    @Before
    public void setUp() {
        storage = Environment.getExternalStorageDirectory();
        // Registers the media provider under the "media" authority, so MediaStore queries from the
        // app and the test resolve against it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The album list is a shared singleton, so it is emptied before each test to keep albums
        // from an earlier test from showing up.
        Albums.getInstance().clearAlbums();
        // Without this grant the main screen's album loader cannot read storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The main screen once its albums are on screen (waiting on the loader from the main thread
     * could block the result it waits for).
     */
    static MainActivity loadedMainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Polls until the album list has at least one row on screen.
        await(() -> ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return main;
    }

    /**
     * Used where the test only needs the drawer, so it does not wait for albums.
     */
    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /** The drawer's vault row starts the vault's lock screen. */
    private static Intent vaultRow(MainActivity main) {
        main.findViewById(R.id.navDrawerTheVaultTitle).performClick();
        // Lets the click's posted work run before the started intent is read.
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails the test if the row started any screen other than the lock screen.
        assertEquals(VaultSecurityActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static VaultSecurityActivity openVaultLock(MainActivity main) {
        // The lock screen is built from the exact intent the drawer row started.
        VaultSecurityActivity security = Robolectric.buildActivity(VaultSecurityActivity.class, vaultRow(main)).setup().get();
        idle();
        return security;
    }

    @Test
    public void hiddenPicturesOpenBehindThePasscodeAndOneGoesBack() throws Exception {
        // Supporter status and a passcode are both needed before the lock screen asks for the
        // passcode rather than sending the user elsewhere.
        PasscodeTest.becomeSupporter();
        PasscodeTest.createPasscode("2580");
        // The shade gives each file its own colour: 1 gives 0xFF402010 and 2 gives 0xFF804020.
        File a = jpeg("Pictures/trips/a.jpg", 1);
        File b = jpeg("Pictures/trips/b.jpg", 2);
        // Indexes every file under storage, so the main screen can list both pictures in the trips
        // folder.
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), storage);
        MainActivity main = loadedMainScreen();

        // The viewer's "move to vault", once on a and once on b, the page that takes its place.
        PictureViewPager hider = tapThumbnail(main, 0, a);
        menuItem(hider, R.id.unveil_item);
        // After a leaves, b moves into the current page, so the second menu pick acts on b.
        assertEquals(b.getPath(), hider.getCurrentPicture().getMediaStoreData().path);
        menuItem(hider, R.id.unveil_item);
        File hiddenA = new File(storage, ".Vault/a.jpg");
        File hiddenB = new File(storage, ".Vault/b.jpg");
        // The move runs in the background, and await returns quietly after thirty seconds, so the
        // next assertion is what fails if the move never finished.
        await(() -> hiddenA.exists() && hiddenB.exists());
        // Neither original remains, so hiding moves a file rather than copying it.
        assertFalse(a.exists() || b.exists());

        // No fingerprint here: the lock screen asks for the passcode.
        VaultSecurityActivity security = openVaultLock(main);
        Intent request = shadowOf(security).getNextStartedActivity();
        assertEquals(VaultPasscodeActivity.class.getName(), request.getComponent().getClassName());
        Activity passcode = Robolectric.buildActivity(VaultPasscodeActivity.class, request).setup().get();
        PasscodeTest.type(passcode, "2580");
        // The test passes no result back by hand, yet both screens are already finishing and the
        // lock screen has started the vault.
        assertTrue(passcode.isFinishing());
        assertTrue(security.isFinishing());

        Intent intent = shadowOf(security).getNextStartedActivity();
        assertEquals(VaultActivity.class.getName(), intent.getComponent().getClassName());
        VaultActivity vault = Robolectric.buildActivity(VaultActivity.class, intent).setup().get();
        idle();
        RecyclerView grid = (RecyclerView) vault.findViewById(R.id.recycler_view);
        // Both hidden pictures are listed.
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.getChildAt(0).performClick();
        intent = shadowOf(vault).getNextStartedActivity();
        assertEquals(PictureViewPager.class.getName(), intent.getComponent().getClassName());
        PictureViewPager viewer = Robolectric.buildActivity(PictureViewPager.class, intent).setup().get();
        idle();
        // The first cell opens hiddenA, the vault copy, not the original path.
        assertEquals(hiddenA.getPath(), viewer.getCurrentPicture().getMediaStoreData().path);

        // The album is read before the restore so that, once the grid reloads, the test can check
        // that the old album was unregistered.
        Album shown = ReflectionHelpers.getField(vault, "album");
        menuItem(viewer, R.id.unveil_item);
        // The picture comes back directly under Pictures, not into the trips folder it was hidden
        // from.
        File restored = new File(storage, "Pictures/a.jpg");
        await(() -> restored.exists() && grid.getAdapter().getItemCount() == 1);
        assertFalse(hiddenA.exists());
        assertTrue(hiddenB.exists());
        // Repeated after the wait because await does not fail on its own when it times out.
        assertEquals(1, grid.getAdapter().getItemCount());
        // The reload's album takes the place of the earlier one on the event bus.
        assertFalse(App.eventBus.isRegistered(shown));
        assertTrue(App.eventBus.isRegistered(ReflectionHelpers.getField(vault, "album")));
    }

    @Test
    public void vaultIsOnlyForSupporters() {
        // A screen finished in onCreate is not started any further.
        VaultSecurityActivity security = Robolectric.buildActivity(VaultSecurityActivity.class, vaultRow(startMain()))
                .create().get();

        assertTrue(security.isFinishing());
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(security).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingThePasscodeKeepsTheVaultShut() {
        PasscodeTest.becomeSupporter();
        PasscodeTest.createPasscode("2580");
        VaultSecurityActivity security = openVaultLock(startMain());
        Intent request = shadowOf(security).getNextStartedActivity();
        Activity passcode = Robolectric.buildActivity(VaultPasscodeActivity.class, request).setup().get();

        // Backing out of the passcode screen sets its result code.
        passcode.onBackPressed();
        // The test hands the passcode screen's result code to the lock screen by hand, as it would
        // come back from that screen.
        shadowOf(security).receiveResult(request, shadowOf(passcode).getResultCode(), null);

        assertTrue(security.isFinishing());
        // Null means no vault was started after the passcode was abandoned.
        assertNull(shadowOf(security).getNextStartedActivity());
    }
}
