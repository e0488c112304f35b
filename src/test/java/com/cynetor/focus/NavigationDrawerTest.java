/*
 * Drives the main screen's navigation drawer under Robolectric. Each test starts the launcher with
 * an emptied Albums singleton, then clicks rows or posts RefreshDrawer on the app's event bus, and
 * reads views, lock modes or the next started activity. The package-private helpers
 * becomeSupporter and click are reused by the passcode, premium and settings tests. Because no
 * frames are drawn, settle advances the looper and calls the drawer's computeScroll itself before
 * an open or closed state is read.
 */
package com.cynetor.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynetor.focus.activities.GoPremiumActivity;
import com.cynetor.focus.activities.ManageCollections;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.activities.VaultSecurityActivity;
import com.cynetor.focus.activities.secondary.SettingsActivity;
import com.cynetor.focus.activities.secondary.SupportActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.RefreshDrawer;
import com.cynetor.focus.fragments.NavigationDrawerFragment;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's drawer: its destinations, its tag collections, its premium badges and its
 * lock during a multi-selection.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    /**
     * The launcher activity and its drawer layout, set anew before each test.
     */
    private Activity main;
    private DrawerLayout drawer;

    /**
     * The test's own purchase: the "supporter" subscription written into the billing library's
     * cache of owned subscriptions, where the library itself stores a verified purchase.
     */
    static void becomeSupporter() {
        Context context = RuntimeEnvironment.getApplication();
        // commit, unlike apply, writes synchronously, so the cached subscription is in place
        // before the caller goes on.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getPackageName() + "_preferences.subscriptions.cache.v2_6", "supporter>>>>>{}")
                .commit();
    }

    static void click(Activity activity, int id) {
        // performClick runs the view's click listener at once; the idle then runs whatever that
        // listener posted.
        activity.findViewById(id).performClick();
        // Lets ButterKnife's click debouncing reset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Emptied before launch so no tag albums from other tests reach the drawer.
        Albums.getInstance().clearAlbums();
        main = StartTest.startLauncher();
        drawer = (DrawerLayout) main.findViewById(R.id.drawerLayout);
    }

    /**
     * Robolectric draws no frames: one frame once the drawer's slide has had its time.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer to where its slide has got after the second of looper
        // time; the last idle runs what that posts.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        // getNextStartedActivity takes one intent off the shadow's queue each call, and returns
        // null once it is empty, so this throws if nothing was started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void overflowOpensTheDrawerThatReachesEachDestination() {
        click(main, R.id.overflow);
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // rows and screens are parallel: the row at index i must start the screen at index i.
        int[] rows = {R.id.navDrawerPremium, R.id.hide_show_collections, R.id.navDrawerTheVaultTitle,
                R.id.navDrawerSettingsTitle, R.id.navDrawerSupportTitle};
        Class[] screens = {GoPremiumActivity.class, ManageCollections.class, VaultSecurityActivity.class,
                SettingsActivity.class, SupportActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // Each row's intent is taken before the next click, so the comparison reads the screen
            // that row started.
            assertEquals(screens[i].getName(), nextStarted());
        }

        // All photos is the main list under the drawer.
        click(main, R.id.overflow);
        // This row starts no activity; it closes the drawer, which settle lets finish.
        click(main, R.id.navDrawerAllPhotosTitle);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerListsTheTagCollectionsAndOpensOne() {
        Album untagged = new Album();
        untagged.name = "Camera";
        Album tag = new Album();
        tag.name = "trip";
        // Only the album with hasTag set counts in the drawer: two albums are added, one row is
        // expected.
        tag.hasTag = true;
        Albums.getInstance().addAlbum(untagged);
        Albums.getInstance().addAlbum(tag);
        App.eventBus.post(new RefreshDrawer());

        RecyclerView list = (RecyclerView) main.findViewById(R.id.navDrawerRecyclerView);
        // Measure and layout make the RecyclerView create its child views, so getChildAt(0) below
        // is not null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.noTags).getVisibility());

        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TagViewerActivity.class.getName(), intent.getComponent().getClassName());
        // albumPosition is 1, the tag album's index in Albums: "Camera" went in first at 0, "trip"
        // second.
        assertEquals(1, intent.getIntExtra("albumPosition", -1));
    }

    @Test
    public void premiumBadgesFollowTheSupporterStatus() {
        // Without a purchase, the premium badges show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.navDrawerPremium).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.premiumThevault).getVisibility());

        becomeSupporter();
        App.eventBus.post(new RefreshDrawer());

        // With the supporter subscription cached and the drawer refreshed, all three badges are
        // hidden.
        assertEquals(View.GONE, main.findViewById(R.id.navDrawerPremium).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.premiumThevault).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.premiumHideShowCollections).getVisibility());
    }

    @Test
    public void multiSelectionKeepsTheDrawerClosedUntilItEnds() {
        // Starting a multi-selection locks the drawer closed.
        NavigationDrawerFragment.onMultiSelectStart();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        // Each row's adapter ends the selection once.
        NavigationDrawerFragment.onMultiSelectEnd();
        // The drawer reads as unlocked only after this second end call.
        NavigationDrawerFragment.onMultiSelectEnd();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        NavigationDrawerFragment.onMultiSelectStart();
        // Hiding the selection unlocks the drawer after a single start, with no end call.
        NavigationDrawerFragment.onMultiSelectionHidden();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }
}
