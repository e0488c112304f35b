/*
 * Opens the support screen the way the drawer does, then checks its preference rows and the link
 * behind the rate row. Robolectric records started activities instead of launching them. So the
 * Intent from the drawer click is taken off the main activity and used to build SupportActivity.
 * The intent the rate row produces is then read the same way from the support screen.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cynetor.focus.activities.secondary.SupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The support screen, opened from the drawer: the version row and the link rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void supportRowOpensItsLinkThroughAChooser() throws Exception {
        Activity main = StartTest.startLauncher();
        NavigationDrawerTest.click(main, R.id.navDrawerSupportTitle);
        // getNextStartedActivity pops the recorded intent, so the drawer click must be the last
        // thing that started an activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity support = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        // Idling the main looper lets the preference fragment finish attaching, so its ListView
        // and adapter exist when read below.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) support.getFragmentManager().findFragmentById(R.id.supportFragment);

        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter rows = list.getAdapter();
        assertEquals(10, rows.getCount());
        assertEquals("1.0 (1)", fragment.findPreference("focus").getSummary());
        assertNotNull(fragment.findPreference("bugtracker").getIcon());

        for (int i = 0; i < rows.getCount(); i++) {
            // The row is matched by identity against the Preference object, because the adapter's
            // items are the preferences themselves. A null view is enough for performItemClick to
            // reach the list's item-click handling.
            if (rows.getItem(i) == fragment.findPreference("rate")) {
                list.performItemClick(null, i, rows.getItemId(i));
            }
        }

        Intent chooser = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.cynetor.focus"), link.getData());
    }
}
