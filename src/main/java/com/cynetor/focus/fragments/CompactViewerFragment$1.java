/*
 * One instance of this scroll listener is shared by every thumbnail row of CompactViewerFragment.
 * When a row's scroll state changes, it saves that row's layout manager state into the row's
 * ThumbnailAdapter, so AlbumsAdapter.getView can restore the position when the row is bound again.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;

import com.cynetor.focus.ThumbnailAdapter;

class CompactViewerFragment$1 extends RecyclerView.OnScrollListener {
    final CompactViewerFragment fragment;

    CompactViewerFragment$1(CompactViewerFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The cast relies on getView installing a ThumbnailAdapter on every row's RecyclerView.
        ThumbnailAdapter thumbnailAdapter = (ThumbnailAdapter) recyclerView.getAdapter();
        thumbnailAdapter.setSavedState(recyclerView.getLayoutManager().onSaveInstanceState());
    }
}
