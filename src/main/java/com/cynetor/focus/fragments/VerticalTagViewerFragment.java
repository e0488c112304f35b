package com.cynetor.focus.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynetor.focus.Album;
import com.cynetor.focus.MediaStoreDataSingleton;
import com.cynetor.focus.MultiSelector;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.loaders.TagViewerLoader;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.tinybus.MediaStoreDeleted;
import com.cynetor.focus.tinybus.VaultUpdated;

import de.halfbit.tinybus.Subscribe;

import icepick.Icepick;

import java.util.List;

/**
 * Shows every album as a titled section of a square thumbnail grid, 4 columns in portrait and 7 in
 * landscape.
 */
public class VerticalTagViewerFragment extends PhotosAbstractFragment implements LoaderManager.LoaderCallbacks {

    int itemWidth;
    List albums;
    private AlbumAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_viewer, container, false);
        ButterKnife.bind(this, view);
        App.bus.a(this);

        int columnCount;
        boolean isPortrait = App.resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            columnCount = 4;
        } else {
            columnCount = 7;
        }

        // Calculate how much width each item will have
        boolean hasNavBar = App.resources.getBoolean(R.bool.has_permanent_nav_bar);
        // With a permanent nav bar both side margins are taken from the screen width.
        itemWidth = hasNavBar ?
                App.screenSize.x - (App.resources.getDimensionPixelSize(R.dimen.photoview_margin_horizontal) << 1)
                :
                App.screenSize.x;

        // Example: a 1080-pixel width with 4 columns gives 270, then item spacing is subtracted,
        // so 8 spacing yields 262.
        itemWidth /= columnCount;
        itemWidth = itemWidth - App.resources.getDimensionPixelSize(R.dimen.photoview_item_spacing);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.b(this, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            album = args.getParcelable("tagAlbum");

            // Refill the album's items from the shared media data
            if (album != null) {
                album.items.clear();
                // The shared data may still be null here; the album is then left empty until the
                // loader runs.
                if (MediaStoreDataSingleton.getInstance().getData() != null) {
                    album.items.addAll(MediaStoreDataSingleton.getInstance().getData().items);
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
            if (listView.getAdapter() == null) {
                adapter = new AlbumAdapter(this, LayoutInflater.from(getActivity()),
                        R.layout.list_item_photo, R.id.title, R.id.image,
                        0);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            // The adapter gets its own bus registration so it can hear multiselect destroy events;
            // the check keeps it from registering twice.
            if (!App.bus.c(adapter)) {
                App.bus.a(adapter);
            }

            if (listState != null) {
                listView.onRestoreInstanceState(listState);
            }
        }

        // Set up multiselect
        MultiSelector.getInstance().start(getActivity(), TagViewerActivity.getSelectionCallback());
        MultiSelector.getInstance().setEnabled(false);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Only refreshes the grid; the adapter then finishes the activity if no items are left.
     */
    @Subscribe
    public void onMediaStoreDeleted(MediaStoreDeleted event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onVaultUpdated(VaultUpdated event) {
        for (int i = 0; i < event.items.size(); i++) {
            MediaStoreData mediaStoreData = null;
            // Removes the first match by path from the first album holding it, then from the
            // shared data, and rebuilds the tag album from the shared data.
            for (int j = 0; j < albums.size(); j++) {
                for (int k = 0; k < ((Album) albums.get(j)).items.size(); k++) {
                    if (((MediaStoreData) ((Album) albums.get(j)).items.get(k)).path
                            .equals(((MediaStoreData) event.items.get(i)).path)) {
                        mediaStoreData = (MediaStoreData) ((Album) albums.get(j)).items.remove(k);
                        break;
                    }
                }
                if (mediaStoreData != null) {
                    break;
                }
            }

            for (int j = 0; j < MediaStoreDataSingleton.getInstance().getData().items.size(); j++) {
                if (((MediaStoreData) MediaStoreDataSingleton.getInstance().getData().items.get(j)).path
                        .equals(((MediaStoreData) event.items.get(i)).path)) {
                    MediaStoreDataSingleton.getInstance().getData().items.remove(j);
                    break;
                }
            }
            album.items.clear();
            album.items.addAll(MediaStoreDataSingleton.getInstance().getData().items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (listView != null) {
            // List position is kept in a field so the next load can restore it.
            listState = listView.onSaveInstanceState();
        }
        Icepick.a(this, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        getLoaderManager().a(0, null, this);
    }

    @Override
    public void onDestroyView() {
        // The adapter is unregistered first, so its handlers never run against a view that is
        // gone.
        if (adapter != null && App.bus.c(adapter)) {
            App.bus.b(adapter);
        }
        if (App.bus.c(this)) {
            App.bus.b(this);
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
