/*
 * Base fragment for photo lists. onCreate restores the listViewState saved by Icepick, reads
 * albumPosition from the arguments and records whether the device is a tablet. onActivityCreated
 * then tints the optional background on tablets. The loader callbacks build a TagViewerLoader for
 * the visible album at albumPosition and pass its result to onListLoaded, an empty hook for
 * subclasses. onCreate must run before onCreateLoader so that the position is set.
 */
package com.cynetor.focus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.application.App;
import com.cynetor.focus.loaders.TagViewerLoader;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.utils.ThemeUtils;

import icepick.Icepick;
import icepick.State;

import java.util.List;

public class PhotosAbstractFragment extends Fragment implements LoaderManager.LoaderCallbacks {
    /**
     * Index into Albums.getVisibleAlbums(); it stays 0 when the fragment has no arguments.
     */
    protected int albumPosition;
    @BindView(R.id.siteTypeFrame)
    protected FrameLayout innerBackground;
    /**
     * Read from R.bool.isTablet in onCreate; when false, onActivityCreated leaves the background
     * alone.
     */
    protected boolean tintBackground;
    /**
     * Written and read only through Icepick in the shown code, under the key "listViewState".
     */
    @State
    public Parcelable listViewState;
    /**
     * The album a subclass shows as it is, rather than one loaded by albumPosition, and the
     * container its view went into.
     */
    protected Album album;
    protected ViewGroup container;

    /**
     * Called again by a subclass once its view exists: a fragment given an album then shows its
     * items in the view's thumbnail grid.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // During the framework's own attach the view does not exist yet, so the grid is only set
        // up on a later call made after the view is created.
        if (album != null && getView() != null) {
            RecyclerView grid = (RecyclerView) getView().findViewById(R.id.recycler_view);
            // A grid with three columns.
            grid.setLayoutManager(new GridLayoutManager(context, 3));
            ThumbnailAdapter adapter = new ThumbnailAdapter(getActivity(), Glide.with(this));
            adapter.changeAlbum(album);
            grid.setAdapter(adapter);
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Uses the albumPosition set in onCreate; the position must be within the visible album
        // list, or get throws.
        return new TagViewerLoader(getActivity(), (Album) Albums.getInstance().getVisibleAlbums().get(albumPosition));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the saved state before anything can read listViewState.
        Icepick.restoreInstanceState(this, savedInstanceState);
        Bundle args = getArguments();
        tintBackground = App.resources.getBoolean(R.bool.isTablet);
        if (args != null)
            albumPosition = args.getInt("albumPosition");
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onLoadFinished(Loader loader, Object o) {
        // Passes the loaded result to onListLoaded as a List; a result of another type makes the
        // cast throw.
        onListLoaded(loader, (List) o);

    }

    /**
     * Does nothing here; subclasses override it to receive the loaded items.
     */
    public void onListLoaded(Loader loader, List list) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // innerBackground is bound optionally, so it can be null even on tablets.
        if (tintBackground && innerBackground != null) {
            int color;
            if (ThemeUtils.isDarkTheme())
                color = ContextCompat.getColor(App.context, R.color.dark_background);
            else
                color = ContextCompat.getColor(App.context, R.color.light_background);
            innerBackground.setBackgroundColor(color);
        }
    }
}
