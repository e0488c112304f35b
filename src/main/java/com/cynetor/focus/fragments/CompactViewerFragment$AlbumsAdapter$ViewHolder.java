/*
 * Holds the title, open-cluster icon and thumbnail RecyclerView of one compact album row, bound by
 * ButterKnife from the inflated view. AlbumsAdapter stores the holder as the view's tag, so
 * recycled rows skip the lookups.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.focus.R;

class CompactViewerFragment$AlbumsAdapter$ViewHolder {
    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.open_cluster)
    protected ImageView openCluster;

    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    final CompactViewerFragment$AlbumsAdapter adapter;

    CompactViewerFragment$AlbumsAdapter$ViewHolder(CompactViewerFragment$AlbumsAdapter albumsAdapter, View view) {
        this.adapter = albumsAdapter;
        // Binding runs here, before getView reads recyclerView and its GridLayoutManager.
        ButterKnife.bind(this, view);
    }
}
