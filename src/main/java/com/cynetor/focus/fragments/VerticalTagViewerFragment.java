/*
 * Shows the albums returned by TagViewerLoader for one tag album as a sectioned photo grid through
 * AlbumAdapter. onCreateView sizes square cells from the screen width and column count, onCreate
 * refills the tag album from the current album in Albums, and onResume starts the loader whose
 * result reaches onAlbumsLoaded. That method creates the adapter once, redraws it on later results
 * and registers it with the event bus, which onDestroyView undoes along with the fragment's own
 * registration. While registered, deletions redraw the grid and vault updates remove items by path
 * from the loaded albums, the current album and the tag album.
 */
package com.cynetor.focus.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetor.focus.R;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.loaders.TagViewerLoader;
import com.cynetor.focus.bus.MediaStoreDeleted;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.tinybus.VaultUpdated;


import icepick.Icepick;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VerticalTagViewerFragment extends PhotosAbstractFragment implements LoaderManager.LoaderCallbacks {

    /**
     * Square cell edge in pixels, computed in onCreateView and read by AlbumAdapter for every
     * cell.
     */
    int itemWidth;
    /**
     * Replaced by each load result; AlbumAdapter and onVaultUpdated read it directly.
     */
    List albums;
    private AlbumAdapter adapter;
    private Unbinder unbinder;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_viewer, container, false);
        unbinder = ButterKnife.bind(this, view);
        App.eventBus.register(this);

        int columnCount;
        boolean isPortrait = App.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // 4 columns in portrait, 7 in landscape.
        if (isPortrait) {
            columnCount = 4;
        } else {
            columnCount = 7;
        }

        // Calculate how much width each item will have
        boolean hasNavBar = App.resources.getBoolean(R.bool.has_permanent_nav_bar);
        // With a permanent navigation bar the horizontal margin is taken off both sides; the left
        // shift doubles it.
        itemWidth = hasNavBar ?
                App.screenSize.x - (App.resources.getDimensionPixelSize(R.dimen.photoview_margin_horizontal) << 1)
                :
                App.screenSize.x;

        // Integer division, then the spacing is subtracted: 1080px wide with 16px margins and 4
        // columns gives (1080 - 32) / 4 = 262, and a 4px spacing leaves 258.
        itemWidth /= columnCount;
        itemWidth = itemWidth - App.resources.getDimensionPixelSize(R.dimen.photoview_item_spacing);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            album = args.getParcelable("tagAlbum");

            // Refill the album's items from the shared media data
            if (album != null) {
                album.mediaList.clear();
                // Without a current album the tag album stays empty.
                if (Albums.getInstance().getCurrentAlbum() != null) {
                    album.mediaList.addAll(Albums.getInstance().getCurrentAlbum().mediaList);
                }
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new TagViewerLoader(getActivity(), album);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onAlbumsLoaded(loader, (List) data);
    }

    public void onAlbumsLoaded(Loader loader, List albums) {
        this.albums = albums;
        if (listView != null) {
            // The adapter is created only on the first result; later deliveries redraw it, which
            // finishes the activity if nothing is left.
            if (listView.getAdapter() == null) {
                adapter = new AlbumAdapter(this, LayoutInflater.from(getActivity()),
                        R.layout.list_item_photo, R.id.title, R.id.image,
                        0);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // Guarded because onAlbumsLoaded runs for every load result and the adapter may
            // already be registered.
            if (!App.eventBus.isRegistered(adapter)) {
                App.eventBus.register(adapter);
            }

            // Restored after the data is set so the saved position applies to the filled list.
            if (listViewState != null) {
                listView.onRestoreInstanceState(listViewState);
            }
        }

        // Set up multiselect
        MultiSelector.getInstance().attach(getActivity(), TagViewerActivity.getMultiSelectionToolbar(), TagViewerActivity.getFakeStatusBar());
        MultiSelector.getInstance().updateToolbar(false);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Subscribe
    public void onMediaStoreDeleted(MediaStoreDeleted event) {
        // The redraw recounts items, so deleting the last one closes the activity through
        // AlbumAdapter.notifyDataSetChanged.
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onVaultUpdated(VaultUpdated event) {
        // Each updated path removes at most one entry across the loaded albums, since the first
        // match stops both loops, and one from the current album; the tag album is then refilled
        // from the current album.
        for (int i = 0; i < event.items.size(); i++) {
            MediaStoreData mediaStoreData = null;
            for (int j = 0; j < albums.size(); j++) {
                for (int k = 0; k < ((Album) albums.get(j)).mediaList.size(); k++) {
                    if (((MediaStoreData) ((Album) albums.get(j)).mediaList.get(k)).path
                            .equals(((MediaStoreData) event.items.get(i)).path)) {
                        mediaStoreData = (MediaStoreData) ((Album) albums.get(j)).mediaList.remove(k);
                        break;
                    }
                }
                if (mediaStoreData != null) {
                    break;
                }
            }

            for (int j = 0; j < Albums.getInstance().getCurrentAlbum().mediaList.size(); j++) {
                if (((MediaStoreData) Albums.getInstance().getCurrentAlbum().mediaList.get(j)).path
                        .equals(((MediaStoreData) event.items.get(i)).path)) {
                    Albums.getInstance().getCurrentAlbum().mediaList.remove(j);
                    break;
                }
            }
            album.mediaList.clear();
            album.mediaList.addAll(Albums.getInstance().getCurrentAlbum().mediaList);
        }
        // One redraw after all updates; if no item remains, the activity is closed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            // Captured here so onAlbumsLoaded can restore the scroll position after the next load.
            listViewState = listView.onSaveInstanceState();
        }
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses loader 0, so resuming redelivers the last result and onAlbumsLoaded
        // runs again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onDestroyView() {
        // The adapter is unregistered first, and only if a load ever created it.
        if (adapter != null && App.eventBus.isRegistered(adapter)) {
            App.eventBus.unregister(adapter);
        }
        if (App.eventBus.isRegistered(this)) {
            App.eventBus.unregister(this);
        }
        unbinder.unbind();
        super.onDestroyView();
    }
}
