/*
 * Drives the app lock end to end under Robolectric. The test stores a passcode and runs as a
 * supporter, then turns the lock on from settings, reached through the main screen's drawer. It
 * stops the main activity, sends the UI-hidden trim level and brings the activity back, which
 * makes the app start the lock screen, and the lock screen starts the passcode screen. A wrong
 * code keeps both screens up with "is_app_locked" set; the stored code finishes both and clears
 * the flag.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cynetor.focus.activities.AppLockActivity;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.passcode.AppLockPasscodeActivity;
import com.cynetor.focus.activities.secondary.SettingsActivity;
import com.cynetor.focus.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app lock: once the app was in the background, the next start of a screen is covered by the
 * lock screen until the passcode is entered.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /** Turns the app lock on with the settings switch, as the drawer's settings screen offers it. */
    private static void turnOnAppLock(Activity main) {
        // The drawer click only records a started intent; the settings activity is then built from
        // that intent by hand.
        NavigationDrawerTest.click(main, R.id.navDrawerSettingsTitle);
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        // Runs queued main-looper work so the preference fragment has its list and adapter before
        // they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settingsFragment);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The adapter's items are Preference objects, so the row is matched by identity with
            // the "applock" preference; clicking it toggles the switch from off to on, as the next
            // assertion checks.
            if (adapter.getItem(i) == fragment.findPreference("applock")) {
                list.performItemClick(null, i, adapter.getItemId(i));
            }
        }
        settings.finish();
    }

    @Test
    public void lockScreenCoversTheAppAfterTheBackgroundUntilThePasscode() throws Exception {
        // A supporter with passcode 2580 stored is set up before the main screen starts.
        NavigationDrawerTest.becomeSupporter();
        PasscodeTest.createPasscode("2580");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        turnOnAppLock(main.get());
        assertTrue(App.defaultPreferences.getBoolean("applock", false));

        // Pause and stop, then the trim level the system sends once no UI is visible, so the
        // following restart counts as a return from the background.
        main.pause().stop();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        main.restart().start().resume();

        // The lock screen is started through the application, so it is read from the application's
        // shadow and must carry NEW_TASK.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The "activity" extra names the class of the screen the lock covers.
        assertEquals(MainActivity.class.getName(), intent.getStringExtra("activity"));
        Activity lock = Robolectric.buildActivity(AppLockActivity.class, intent).setup().get();

        // No fingerprint here: the lock screen asks for the passcode at once.
        intent = shadowOf(lock).getNextStartedActivity();
        assertEquals(AppLockPasscodeActivity.class.getName(), intent.getComponent().getClassName());
        Activity passcode = Robolectric.buildActivity(AppLockPasscodeActivity.class, intent).setup().get();

        // A wrong four-digit code leaves both screens open and the lock flag set.
        PasscodeTest.type(passcode, "1111");
        assertFalse(passcode.isFinishing());
        assertFalse(lock.isFinishing());
        assertTrue(App.defaultPreferences.getBoolean("is_app_locked", false));

        // Four delete presses, one per digit typed, empty the field before the right code.
        for (int i = 0; i < 4; i++) NavigationDrawerTest.click(passcode, R.id.delete);
        PasscodeTest.type(passcode, "2580");

        assertTrue(passcode.isFinishing());
        assertTrue(lock.isFinishing());
        assertFalse(App.defaultPreferences.getBoolean("is_app_locked", false));
    }
}
