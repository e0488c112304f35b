/*
 * Drives MainFragment inside a bare FragmentActivity whose hand-built layout supplies the refresh
 * layout, list and content frame ids the fragment looks up. The test writes pictures and indexes
 * them into the media provider. It then posts, in order, a permission refusal, a permission grant,
 * and a RefreshAlbums event after a new folder appears, all on App.eventBus. Last, it taps the
 * first album's menu. Loading finishes off the main thread, so each step polls the main looper
 * until the list adapter reaches the expected count.
 */
package com.cynetor.focus.activities;

import static com.cynetor.focus.activities.ViewerScreens.idle;
import static com.cynetor.focus.activities.ViewerScreens.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.PermissionAllowed;
import com.cynetor.focus.bus.PermissionDenied;
import com.cynetor.focus.fragments.MainFragment;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.tinybus.RefreshAlbums;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The older albums list, hosted in a screen holding the refresh layout and list it expects.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsListFragmentTest {

    @Test
    public void listsAlbumsOnceAllowedRefreshesAndOpensTheTappedAlbum() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Albums is a singleton whose list would otherwise still hold albums from earlier work,
        // skewing the counts compared below.
        Albums.getInstance().clearAlbums();
        jpeg("Pictures/trips/1.jpg", 1);
        jpeg("DCIM/Camera/2.jpg", 2);
        // Indexing after the files are written lets the provider's queries return them.
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(host);
        refresh.setId(R.id.refresh_layout);
        ListView list = new ListView(host);
        list.setId(R.id.album_list_view);
        refresh.addView(list);
        FrameLayout root = new FrameLayout(host);
        FrameLayout container = new FrameLayout(host);
        container.setId(R.id.content_frame);
        root.addView(refresh);
        root.addView(container);
        host.setContentView(root);
        // commitNow attaches the fragment synchronously, so its views exist before the first idle
        // and the permission events.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new MainFragment()).commitNow();
        idle();
        // Without the storage permission nothing is read; a refusal is told, a grant loads the albums.
        assertEquals(null, list.getAdapter());
        App.eventBus.post(new PermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE));
        idle();
        TextView told = (TextView) host.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(host.getString(R.string.storage_permission_denied), told.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        App.eventBus.post(new PermissionAllowed(Manifest.permission.READ_EXTERNAL_STORAGE));
        // Polls until at least one album row appears, for up to 300 rounds of 20 ms each.
        waitForCount(list, 1);
        int albums = list.getAdapter().getCount();
        assertEquals(Albums.getInstance().getAlbums().size(), albums);
        assertTrue(Albums.getInstance().indexOfName("trips") >= 0);

        jpeg("Pictures/dogs/3.jpg", 3);
        MediaStoreProvider.index(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
        App.eventBus.post(new RefreshAlbums(true));
        // The one new folder, dogs, must add exactly one row to the count seen before the refresh.
        waitForCount(list, albums + 1);
        assertEquals(albums + 1, list.getAdapter().getCount());

        // The first card starts the albums tutorial once it is laid out.
        assertEquals(ClusterTutorialActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Album first = Albums.getInstance().getAlbums().get(0);
        // The fab opens a PopupMenu; ShadowPopupMenu keeps the latest one, so its items can be
        // read and its listener called directly.
        list.getChildAt(0).findViewById(R.id.open_cluster_fab).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem open = popup.getMenu().getItem(0);
        assertEquals(host.getString(R.string.cluster_submenu_open_album), open.getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(open);
        // Advances 300 ms of main-looper time, covering any delay between the menu choice and the
        // album screen being started.
        shadowOf(host.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TagViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The album travels as a Parcelable extra under tagAlbum; matching names checks that the
        // first album was sent.
        assertEquals(first.name, ((Album) intent.getParcelableExtra("tagAlbum")).name);
    }

    /**
     * Returns quietly after 300 rounds, about 6 s of sleep plus idling, even if the count is never
     * reached; the caller's following assertions then fail.
     */
    private static void waitForCount(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getCount() < count); i++) {
            Thread.sleep(20);
            idle();
        }
    }
}
