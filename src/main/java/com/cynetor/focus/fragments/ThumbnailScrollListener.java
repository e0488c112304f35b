/*
 * After every scroll state change of a row's thumbnail grid, stores its layout manager state on
 * that row's ThumbnailAdapter, where AlbumsAdapter.getView reads it to restore the scroll
 * position.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;

import com.cynetor.focus.ThumbnailAdapter;

class ThumbnailScrollListener extends RecyclerView.OnScrollListener {

    final HorizontalTagViewerFragment fragment;

    ThumbnailScrollListener(HorizontalTagViewerFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        ThumbnailAdapter adapter = (ThumbnailAdapter) recyclerView.getAdapter();
        adapter.setSavedState(recyclerView.getLayoutManager().onSaveInstanceState());
    }
}
