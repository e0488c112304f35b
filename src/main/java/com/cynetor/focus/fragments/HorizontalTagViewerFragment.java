/*
 * Shows the albums returned by TagViewerLoader for one tag album as a vertical list of rows, each
 * a horizontal thumbnail grid built by AlbumsAdapter. onCreate takes the album from the "tagAlbum"
 * argument and refills its items from the current album in Albums; onResume starts the loader, and
 * each result lands in onAlbumsLoaded, which creates the adapter the first time and refreshes it
 * afterwards. The fragment registers with the event bus when its view is created and unregisters
 * when it is destroyed; in between, a vault update removes the given items by path from the loaded
 * albums, the current album and the tag album.
 */
package com.cynetor.focus.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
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
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.tinybus.VaultUpdated;

import icepick.Icepick;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HorizontalTagViewerFragment extends PhotosAbstractFragment implements LoaderManager.LoaderCallbacks  {

    /**
     * Set by onAlbumsLoaded and read directly by AlbumsAdapter and onVaultUpdated, so both rely on
     * a load having finished.
     */
    List albums;
    /**
     * One instance is added to every row's RecyclerView to record its scroll state.
     */
    RecyclerView.OnScrollListener scrollListener = new ThumbnailScrollListener(this);

    private AlbumsAdapter albumsAdapter;
    private Unbinder unbinder;
    ListView listView;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onAlbumsLoaded(loader, (List) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_viewer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so vault events only arrive while the
        // view exists.
        App.eventBus.register(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (getArguments() != null) {
            album = getArguments().getParcelable("tagAlbum");

            // Refill the album's items from the shared media data
            if (album != null) {
                // Clearing first means the parcelled items are replaced by the current album's
                // items, not appended to.
                album.mediaList.clear();
                album.mediaList.addAll(Albums.getInstance().getCurrentAlbum().mediaList);
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // The loader works from the tag album filled in onCreate.
        return new TagViewerLoader(getActivity(), album);
    }

    public void onAlbumsLoaded(Loader loader, List albums) {
        this.albums = albums;
        if (listView != null) {
            // The adapter is created only on the first result; later deliveries, such as after
            // onResume calls initLoader again, just refresh it.
            if (listView.getAdapter() == null) {
                albumsAdapter = new AlbumsAdapter(this, getActivity(), R.layout.cluster_item);
                listView.setAdapter(albumsAdapter);
            } else {
                albumsAdapter.refresh();
            }
            // The scroll position is restored after the data is in place so it applies to the
            // filled list.
            if (listViewState != null) {
                listView.onRestoreInstanceState(listViewState);
            }
        }

        // Set up multiselect
        MultiSelector.getInstance().attach(getActivity(), TagViewerActivity.getMultiSelectionToolbar(), TagViewerActivity.getFakeStatusBar());
        // The selection toolbar stays hidden until a selection begins.
        MultiSelector.getInstance().updateToolbar(false);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Subscribe
    public void onVaultUpdated(VaultUpdated event) {
        // For each updated item, the first entry with the same path across all loaded albums is
        // removed and both loops stop, so a path present in two albums loses only one entry.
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

            // The same path is removed from the current album, and the tag album is then refilled
            // from it so those two lists match.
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
        // One redraw after every updated item has been processed.
        albumsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Icepick writes the fragment's annotated fields into the bundle that onCreate restores
        // from.
        Icepick.saveInstanceState(this, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses loader 0 if it already exists, so returning to the fragment redelivers
        // the last result rather than starting a new loader.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onDestroyView() {
        // The check avoids unregistering a subscriber that isn't registered.
        if (App.eventBus.isRegistered(this)) {
            App.eventBus.unregister(this);
        }
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
