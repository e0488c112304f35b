/*
 * Shows albums as a vertical ListView whose rows are horizontally scrolling thumbnail grids built
 * by AlbumsAdapter. onCreateView binds the views, registers the fragment on the event bus, pads
 * the list for a navigation bar, derives columnCount from the screen width and starts loader 0.
 * onLoadFinished hands the result to onListLoaded, which stores it in albums, installs a new
 * adapter and restores any saved list position. The package-private albums, adapters, columnCount
 * and scrollListener fields are shared with the adapter and its rows. onDestroyView unregisters
 * every row's ThumbnailAdapter and then the fragment from the event bus before unbinding.
 */
package com.cynetor.focus.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.VaultUpdated;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.DimenUtils;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompactViewerFragment extends PhotosAbstractFragment {

    /**
     * Set only by onListLoaded and null until the loader delivers, which is why the adapter is
     * created there.
     */
    List albums;
    /**
     * Every ThumbnailAdapter that AlbumsAdapter registered on the event bus, kept so onDestroyView
     * can unregister them.
     */
    ArrayList adapters;
    int columnCount;
    /**
     * The default_thumb_size dimension in pixels, read at construction, with the cast dropping any
     * fraction.
     */
    private int thumbnailWidth = (int) App.resources.getDimension(R.dimen.default_thumb_size);
    private Unbinder unbinder;
    @BindView(R.id.list)
    protected ListView listView;
    private CompactViewerFragment$AlbumsAdapter albumsAdapter;

    /**
     * A single instance, added by AlbumsAdapter to every row's RecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new CompactViewerFragment$1(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gridview, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Balanced by the isRegistered check and unregister in onDestroyView.
        App.eventBus.register(this);

        // With a navigation bar, the difference between DimenUtils' screen size and App.screenSize
        // is added as extra padding: at the bottom in portrait, on the right otherwise. For
        // example, heights of 1920 and 1794 add 126 pixels at the bottom in portrait.
        if (AndroidUtils.hasNavigationBar()) {
            int orientation = App.resources.getConfiguration().orientation;
            listView.setPadding(listView.getPaddingLeft(),
                    listView.getPaddingTop(),
                    listView.getPaddingRight() + (orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : DimenUtils.getScreenSize(App.context).x - App.screenSize.x),
                    listView.getPaddingBottom() + (orientation == Configuration.ORIENTATION_PORTRAIT ? DimenUtils.getScreenSize(App.context).y - App.screenSize.y : 0));
        }

        // Created before the loader starts, because rows add to this list as soon as the adapter
        // builds them.
        adapters = new ArrayList<>();
        // Integer division, for example 1080 / 320 = 3 thumbnails per screen width; a thumbnail
        // wider than the screen gives 0.
        columnCount = App.screenSize.x / thumbnailWidth;

        // Loader id 0 uses this fragment as its callbacks, and results arrive in onLoadFinished.
        getLoaderManager().initLoader(0x00, null, this);

        return v;
    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // The loader's result is cast to List, and getView later casts each entry to Album.
        onListLoaded(loader, (List) o);
    }

    @Override
    public void onListLoaded(Loader loader, List albums) {
        this.albums = albums;

        // ButterKnife nulls listView after unbinding, so a late result only stores the albums.
        if (listView != null) {
            albumsAdapter = new CompactViewerFragment$AlbumsAdapter(this, getActivity(), R.layout.item_compact);
            listView.setAdapter(albumsAdapter);

            // listViewState, captured in onSaveInstanceState, is restored after setAdapter so the
            // list has rows to position.
            if (listViewState != null) {
                listView.onRestoreInstanceState(listViewState);
            }
        }

        // MultiSelector is a single shared instance, so each load reattaches it to the current
        // activity's toolbar and status bar, even when listView is null.
        MultiSelector.getInstance().attach(getActivity(), TagViewerActivity.getMultiSelectionToolbar(), TagViewerActivity.getFakeStatusBar());
        MultiSelector.getInstance().updateToolbar(false);
    }

    @Override
    public void onDestroyView() {

        // Each row adapter is unregistered so the event bus stops delivering events to rows of the
        // destroyed view.
        for (int i = 0; i < adapters.size(); i++) {
            ThumbnailAdapter adapter = (ThumbnailAdapter) adapters.get(i);
            if (App.eventBus.isRegistered(adapter)) {
                App.eventBus.unregister(adapter);
            }
        }

        // The fragment is removed from the bus before super.onDestroyView and unbinding, so its
        // subscriber method no longer runs after the views are gone.
        if (App.eventBus.isRegistered(this)) {
            App.eventBus.unregister(this);
        }

        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captured here for onListLoaded to restore; listView must still be bound when this runs.
        listViewState = listView.onSaveInstanceState();
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Runs on the main thread because it touches the ListView's adapter; the refresh makes getView
     * rebind rows, switching each ThumbnailAdapter to its album again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVaultUpdated(VaultUpdated vaultUpdated) {
        // Before onListLoaded the adapter is still null and there are no rows to refresh.
        if (albumsAdapter != null)
            albumsAdapter.notifyDataSetChanged();
    }
}
