/*
 * Opens the settings screen the way the drawer does and checks its preference rows. The theme row
 * restarts the main screen dark. The passcode row opens creation or change depending on whether a
 * passcode exists. App lock is refused without premium, and the icon picker swaps which launcher
 * component is enabled. openSettings keeps the launched main screen in main, from which the icon
 * test takes the package manager. tap clicks rows through the ListView, so the list's own item
 * click handling runs.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.activities.passcode.EditPasscodeActivity;
import com.cynetor.focus.activities.passcode.NewPasscodeActivity;
import com.cynetor.focus.activities.secondary.SettingsActivity;
import com.cynetor.focus.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen, opened from the drawer: its preferences, the theme switch, the app lock
 * and the launcher icon.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The launcher started by openSettings, read after a test's actions.
     */
    private Activity main;

    private PreferenceFragment openSettings() throws Exception {
        main = StartTest.startLauncher();
        NavigationDrawerTest.click(main, R.id.navDrawerSettingsTitle);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Built from the drawer's intent, as the system would start it.
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The fragment binds its preferences to the list on a posted message.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the layout's settingsFragment id.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settingsFragment);
    }

    /**
     * A tap on a row of the preference list, as the list passes it on.
     */
    private static void tap(PreferenceFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // An identity check: the adapter holds the same Preference objects that findPreference
            // returns.
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                // No row view is passed, only the position and id, which is what the list hands to
                // its item click listener.
                list.performItemClick(null, i, adapter.getItemId(i));
                return;
            }
        }
        // Fails the test when the key has no row in the list.
        throw new AssertionError("no row " + key);
    }

    @Test
    public void themeSwitchRestartsTheMainScreenDark() throws Exception {
        NavigationDrawerTest.becomeSupporter();
        PreferenceFragment fragment = openSettings();
        // All eight rows must exist before the theme row is tapped.
        for (String key : new String[] {"become_a_supporter", "apptheme", "pwd_change", "import_tags", "recents_tag",
                "camera_tag", "applock", "change_icon"}) {
            assertNotNull(key, fragment.findPreference(key));
        }

        tap(fragment, "apptheme");

        Intent restart = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task, leaving only the new main screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        Activity dark = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        TypedValue isLight = new TypedValue();
        dark.getTheme().resolveAttribute(R.attr.isLightTheme, isLight, true);
        // isLightTheme resolves to data 0, which is false for a boolean attribute, so the new
        // theme is dark.
        assertEquals(0, isLight.data);
    }

    @Test
    public void passcodeRowCreatesAPasscodeFirstThenChangesIt() throws Exception {
        NavigationDrawerTest.becomeSupporter();
        PreferenceFragment fragment = openSettings();

        // No passcode exists yet, so the row opens the creation screen.
        tap(fragment, "pwd_change");
        assertEquals(NewPasscodeActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // Needs the supporter status set at the start of this test, or the keypad would not
        // finish.
        PasscodeTest.createPasscode("2580");
        tap(fragment, "pwd_change");
        assertEquals(EditPasscodeActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appLockIsRefusedWithoutPremium() throws Exception {
        // No supporter purchase here, so the app lock is not available.
        PreferenceFragment fragment = openSettings();
        SwitchPreference appLock = (SwitchPreference) fragment.findPreference("applock");

        tap(fragment, "applock");

        // Both the switch and the stored value stay off; getBoolean falls back to false if the key
        // was never written.
        assertFalse(appLock.isChecked());
        assertFalse(App.defaultPreferences.getBoolean("applock", false));
        assertEquals(GoPremiumActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenLauncherIconReplacesTheCurrentOne() throws Exception {
        PreferenceFragment fragment = openSettings();
        Preference changeIcon = fragment.findPreference("change_icon");

        tap(fragment, "change_icon");
        // The icon picker is the latest dialog shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView icons = dialog.getRecyclerView();
        icons.measure(0, 0);
        // A 2000 px tall layout gives every row a child view, so getChildAt works on any of them.
        icons.layout(0, 0, 600, 2000);
        // Original, Black, Christmas, ...: no Golden without the subscription.
        assertEquals(6, icons.getAdapter().getItemCount());
        // Child 1 is "Black", second in the picker's order.
        icons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PackageManager packageManager = main.getPackageManager();
        // Choosing Black enables the Black component and disables Original, so only the chosen
        // icon shows.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packageManager.getComponentEnabledSetting(new ComponentName(main, "com.cynetor.focus.Black")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                packageManager.getComponentEnabledSetting(new ComponentName(main, "com.cynetor.focus.Original")));
        // The choice is stored under app_icon and shown as the row's summary.
        assertEquals("Black", App.defaultPreferences.getString("app_icon", null));
        assertEquals("Black", changeIcon.getSummary());
    }
}
