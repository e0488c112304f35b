/*
 * A list adapter for the compact album view, where each row shows an album title above a
 * horizontally scrolling grid of that album's thumbnails. Rows are read from the fragment's albums
 * list. Each newly inflated row gets its own ThumbnailAdapter, which is registered on the app
 * event bus and recorded in the fragment's adapters list so onDestroyView can unregister it. A
 * recycled row keeps its ThumbnailAdapter and switches it to the new album, then restores any
 * scroll state that the shared scroll listener saved.
 */
package com.cynetor.focus.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.ThumbnailAdapter;
import com.cynetor.focus.application.App;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.utils.ThemeUtils;

/**
 * Extends ArrayAdapter but takes its count and rows from fragment.albums, not from the
 * superclass's own item list.
 */
public class CompactViewerFragment$AlbumsAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    final CompactViewerFragment fragment;
    /**
     * A transparent drawable used as the title's left compound drawable, so no visible icon
     * appears there.
     */
    private ColorDrawable placeholder;

    public CompactViewerFragment$AlbumsAdapter(CompactViewerFragment fragment, Context context, int resId) {
        super(context, resId);

        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = resId;
        this.placeholder = new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public int getCount() {
        // Requires fragment.albums to be non-null; the fragment creates this adapter only in
        // onListLoaded, after albums is set.
        return this.fragment.albums.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Album album = (Album) fragment.albums.get(position);
        // Compares the album size with columnCount, the number of thumbnails that fit across the
        // screen. With columnCount 4, 3 items give 1, 5 items give 2 because 5 < 4 << 1 = 8, and 8
        // or more give 3. If columnCount is 0, every album gets 3. In a horizontal grid, the span
        // count is the number of rows.
        int spanCount;

        // one row per full screen width of thumbnails, up to three rows
        if (album.mediaList.size() < this.fragment.columnCount) {
            spanCount = 1;
        } else if (album.mediaList.size() < this.fragment.columnCount << 1) {
            spanCount = 2;
        } else {
            spanCount = 3;
        }

        CompactViewerFragment$AlbumsAdapter$ViewHolder viewHolder;
        GridLayoutManager layoutManager;
        // Only a new row is configured here; the colors, listener, adapter and orientation stay on
        // the view when ListView recycles it.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutId, parent, false);
            // This ThumbnailAdapter belongs to this row view for its lifetime, and later albums
            // reuse it through changeAlbum.
            final ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(this.fragment.getActivity(), this.fragment.albumPosition, Glide.with(getContext()));

            viewHolder = new CompactViewerFragment$AlbumsAdapter$ViewHolder(this, convertView);
            layoutManager = (GridLayoutManager) viewHolder.recyclerView.getLayoutManager();

            // White text on the dark theme, grey 800 otherwise.
            int textColor = ThemeUtils.isDarkTheme() ? Color.WHITE : ContextCompat.getColor(App.context, R.color.grey_800);
            viewHolder.openCluster.setVisibility(View.GONE);
            viewHolder.title.setTextColor(textColor);
            // The transparent placeholder fills the left slot with zero padding, so nothing
            // visible appears beside the title.
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(this.placeholder, null, null, null);
            viewHolder.title.setCompoundDrawablePadding(0);
            // Multiplying with transparent makes the title's existing background draw fully
            // transparent; this assumes the layout gives the title a background.
            viewHolder.title.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);

            // All rows share the fragment's single listener, which writes this row's scroll state
            // into its own ThumbnailAdapter.
            viewHolder.recyclerView.addOnScrollListener(this.fragment.scrollListener);
            viewHolder.recyclerView.setAdapter(thumbnailAdapter);
            // With no item animator, switching albums in a recycled row redraws at once.
            viewHolder.recyclerView.setItemAnimator(null);
            // Horizontal orientation makes spanCount the number of rows and lets the row scroll
            // sideways.
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

            // Registering and adding to fragment.adapters happen together, so onDestroyView can
            // unregister every adapter that was registered. EventBus throws if the same subscriber
            // is registered twice.
            if (!App.eventBus.isRegistered(thumbnailAdapter)) {
                App.eventBus.register(thumbnailAdapter);
                fragment.adapters.add(thumbnailAdapter);
            }

            // The tag lets the recycled-view branch recover this holder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CompactViewerFragment$AlbumsAdapter$ViewHolder) convertView.getTag();
            layoutManager = (GridLayoutManager) viewHolder.recyclerView.getLayoutManager();
        }

        // The transition name is set on every bind because a recycled title may still carry
        // another album's name.
        ViewCompat.setTransitionName(viewHolder.title, album.name);

        // Set on every bind because a recycled row may have shown an album of a different size.
        layoutManager.setSpanCount(spanCount);

        ((ThumbnailAdapter) viewHolder.recyclerView.getAdapter()).changeAlbum(album);
        // changeAlbum runs first so the thumbnails match the album. The saved state is kept per
        // ThumbnailAdapter, so per row view, and exists only after the scroll listener has fired
        // for that row.
        if (((ThumbnailAdapter) viewHolder.recyclerView.getAdapter()).getSavedState() != null) {
            layoutManager.onRestoreInstanceState(((ThumbnailAdapter) viewHolder.recyclerView.getAdapter()).getSavedState());
        }

        viewHolder.title.setText(album.name);

        return convertView;
    }
}
