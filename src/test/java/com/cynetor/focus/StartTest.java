/*
 * Resolves and starts the app's launcher activity the way the home screen would, then checks that
 * App's statics are set and the main screen's views are inflated. startLauncher is static and
 * package-private, so Start and SupportTest also use it to begin from the same screen.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.cynetor.focus.activities.MainActivity;
import com.cynetor.focus.application.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to, as Android does.
     */
    static Activity startLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher entry is an activity-alias (one per launcher icon): start its target.
        ActivityInfo info = context.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // targetActivity is set only for an activity-alias; for a plain activity entry it is null,
        // and info.name is already the class. asSubclass throws ClassCastException if the resolved
        // name is not an Activity.
        Class<? extends Activity> activity = Class.forName(info.targetActivity != null ? info.targetActivity : info.name).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the returned activity
        // already has its views attached.
        return Robolectric.buildActivity(activity, launch).setup().get();
    }

    @Test
    public void launcherStartsMainActivityAfterApp() throws Exception {
        Activity activity = startLauncher();

        assertSame(MainActivity.class, activity.getClass());
        // App.context being the Robolectric application shows that App's own startup ran before
        // the activity was created.
        assertSame(RuntimeEnvironment.getApplication(), App.context);
        assertNotNull(App.eventBus);
        assertNotNull(App.realm);
        assertNotNull(App.gifBadge);
        assertSame(MainActivity.getToolbar(), activity.findViewById(R.id.toolbar));
        for (int id : new int[] {R.id.drawerLayout, R.id.fakeStatusBar, R.id.multi_selection_toolbar, R.id.recyclerView,
                R.id.swipeRefreshLayout, R.id.search_bar, R.id.search_bar_text, R.id.search_help_panel}) {
            assertNotNull(activity.findViewById(id));
        }
    }
}
